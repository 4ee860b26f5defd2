// Stand-in for AChartEngine: how a series' points are marked.
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
