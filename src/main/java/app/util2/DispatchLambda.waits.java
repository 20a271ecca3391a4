/*
 * Reacts to two kinds of screen data, picked by mode. Mode 10 hands a list of plot items to a
 * graph and hides a placeholder, and mode 12 fills the pressure page's three number pickers from
 * one set of values. Both read a fragment's binding field, null-checking it before each use, and
 * act on the views it holds. In mode 10 the flag object in captured2 carries the nothing-enabled
 * state from one call to the next. Any other mode does nothing and returns the unit value.
 */
package app.util2;

// Left out of the build (excluded-sources.txt): the app's code cut from DispatchLambda, verbatim from the first commit
// (the class keeps a commented copy at each cut): mode 10 (graph plot items: GraphFragment draws them itself now, this
// mode's GraphItem/PlotBinding members are missing) and mode 12 (the pressure page's pickers: PressureValues and the
// page's PendingWrite binding are missing). Restore a part in DispatchLambda.java when what it waits for compiles, and
// delete it here.

import app.graph.GraphItem;
import app.input.PressureValues;
import app.internal.utils.PlotBinding;
import app.tasks2.PendingWrite;

public final class DispatchLambda extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        try {
            switch (this.mode) {
                case 10:
                    List plotItems = (List) obj;
                    cc.k_2.f(plotItems, "plotItems");
                    Iterable plotIterable = (Iterable) plotItems;
                    // Enabled items are collected only to learn whether any is enabled; the graph
                    // below still receives every item, enabled or not.
                    Collection enabledItems = new ArrayList();
                    for (Object plotElement : plotIterable) {
                        GraphItem item = (GraphItem) plotElement;
                        if (item.enabled)
                            enabledItems.add(plotElement);
                    }
                    boolean nothingEnabled = enabledItems.isEmpty();
                    GraphFragment graphFragment = (GraphFragment) this.captured1;
                    PlotBinding plotBinding = graphFragment.plotBinding;
                    if (plotBinding == null) {
                        cc.k_2.m("plotBinding");
                        throw null;
                    }
                    ((Graph) plotBinding.graph).d();
                    PlotBinding currentPlotBinding = graphFragment.plotBinding;
                    if (currentPlotBinding == null) {
                        cc.k_2.m("plotBinding");
                        throw null;
                    }
                    cc.t emptyFlag = (cc.t) this.captured2;
                    // changed is true when the nothing-enabled result differs from emptyFlag.q.
                    // Example: with q true and no item enabled, changed is false and q then
                    // becomes false, so a second call with nothing enabled gets changed true. This
                    // code only ever clears q.
                    boolean changed = nothingEnabled != emptyFlag.q;
                    GraphItem[] items = (GraphItem[]) ((Collection) plotItems).toArray(new GraphItem[0]);
                    // The graph receives a separate copy of the array, not the one built by
                    // toArray.
                    GraphItem[] itemsCopy = Arrays.copyOf(items, items.length);
                    ((Graph) currentPlotBinding.graph).c(changed,
                            (GraphItem[]) itemsCopy);
                    // Visibility 8 is View.GONE; the placeholder is hidden after every update,
                    // even when nothing is enabled.
                    graphFragment.getMediator().placeholderView.setVisibility(8);
                    if (nothingEnabled) {
                        emptyFlag.q = false;
                    }
                    break;
                case 12:
                    PressureValues pressureValues = (PressureValues) obj;
                    int systolic = pressureValues.systolic;
                    Bundle savedState = (Bundle) this.captured1;
                    // Values are pushed into the pickers only when captured1, the saved-state
                    // Bundle, is null; with a non-null Bundle this mode changes nothing.
                    if (savedState == null) {
                        PressureInputFragment pressureInputFragment = (PressureInputFragment) this.captured2;
                        // The binding is read again and null-checked before each picker and before
                        // the overlay.
                        PendingWrite systolicBinding = pressureInputFragment.binding;
                        if (systolicBinding == null) {
                            cc.k_2.m("binding");
                            throw null;
                        }
                        ((NumberPickerView) systolicBinding
                                .systolicPicker).j(systolic);
                        PendingWrite diastolicBinding = pressureInputFragment.binding;
                        if (diastolicBinding == null) {
                            cc.k_2.m("binding");
                            throw null;
                        }
                        ((NumberPickerView) diastolicBinding
                                .diastolicPicker).j(pressureValues.diastolic);
                        PendingWrite pulseBinding = pressureInputFragment.binding;
                        if (pulseBinding == null) {
                            cc.k_2.m("binding");
                            throw null;
                        }
                        ((NumberPickerView) pulseBinding
                                .pulsePicker).j(pressureValues.pulse);
                        PendingWrite overlayBinding = pressureInputFragment.binding;
                        if (overlayBinding == null) {
                            cc.k_2.m("binding");
                            throw null;
                        }
                        ((FrameLayout) overlayBinding
                                .overlay).animate().alpha(
                                        0.0f).setDuration(500L)
                                .start();
                    }
                    break;
            }
            return unit;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
}
