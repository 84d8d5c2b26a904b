// Stand-in for Facebook's Audience Network (com.facebook.ads): the ad-choices icon of a native ad,
// drawn as one plain dot in the icon colour.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean singleIcon;

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(Color.GRAY);
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    public void setIconColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Only the icon shows, with no text beside it. */
    public void setSingleIcon(boolean singleIcon) {
        this.singleIcon = singleIcon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 3f, paint);
    }
}
