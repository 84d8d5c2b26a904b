// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), which no registry serves.
// Draws the data set's bars on a Canvas, stacked, one per whole x position, with the right axis's
// grid lines and labels and the x axis labels; a tap selects the bar under it. It neither zooms
// nor drags, so those switches are only kept.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lays out and paints the whole chart afresh on every draw; the legend, the description and the
 * left axis's labels and grid lines are kept for configuration but never drawn here, unlike
 * MPAndroidChart, which draws them.
 */
public class BarChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Highlight> highlighted = new ArrayList<>();
    private BarData data;
    private OnChartValueSelectedListener listener;
    private boolean fitBars;
    private float extraBottomOffset;
    private float phaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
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

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    /** With fit, the outer bars are shown whole: the x range widens by half a bar each side. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        // A tap always highlights the whole stacked bar here.
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    /** Extra space under the content, in dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted.clear();
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    /** Grows the bars from the bottom over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Highlights one bar, or none when h is null; the listener is not told. */
    public void highlightValue(Highlight h) {
        highlightValues(h == null ? null : new Highlight[] {h});
    }

    public void highlightValues(Highlight[] highs) {
        highlighted.clear();
        if (highs != null) {
            for (Highlight h : highs) highlighted.add(h);
        }
        invalidate();
    }

    private List<BarEntry> entries() {
        return data == null ? new ArrayList<>() : data.getDataSet().getValues();
    }

    private float dataMaxY() {
        float max = 0f;
        for (BarEntry e : entries()) max = Math.max(max, e.getY());
        return max;
    }

    private float axisMin(YAxis axis) {
        Float min = axis.axisMinimum();
        return min != null ? min : 0f;
    }

    private void layoutContent(float density) {
        float labelSpace = xAxis.isEnabled() ? xAxis.getTextSize() * density * 2.5f : 0f;
        float side = 8 * density;
        float right = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? 40 * density : side;
        float left = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? 40 * density : side;
        viewPortHandler.setContentRect(getPaddingLeft() + left, getPaddingTop() + side,
                getWidth() - getPaddingRight() - right,
                getHeight() - getPaddingBottom() - labelSpace - extraBottomOffset * density);
        int count = entries().size();
        float minX = fitBars ? -0.5f : 0f;
        float maxX = Math.max(count - 1, 0) + (fitBars ? 0.5f : 0f);
        float maxY = dataMaxY();
        // The y range ends at the tallest bar, or at the axis minimum plus one, with no space
        // above it, unlike MPAndroidChart, whose axes add ten percent headroom by default.
        leftTransformer.setRanges(minX, maxX, axisMin(axisLeft), Math.max(maxY, axisMin(axisLeft) + 1f));
        rightTransformer.setRanges(minX, maxX, axisMin(axisRight), Math.max(maxY, axisMin(axisRight) + 1f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        layoutContent(density);
        drawRightAxis(canvas, density);
        if (data == null) return;
        BarDataSet set = data.getDataSet();
        RectF content = viewPortHandler.getContentRect();
        float halfWidth = (leftTransformer.pixelX(data.getBarWidth()) - leftTransformer.pixelX(0f)) / 2f;
        ValueFormatter formatter = data.getValueFormatter();
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        for (BarEntry e : set.getValues()) {
            float cx = leftTransformer.pixelX(e.getX());
            float base = 0f;
            float[] levels = e.getYVals();
            for (int i = 0; i < levels.length; i++) {
                float top = base + levels[i] * phaseY;
                paint.setColor(set.getColor(i));
                canvas.drawRect(cx - halfWidth, Math.max(content.top, leftTransformer.pixelY(top)),
                        cx + halfWidth, Math.min(content.bottom, leftTransformer.pixelY(base)), paint);
                if (data.isDrawValuesEnabled() && levels[i] != 0f) {
                    String label = formatter == null ? String.valueOf(levels[i])
                            : formatter.getBarStackedLabel(levels[i], e, i);
                    // Value labels take the x axis's text colour and size here, whereas
                    // MPAndroidChart uses the data set's value text colour and size.
                    paint.setColor(xAxis.getTextColor());
                    paint.setTextSize(xAxis.getTextSize() * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, cx, leftTransformer.pixelY(top) - 2 * density, paint);
                }
                base = top;
            }
            if (isHighlighted(e)) {
                paint.setColor(set.getHighLightColor());
                paint.setAlpha(120);
                canvas.drawRect(cx - halfWidth, leftTransformer.pixelY(base), cx + halfWidth,
                        leftTransformer.pixelY(0f), paint);
                paint.setAlpha(255);
            }
        }
        xAxisRenderer.renderAxisLabels(canvas, 0, set.getValues().size() - 1, density);
    }

    private boolean isHighlighted(BarEntry e) {
        for (Highlight h : highlighted) {
            if (h.getX() == e.getX()) return true;
        }
        return false;
    }

    private void drawRightAxis(Canvas canvas, float density) {
        if (!axisRight.isEnabled()) return;
        RectF content = viewPortHandler.getContentRect();
        float min = axisMin(axisRight);
        float max = Math.max(dataMaxY(), min + 1f);
        int count = axisRight.labelCount();
        float step = (max - min) / (count - 1);
        if (!axisRight.forcesLabels()) {
            step = Math.max(step, axisRight.granularity());
            if (axisRight.granularity() > 0f) step = (float) Math.ceil(step / axisRight.granularity()) * axisRight.granularity();
        }
        paint.setTextSize(axisRight.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            float value = min + step * i;
            if (value > max + step / 2) break;
            float y = rightTransformer.pixelY(value);
            if (axisRight.drawsGridLines()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axisRight.gridColor());
                paint.setStrokeWidth(axisRight.gridLineWidth() * density);
                float[] dash = axisRight.gridDash();
                paint.setPathEffect(dash == null ? null : new DashPathEffect(dash, axisRight.gridDashPhase()));
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
            }
            if (axisRight.isDrawLabelsEnabled()) {
                paint.setColor(axisRight.getTextColor());
                ValueFormatter f = axisRight.getValueFormatter();
                String label = f != null ? f.getFormattedValue(value) : String.format(Locale.getDefault(), "%.0f", value);
                canvas.drawText(label, content.right + 4 * density, y + paint.getTextSize() / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        BarEntry hit = null;
        if (data != null && viewPortHandler.getContentRect().contains(event.getX(), event.getY())) {
            int x = Math.round(leftTransformer.valueX(event.getX()));
            for (BarEntry e : entries()) {
                if (Math.round(e.getX()) == x) hit = e;
            }
        }
        // Tapping the bar that is already highlighted selects it again here, whereas
        // MPAndroidChart clears the highlight and reports that nothing is selected.
        if (hit == null) {
            highlightValues(null);
            if (listener != null) listener.onNothingSelected();
        } else {
            Highlight h = new Highlight(hit.getX(), hit.getY(), 0);
            highlightValue(h);
            if (listener != null) listener.onValueSelected(hit, h);
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
