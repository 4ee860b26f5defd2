// Stand-in for AChartEngine: how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    private int color = Color.BLUE;
    /**
     * Never read: points are always filled circles, unlike AChartEngine's chosen style and fill.
     */
    private PointStyle pointStyle;
    private boolean fillPoints;
    private boolean displayChartValues;
    private float chartValuesSpacing;
    private float chartValuesTextSize = 10;
    /**
     * Never read: every value is labelled, whereas AChartEngine skips values closer than this.
     */
    private int displayChartValuesDistance;
    private float lineWidth = 1;

    public void setColor(int color) {
        this.color = color;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    public void setDisplayChartValues(boolean displayChartValues) {
        this.displayChartValues = displayChartValues;
    }

    public void setChartValuesSpacing(float chartValuesSpacing) {
        this.chartValuesSpacing = chartValuesSpacing;
    }

    public void setChartValuesTextSize(float chartValuesTextSize) {
        this.chartValuesTextSize = chartValuesTextSize;
    }

    public void setDisplayChartValuesDistance(int distance) {
        this.displayChartValuesDistance = distance;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getColor() {
        return color;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public float getChartValuesSpacing() {
        return chartValuesSpacing;
    }

    public float getChartValuesTextSize() {
        return chartValuesTextSize;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
