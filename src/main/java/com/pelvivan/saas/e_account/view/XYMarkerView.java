/*
 * Fills the marker's single text view with the highlighted entry's x label and y value each time
 * the chart asks the marker to refresh.
 */
package com.pelvivan.saas.e_account.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.utils.StringUtils;

/**
 * 折线图标记：显示选中点的横轴标签和数值
 */
public class XYMarkerView extends MarkerView {
    private TextView tvContent;
    private IAxisValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value goes through the same axis formatter the chart uses, so the marker's label
        // matches the axis. The y value is formatted by StringUtils.doubleToString.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + ": "
                + StringUtils.doubleToString((double) e.getY()));
        // The base refreshContent runs after the text is set so the marker is measured and laid
        // out with the new content.
        super.refreshContent(e, highlight);
    }
}
