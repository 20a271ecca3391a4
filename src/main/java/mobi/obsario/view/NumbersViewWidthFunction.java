/*
 * Returns 1 minus the size's ratio to the view width, with the ratio capped at 0.4. 30 over a
 * width of 300 gives 0.9, and a positive size over a zero width gives 0.6.
 */
package mobi.obsario.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NumbersViewWidthFunction extends Lambda implements Function1 {
    public final HorizontalPickerView.NumbersView view;

    public NumbersViewWidthFunction(HorizontalPickerView.NumbersView numbersView) {
        super(1);
        this.view = numbersView;
    }

    @Override
    public Object invoke(Object obj) {
        float textSize = ((Number) obj).floatValue();
        return 1 - Math.min(0.4F, textSize / this.view.getWidth());
    }
}
