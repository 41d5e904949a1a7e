// Stand-in for MPAndroidChart: the legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { LINE }

    public void setForm(LegendForm form) {
    }
}
