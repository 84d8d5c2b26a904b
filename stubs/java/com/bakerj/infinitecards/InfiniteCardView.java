// Stand-in for the card stack library com.bakerj.infinitecards, which no registry serves. Shows
// the adapter's views as a stack, the first in front; bringCardToFront animates one card to the
// front through the to-front transformer while the cards before it each step one place back.
package com.bakerj.infinitecards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class InfiniteCardView extends FrameLayout {
    /** The chosen card comes to the front and the cards before it move one place back. */
    public static final int ANIM_TYPE_FRONT = 0;

    private static final long DURATION = 1000L;
    private final List<View> cards = new ArrayList<>();
    private int animType = ANIM_TYPE_FRONT;
    private Interpolator interpolator = new LinearInterpolator();
    private AnimationTransformer transformerToFront;
    private ValueAnimator running;

    public InfiniteCardView(Context context) {
        super(context);
    }

    public InfiniteCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfiniteCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        cards.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            cards.add(adapter.getView(i, null, this));
        }
        // The last child is drawn on top, so the front card is added last.
        for (int i = cards.size() - 1; i >= 0; i--) {
            addView(cards.get(i));
            placeBetween(cards.get(i), i);
        }
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public void setAnimInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setTransformerToFront(AnimationTransformer transformer) {
        transformerToFront = transformer;
    }

    /** Brings the card now at place index (0 is the front) to the front. */
    public void bringCardToFront(int index) {
        if (index <= 0 || index >= cards.size() || animType != ANIM_TYPE_FRONT) return;
        if (running != null) running.end();
        final View selected = cards.remove(index);
        cards.add(0, selected);
        bringChildToFront(selected);
        final int from = index;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float fraction = (float) a.getAnimatedValue();
            for (int place = 1; place <= from; place++) {
                placeBetween(cards.get(place), place - 1 + fraction);
            }
            if (transformerToFront != null) {
                transformerToFront.transformPage(selected, fraction, getWidth(), getHeight(), from, 0);
            } else {
                placeBetween(selected, from * (1 - fraction));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (transformerToFront != null) {
                    transformerToFront.reset(selected, 1f, getWidth(), getHeight(), from, 0);
                }
                running = null;
            }
        });
        running = animator;
        animator.start();
    }

    // Each place back shrinks a card by a tenth and lifts it by a twentieth of the view's height.
    private void placeBetween(View card, float place) {
        float scale = Math.max(0f, 1f - 0.1f * place);
        card.setScaleX(scale);
        card.setScaleY(scale);
        card.setRotationX(0f);
        card.setAlpha(1f);
        card.setTranslationY(-place * getHeight() * 0.05f);
    }
}
