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

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * Empty here; the library recalculates its bounds.
     */
    public void notifyDataChanged() {
    }

    public void setDrawValues(boolean drawValues) {
    }
}
