// Stands in for MPAndroidChart's YAxis: a side axis line drawn while enabled.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
