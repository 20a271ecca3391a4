/*
 * A no-argument function that detaches a given PickerListener from every picker in a list and
 * returns Unit, doing the same removal the listener performs on itself but on demand.
 */
package app.speech;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import mobi.obsario.view.HorizontalPickerView;

public final class RemoveListenersAction extends Lambda implements Function0 {
    public final List pickers;
    public final PickerListener listener;

    public RemoveListenersAction(List list, PickerListener pickerListener) {
        // Arity 0 matches Function0.
        super(0);
        this.pickers = list;
        this.listener = pickerListener;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List list = this.pickers;
        PickerListener listener = this.listener;
        // Walks the whole list, so each picker is asked to drop the listener.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((HorizontalPickerView) it.next()).listeners.remove(listener);
        }
        return Unit.INSTANCE;
    }
}
