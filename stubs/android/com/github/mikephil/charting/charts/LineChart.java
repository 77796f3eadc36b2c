// Stands in for MPAndroidChart's LineChart: draws its data set as a polyline with the x labels of the axis
// formatter, or the no-data text while there is none; a tap highlights the nearest point and shows the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private MarkerView marker;
    private Entry highlighted;
    private float left, top, right, bottom, minX, maxX, minY, maxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is ignored in this stub, unlike MPAndroidChart, which stores it and draws
     * its text on the chart.
     */
    public void setDescription(Description description) {
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setNoDataTextColor(int noDataTextColor) {
        this.noDataTextColor = noDataTextColor;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    private float px(float x) {
        return left + (x - minX) / (maxX - minX) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - minY) / (maxY - minY) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        List<Entry> entries = data == null ? null : data.getDataSet().getEntries();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * d);
        if (entries == null || entries.isEmpty()) {
            paint.setColor(noDataTextColor);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        LineDataSet set = data.getDataSet();
        minX = maxX = entries.get(0).getX();
        minY = maxY = entries.get(0).getY();
        for (Entry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        if (xAxis.getAxisMinimum() != null) {
            minX = xAxis.getAxisMinimum();
        }
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        float space = maxY > minY ? (maxY - minY) / 10 : 1;
        minY -= space;
        maxY += space;

        float ts = xAxis.getTextSize() * d;
        float lts = legend.getTextSize() * d;
        boolean labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        left = 24 * d;
        right = getWidth() - 24 * d;
        top = 12 * d + (labels && !atBottom ? ts * 1.5f : 0);
        bottom = getHeight() - 12 * d - (legend.isEnabled() ? lts * 2 : 0) - (labels && atBottom ? ts * 1.5f : 0);

        paint.setStrokeWidth(d);
        paint.setColor(Color.GRAY);
        // Enabled y axes are drawn here as bare lines, unlike MPAndroidChart, which also draws
        // value labels and horizontal grid lines for them by default.
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(left, atBottom ? bottom : top, right, atBottom ? bottom : top, paint);
            }
            paint.setTextSize(ts);
            float g = xAxis.getGranularity();
            for (float v = (float) Math.ceil(minX / g) * g; v <= maxX; v += g) {
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px(v), top, px(v), bottom, paint);
                }
                if (labels) {
                    paint.setColor(xAxis.getTextColor());
                    String label = xAxis.getValueFormatter() == null
                            ? String.valueOf(v) : xAxis.getValueFormatter().getFormattedValue(v, xAxis);
                    canvas.drawText(label, px(v), atBottom ? bottom + ts * 1.2f : top - ts * 0.4f, paint);
                }
            }
        }

        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            if (i == 0) {
                path.moveTo(px(entries.get(i).getX()), py(entries.get(i).getY()));
            } else {
                path.lineTo(px(entries.get(i).getX()), py(entries.get(i).getY()));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * d);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(9 * d);
        for (Entry e : entries) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(px(e.getX()), py(e.getY()), 4 * d, paint);
            if (data.isDrawValues()) {
                paint.setColor(Color.BLACK);
                canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(e.getY()) - 8 * d, paint);
            }
        }

        if (legend.isEnabled()) {
            float lx = left;
            float ly = getHeight() - 12 * d - lts / 2;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(lts);
            if (legend.getForm() != Legend.LegendForm.NONE) {
                paint.setColor(set.getColor());
                canvas.drawRect(lx, ly - lts, lx + lts, ly, paint);
                lx += lts * 1.5f;
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), lx, ly, paint);
        }
        if (marker != null && highlighted != null) {
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (data == null || !data.getDataSet().isHighlightEnabled()) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Entry near = null;
            for (Entry e : data.getDataSet().getEntries()) {
                if (near == null || Math.abs(px(e.getX()) - ev.getX()) < Math.abs(px(near.getX()) - ev.getX())) {
                    near = e;
                }
            }
            highlighted = near == highlighted ? null : near;
            if (highlighted != null && marker != null) {
                marker.refreshContent(highlighted, new Highlight());
            }
            invalidate();
        }
        return true;
    }
}
