/*
 * Picks an input strategy from the input type of a number description. Each strategy is set up
 * inside a view container, exchanges double values with the caller and reports changes through an
 * OnValueChangedListener. The four strategy classes map one to one onto the four InputType
 * constants.
 */
package com.ralbelix.extras.ui.valueinput;

import android.content.Context;
import android.view.ViewGroup;

import com.ralbelix.extras.ui.valueinput.strategies.ScrollerInputTypeStrategy;
import com.ralbelix.extras.ui.valueinput.strategies.SliderInputTypeStrategy;
import com.ralbelix.extras.ui.valueinput.strategies.StandardInputTypeStrategy;
import com.ralbelix.extras.ui.valueinput.strategies.StubInputTypeStrategy;

public class ValueInputTypeStrategyFactory {
    public static final int MAX_NUMBER_OF_SCROLLERS = 3;

    public interface OnValueChangedListener {
        void onValueChanged(double value);
    }

    public interface IValueInputStrategy {
        public void setup(Context context, ViewGroup container, INumberInfo type);
        public void setValue(double value);
        public double getValue() throws IllegalStateException;
        public void setOnValueChangedListener(OnValueChangedListener listener);
        public void clear();
    }

    /**
     * Builds a new strategy on every call. A null input type makes the switch throw
     * NullPointerException instead of returning null.
     */
    public static IValueInputStrategy createStrategy(INumberInfo type) {
        IValueInputStrategy strategy = null;
        switch(type.getInputType()) {

        case NONE:
            strategy = new StubInputTypeStrategy();
            break;

        case SCROLLERS:
            strategy = new ScrollerInputTypeStrategy();
            break;

        case SLIDERS:
            strategy = new SliderInputTypeStrategy();
            break;

        case STANDARD:
            strategy = new StandardInputTypeStrategy();
            break;

        }

        return strategy;
    }
}
