// Stand-in for AChartEngine: how a whole XY chart is drawn (axes, labels, margins, colours).
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {
    public enum Orientation {
        HORIZONTAL
    }

    private Orientation orientation = Orientation.HORIZONTAL;
    /**
     * The chart and axis titles are stored but never drawn, unlike in AChartEngine.
     */
    private String xTitle;
    private String yTitle;
    private String chartTitle;
    private float axisTitleTextSize;
    private float chartTitleTextSize;
    private float labelsTextSize = 10;
    private float legendTextSize;
    private float pointSize = 3;
    private double xAxisMin;
    private double xAxisMax;
    private double yAxisMin;
    private double yAxisMax;
    /**
     * Never read: no numeric axis labels are drawn, only the text labels, while AChartEngine draws
     * about this many.
     */
    private int xLabels;
    private int yLabels;
    private final Map<Double, String> xTextLabels = new LinkedHashMap<>();
    /**
     * Stored only: the view handles no touch, so the chart never zooms or pans as AChartEngine's
     * can.
     */
    private boolean zoomX, zoomY, panX, panY;
    private boolean applyBackgroundColor;
    private int backgroundColor = Color.BLACK;
    /**
     * Never read, whereas AChartEngine paints the margins with it.
     */
    private int marginsColor;
    private Paint.Align xLabelsAlign;
    private Paint.Align yLabelsAlign;
    private int[] margins = {20, 30, 10, 20};
    /**
     * Never read: no grid lines are drawn.
     */
    private boolean showGridX;
    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setXTitle(String xTitle) {
        this.xTitle = xTitle;
    }

    public void setYTitle(String yTitle) {
        this.yTitle = yTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public void setAxisTitleTextSize(float size) {
        this.axisTitleTextSize = size;
    }

    public void setChartTitleTextSize(float size) {
        this.chartTitleTextSize = size;
    }

    public void setLabelsTextSize(float size) {
        this.labelsTextSize = size;
    }

    public void setLegendTextSize(float size) {
        this.legendTextSize = size;
    }

    public void setPointSize(float size) {
        this.pointSize = size;
    }

    public void setXAxisMin(double min) {
        this.xAxisMin = min;
    }

    public void setXAxisMax(double max) {
        this.xAxisMax = max;
    }

    public void setYAxisMin(double min) {
        this.yAxisMin = min;
    }

    public void setYAxisMax(double max) {
        this.yAxisMax = max;
    }

    public void setXLabels(int xLabels) {
        this.xLabels = xLabels;
    }

    public void setYLabels(int yLabels) {
        this.yLabels = yLabels;
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void setZoomEnabled(boolean x, boolean y) {
        zoomX = x;
        zoomY = y;
    }

    public void setPanEnabled(boolean x, boolean y) {
        panX = x;
        panY = y;
    }

    public void setApplyBackgroundColor(boolean apply) {
        this.applyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setMarginsColor(int color) {
        this.marginsColor = color;
    }

    public void setXLabelsAlign(Paint.Align align) {
        this.xLabelsAlign = align;
    }

    public void setYLabelsAlign(Paint.Align align) {
        this.yLabelsAlign = align;
    }

    /** Margins in the order top, left, bottom, right. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public void setShowGridX(boolean showGridX) {
        this.showGridX = showGridX;
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public double getXAxisMin() {
        return xAxisMin;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public float getPointSize() {
        return pointSize;
    }

    public Map<Double, String> getXTextLabels() {
        return xTextLabels;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int[] getMargins() {
        return margins;
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }
}
