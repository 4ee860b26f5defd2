// Stand-in for AChartEngine: a plain View drawing a line chart (each series as a polyline with
// its points, values and the x text labels, scaled to the renderer's axis range inside its margins).
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        int[] m = renderer.getMargins();
        float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
        double xSpan = renderer.getXAxisMax() - renderer.getXAxisMin();
        double ySpan = renderer.getYAxisMax() - renderer.getYAxisMin();
        // Axis bounds that were never set stay 0, so the span is 0 and nothing is drawn, whereas
        // AChartEngine fits unset bounds to the data.
        if (right <= left || bottom <= top || xSpan <= 0 || ySpan <= 0) {
            return;
        }
        paint.setColor(0xff888888);
        paint.setStrokeWidth(1);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setTextSize(renderer.getLabelsTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            float x = (float) (left + (label.getKey() - renderer.getXAxisMin()) / xSpan * (right - left));
            canvas.drawText(label.getValue(), x, bottom + renderer.getLabelsTextSize(), paint);
        }
        for (int s = 0; s < dataset.getSeriesCount() && s < renderer.getSeriesRendererCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer r = renderer.getSeriesRendererAt(s);
            paint.setColor(r.getColor());
            paint.setStrokeWidth(r.getLineWidth());
            paint.setTextSize(r.getChartValuesTextSize());
            float px = 0, py = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) (left + (series.getX(i) - renderer.getXAxisMin()) / xSpan * (right - left));
                float y = (float) (bottom - (series.getY(i) - renderer.getYAxisMin()) / ySpan * (bottom - top));
                if (i > 0) {
                    canvas.drawLine(px, py, x, y, paint);
                }
                canvas.drawCircle(x, y, renderer.getPointSize(), paint);
                if (r.isDisplayChartValues()) {
                    // A whole value prints as "12.0" here, where AChartEngine shows "12".
                    canvas.drawText(String.valueOf(series.getY(i)), x, y - r.getChartValuesSpacing(), paint);
                }
                px = x;
                py = y;
            }
        }
    }
}
