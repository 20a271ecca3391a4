package app.home;

import java.util.Collection;
import java.util.List;

/**
 * Merges the item list with the tip list. The tips, headed by a title item, are only
 * included when the tip list is not empty and the view model's shown flag was already set.
 */
public final class ItemsCombiner extends Ub.i implements bc.o_2 {
    /**
     * Inputs copied into a fresh instance on each combine call.
     */
    public List items;
    public List tips;
    public final ItemsFactory viewModel;
    public ItemsCombiner(ItemsFactory homeViewModel, Sb.d_2 continuation) {
        super(3, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object i(Object first, Object second, Object third) {
        List list3 = (List) first;
        List list4 = (List) second;
        Sb.d_2 continuation = (Sb.d_2) third;
        ItemsCombiner combiner = new ItemsCombiner(this.viewModel, continuation);
        combiner.items = list3;
        combiner.tips = list4;
        return combiner.p(Ob.r_2.a);
    }

    @Override
    public final Object p(Object obj) {
        Tb.a_2 coroutineSingletons = Tb.a_2.COROUTINE_SUSPENDED;
        jc.G_2.f(obj);
        List list = this.items;
        List list2 = this.tips;
        ItemsFactory homeViewModel;
        Object tipsWithHeader;
        // getAndSet returns the old flag, so tips are dropped on the first emission after the flag
        // is reset and appear from the second. The call also sets the flag. Because of the && it
        // only runs when tips exist.
        if (!((Collection) list2).isEmpty() && (homeViewModel = this.viewModel).shown.getAndSet(true)) {
            String string = homeViewModel.context.getString(2131952496);
            cc.k_2.e(string, "getString(...)");
            int viewType = HomeSection.Tip.order();
            // The result is the header, then the tips. The main items follow below, so tips always
            // come first.
            tipsWithHeader = Pb.q_2.S((Collection) L5.D_2.d(new TipsHeaderItem(string, viewType)), (Iterable) list2);
        } else {
            // Empty list, so only the main items are returned.
            tipsWithHeader = Pb.y_2.q;
        }
        return Pb.q_2.S((Collection) tipsWithHeader, (Iterable) list);
    }
}
