// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which is published on JitPack only and
// is not served here. Only the members the app calls, under the library's own names; here the chart description.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
