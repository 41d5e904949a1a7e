// Stand-in for MPAndroidChart: an axis.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawLimitLinesBehindData(boolean limitLinesBehindData) {
    }

    public void addLimitLine(LimitLine limitLine) {
    }
}
