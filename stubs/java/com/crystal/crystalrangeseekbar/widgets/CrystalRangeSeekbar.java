// Stand-in for the range seek bar library com.crystal.crystalrangeseekbar, which no registry
// serves. A bar between minValue and maxValue with two thumbs; dragging a thumb changes the
// selected range, which the listener receives as Float values. The bar's colour is the layout's
// android:color, the selected part and thumbs take android:colorAccent.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private static final int[] ATTRS = {android.R.attr.color, android.R.attr.colorAccent};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float thumbRadius;
    private int highlightColor;
    private int barColor = Color.LTGRAY;
    private TypedArray styledAttributes;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private int dragging = -1;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        styledAttributes = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        highlightColor = styledAttributes.getColor(1, Color.DKGRAY);
    }

    // The bar colour is read once the view, and any subclass, is fully built.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (styledAttributes != null) {
            barColor = getBarColor(styledAttributes);
            styledAttributes.recycle();
            styledAttributes = null;
        }
    }

    /** The colour of the bar behind the selected range. */
    protected int getBarColor(TypedArray typedArray) {
        return typedArray.getColor(0, Color.LTGRAY);
    }

    /** Space left of and right of the bar, so the thumbs fit at its ends. */
    public float getBarPadding() {
        return thumbRadius;
    }

    /** Places the bar in rect and draws it; subclasses may place and colour it themselves. */
    protected void setupBar(Canvas canvas, Paint paint, RectF rect) {
        float barHeight = thumbRadius / 3f;
        rect.set(getBarPadding(), (getHeight() - barHeight) / 2f, getWidth() - getBarPadding(), (getHeight() + barHeight) / 2f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
        drawBar(canvas, paint, rect);
    }

    protected void drawBar(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRoundRect(rect, rect.height() / 2f, rect.height() / 2f, paint);
    }

    public CrystalRangeSeekbar setMinValue(float value) {
        minValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStartValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStartValue = value;
        return this;
    }

    /** Takes the values set above: the thumbs move to the start values within the bounds. */
    public void apply() {
        if (maxValue < minValue) maxValue = minValue;
        selectedMin = clamp(minStartValue);
        selectedMax = Math.max(selectedMin, clamp(maxStartValue));
        invalidate();
        notifyListener();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private void notifyListener() {
        if (listener != null) listener.valueChanged(selectedMin, selectedMax);
    }

    private float toX(float value) {
        float span = maxValue - minValue;
        float fraction = span == 0f ? 0f : (value - minValue) / span;
        return getBarPadding() + fraction * (getWidth() - 2 * getBarPadding());
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * getBarPadding();
        float fraction = width <= 0 ? 0f : (x - getBarPadding()) / width;
        return clamp(minValue + fraction * (maxValue - minValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setupBar(canvas, paint, rect);
        float minX = toX(selectedMin);
        float maxX = toX(selectedMax);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(highlightColor);
        canvas.drawRect(minX, rect.top, maxX, rect.bottom, paint);
        canvas.drawCircle(minX, getHeight() / 2f, thumbRadius, paint);
        canvas.drawCircle(maxX, getHeight() / 2f, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger.
                dragging = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    selectedMin = Math.min(value, selectedMax);
                } else if (dragging == 1) {
                    selectedMax = Math.max(value, selectedMin);
                }
                invalidate();
                notifyListener();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
