// Stand-in for MPAndroidChart: a y axis with its range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float minimum;

    public void G(float maximum) {
    }

    public void H(float minimum) {
        this.minimum = minimum;
    }

    public float o() {
        return minimum;
    }
}
