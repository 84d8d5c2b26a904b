// Stand-in for the crop view library com.a21buttons.cropimageview, which no registry serves.
// Shows its image turned by imageRotation and scaled to fill (cover) or fit inside a crop frame
// centred in the view, whose width/height ratio stays in the given aspect-ratio range; a drag
// moves the image. The crop rect it hands out is the frame's part of the unturned image, in
// fractions (0..1) of the image's width and height.
package com.a21buttons.cropimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import kotlin.ranges.ClosedFloatingPointRange;

public class CropImageView extends ImageView {
    private float imageRotation;
    private boolean filled = true;
    private float minRatio = 0.8f;
    private float maxRatio = 1f;
    private float panX;
    private float panY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public float getImageRotation() {
        return imageRotation;
    }

    public void setImageRotation(float degrees) {
        imageRotation = ((degrees % 360f) + 360f) % 360f;
        panX = 0f;
        panY = 0f;
        updateMatrix();
    }

    /** Turns the image by degrees more. */
    public void rotateImage(float degrees) {
        setImageRotation(imageRotation + degrees);
    }

    public void rotate(float degrees) {
        rotateImage(degrees);
    }

    public boolean isCenterCropped() {
        return filled;
    }

    public boolean isCropFilled() {
        return filled;
    }

    /** The image covers the crop frame. */
    public void centerCrop() {
        setFilled(true);
    }

    public void fillCrop() {
        setFilled(true);
    }

    /** The whole image shows inside the crop frame. */
    public void centerInside() {
        setFilled(false);
    }

    public void fitCrop() {
        setFilled(false);
    }

    public void setAspectRatio(ClosedFloatingPointRange<Float> range) {
        minRatio = range.getStart();
        maxRatio = range.getEndInclusive();
        updateMatrix();
    }

    public RectF getCropRect() {
        return computeCroppedRect();
    }

    /** The frame's part of the unturned image in fractions of its size, or null with no image or size. */
    public RectF computeCroppedRect() {
        Drawable d = getDrawable();
        RectF frame = frame();
        if (d == null || frame == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        Matrix inverse = new Matrix();
        if (!imageMatrix().invert(inverse)) return null;
        inverse.mapRect(frame);
        float w = d.getIntrinsicWidth();
        float h = d.getIntrinsicHeight();
        return new RectF(clamp(frame.left / w), clamp(frame.top / h), clamp(frame.right / w), clamp(frame.bottom / h));
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    private void setFilled(boolean fill) {
        filled = fill;
        panX = 0f;
        panY = 0f;
        updateMatrix();
    }

    /** The largest centred rect whose width/height ratio is within [minRatio, maxRatio]. */
    private RectF frame() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return null;
        float ratio = Math.max(minRatio, Math.min(maxRatio, w / h));
        float fw = Math.min(w, h * ratio);
        float fh = fw / ratio;
        float left = getPaddingLeft() + (w - fw) / 2f;
        float top = getPaddingTop() + (h - fh) / 2f;
        return new RectF(left, top, left + fw, top + fh);
    }

    private Matrix imageMatrix() {
        Matrix m = new Matrix();
        Drawable d = getDrawable();
        RectF frame = frame();
        if (d == null || frame == null) return m;
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        boolean sideways = Math.round(imageRotation / 90f) % 2 == 1;
        float rw = sideways ? dh : dw;
        float rh = sideways ? dw : dh;
        float scale = filled ? Math.max(frame.width() / rw, frame.height() / rh)
                : Math.min(frame.width() / rw, frame.height() / rh);
        // A filled image may only move while it still covers the frame.
        float maxPanX = Math.max(0f, (rw * scale - frame.width()) / 2f);
        float maxPanY = Math.max(0f, (rh * scale - frame.height()) / 2f);
        panX = Math.max(-maxPanX, Math.min(maxPanX, panX));
        panY = Math.max(-maxPanY, Math.min(maxPanY, panY));
        m.postTranslate(-dw / 2f, -dh / 2f);
        m.postRotate(imageRotation);
        m.postScale(scale, scale);
        m.postTranslate(frame.centerX() + panX, frame.centerY() + panY);
        return m;
    }

    private void updateMatrix() {
        setImageMatrix(imageMatrix());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        panX = 0f;
        panY = 0f;
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                panX += event.getX() - lastX;
                panY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                updateMatrix();
                return true;
            case MotionEvent.ACTION_UP:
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
