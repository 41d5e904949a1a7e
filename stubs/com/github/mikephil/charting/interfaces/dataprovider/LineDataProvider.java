// Stand-in for MPAndroidChart: the chart as a fill formatter sees it.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
