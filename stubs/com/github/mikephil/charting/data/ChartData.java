// Stand-in for MPAndroidChart: the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class ChartData<T> {

    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int e() {
        return dataSets.size();
    }

    public T d(int index) {
        return dataSets.get(index);
    }

    public void q() {
    }

    public void r(boolean drawValues) {
    }
}
