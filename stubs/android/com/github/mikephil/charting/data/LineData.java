// Stands in for MPAndroidChart's LineData: the data set a LineChart draws.
package com.github.mikephil.charting.data;

public class LineData {
    private final LineDataSet dataSet;
    private boolean drawValues = true;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValues() {
        return drawValues;
    }
}
