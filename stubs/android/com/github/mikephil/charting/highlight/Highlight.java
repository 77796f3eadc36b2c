// Stands in for MPAndroidChart's Highlight: the tapped point, handed to the marker.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
