// Stand-in for MPAndroidChart: the chart description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
