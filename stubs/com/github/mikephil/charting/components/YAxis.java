// Stand-in for MPAndroidChart: a y axis with its range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float minimum;

    public void setAxisMaximum(float maximum) {
    }

    public void setAxisMinimum(float minimum) {
        this.minimum = minimum;
    }

    public float getAxisMinimum() {
        return minimum;
    }
}
