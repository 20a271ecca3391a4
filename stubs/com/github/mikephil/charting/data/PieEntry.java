// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which is published on JitPack only and
// is not served here. Only the members the app calls, under the library's own names; here one slice value with its label.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() { return value; }
    public String getLabel() { return label; }
}
