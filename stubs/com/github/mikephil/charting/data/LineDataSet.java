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

    public void p0(int color) {
        this.color = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void F0(float width) {
        lineWidth = width;
    }

    public void n0() {
    }

    public void q0(boolean drawIcons) {
    }

    public void setMode(Mode mode) {
    }

    public void G0(float lineLength, float spaceLength, float phase) {
    }

    public void I0(int circleColor) {
    }

    public void J0(float circleRadius) {
    }

    public void K0(boolean drawCircleHole) {
    }

    public void L0(boolean drawCircles) {
    }

    public void s0(float formLineWidth) {
    }

    public void r0(DashPathEffect formLineDashEffect) {
    }

    public void t0(float formSize) {
    }

    public void u0(float valueTextSize) {
    }

    public void B0(float lineLength, float spaceLength, float phase) {
    }

    public void C0(boolean drawFilled) {
    }

    public void setFillFormatter(IFillFormatter formatter) {
    }

    public void setFillDrawable(Drawable drawable) {
    }

    public void D0(int fillColor) {
    }
}
