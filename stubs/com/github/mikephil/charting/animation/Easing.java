// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which is published on JitPack only and
// is not served here. Only the members the app calls, under the library's own names; here the easing curves.
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return 0.5f * t * t;
        }
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };
}
