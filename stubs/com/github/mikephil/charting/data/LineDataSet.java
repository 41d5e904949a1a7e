// Stand-in for MPAndroidChart: a line data set: its points, colour and line width (the other styling is ignored).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode { CUBIC_BEZIER }

    private List<Entry> values;
    private int color = Color.BLACK;
    private float lineWidth = 1f;

    /**
     * The label is dropped here, unlike the library, which keeps it.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * Empty here; the library recalculates the set's bounds, which this set does not keep.
     */
    public void notifyDataSetChanged() {
    }

    public void setDrawIcons(boolean drawIcons) {
    }

    public void setMode(Mode mode) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setCircleColor(int circleColor) {
    }

    public void setCircleRadius(float circleRadius) {
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
    }

    public void setDrawCircles(boolean drawCircles) {
    }

    public void setFormLineWidth(float formLineWidth) {
    }

    public void setFormLineDashEffect(DashPathEffect formLineDashEffect) {
    }

    public void setFormSize(float formSize) {
    }

    public void setValueTextSize(float valueTextSize) {
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawFilled(boolean drawFilled) {
    }

    public void setFillFormatter(IFillFormatter formatter) {
    }

    public void setFillDrawable(Drawable drawable) {
    }

    public void setFillColor(int fillColor) {
    }
}
