/*
 * Combines two list flows into the home list. invoke receives the latest items and tips plus a
 * continuation, copies them into a fresh instance and computes the result at once, without
 * suspending.
 */
package app.home;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Merges the item list with the tip list. The tips, headed by a title item, are only
 * included when the tip list is not empty and the view model's shown flag was already set.
 */
public final class ItemsCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List items;
    public List tips;
    public final ItemsFactory viewModel;
    public ItemsCombiner(ItemsFactory homeViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        List list3 = (List) first;
        List list4 = (List) second;
        Continuation continuation = (Continuation) third;
        ItemsCombiner combiner = new ItemsCombiner(this.viewModel, continuation);
        combiner.items = list3;
        combiner.tips = list4;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = this.items;
        List list2 = this.tips;
        ItemsFactory homeViewModel;
        Object tipsWithHeader;
        // getAndSet(true) returns the previous flag. On the first non-empty tips emission, the
        // flag is set but the tips are left out; later non-empty emissions include them. An empty
        // tip list skips the call, so the flag stays unchanged.
        if (!((Collection) list2).isEmpty() && (homeViewModel = this.viewModel).shown.getAndSet(true)) {
            String string = homeViewModel.context.getString(2131952496);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            int viewType = HomeSection.Tip.order();
            // Example: tips [a, b] and items [x] give [header, a, b, x]. The header's view type is
            // the order of the Tip section.
            tipsWithHeader = CollectionsKt.plus((Collection) CollectionsKt.listOf(new SectionHeaderItem(string, viewType)), (Iterable) list2);
        } else {
            tipsWithHeader = CollectionsKt.emptyList();
        }
        // Without tips, the result is a new list that holds only the items.
        return CollectionsKt.plus((Collection) tipsWithHeader, (Iterable) list);
    }
}
