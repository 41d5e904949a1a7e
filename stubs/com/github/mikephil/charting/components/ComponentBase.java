// Stand-in for MPAndroidChart: base of the chart's parts (enable flag).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
