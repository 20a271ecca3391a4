/*
 * Returns 1 minus the size's ratio to the measured width of the current value at the current text
 * size, with the ratio capped at 0.5. A ratio of 0.2 gives 0.8, and any ratio above 0.5 gives 0.5.
 */
package mobi.obsario.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NumbersViewScaleFunction extends Lambda implements Function1 {
    public final HorizontalPickerView.NumbersView view;

    public NumbersViewScaleFunction(HorizontalPickerView.NumbersView numbersView) {
        super(1);
        this.view = numbersView;
    }

    @Override
    public Object invoke(Object obj) {
        float textSize = ((Number) obj).floatValue();
        return 1 - Math.min(0.5F,
                textSize / this.view.measureNumberWidth(this.view.getCurrentValue(), this.view.getNumberTextSize()));
    }
}
