// Stand-in for the RecyclerView-FlexibleDivider library (com.yqritc); see FlexibleDividerDecoration.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** Horizontal lines between the rows of a vertical list. */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

  public interface MarginProvider {
    int dividerLeftMargin(int position, RecyclerView parent);

    int dividerRightMargin(int position, RecyclerView parent);
  }

  private final MarginProvider marginProvider;

  HorizontalDividerItemDecoration(Builder builder) {
    super(builder.paintProvider, builder.visibilityProvider);
    this.marginProvider = builder.marginProvider;
  }

  @Override
  protected Rect dividerBounds(int position, RecyclerView parent, View child, int size) {
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();
    if (marginProvider != null) {
      left += marginProvider.dividerLeftMargin(position, parent);
      right -= marginProvider.dividerRightMargin(position, parent);
    }
    int top = child.getBottom();
    return new Rect(left, top, right, top + size);
  }

  public static class Builder {
    private PaintProvider paintProvider;
    private VisibilityProvider visibilityProvider;
    private MarginProvider marginProvider;

    /**
     * The context goes unused in this stub; the library reads its default divider from it.
     */
    public Builder(Context context) {
    }

    public Builder paintProvider(PaintProvider provider) {
      this.paintProvider = provider;
      return this;
    }

    public Builder visibilityProvider(VisibilityProvider provider) {
      this.visibilityProvider = provider;
      return this;
    }

    public Builder marginProvider(MarginProvider provider) {
      this.marginProvider = provider;
      return this;
    }

    public HorizontalDividerItemDecoration build() {
      // Throws without a paint provider, unlike the library, which then draws the theme's list
      // divider.
      if (paintProvider == null) {
        throw new IllegalStateException("a paint provider is needed");
      }
      return new HorizontalDividerItemDecoration(this);
    }
  }
}
