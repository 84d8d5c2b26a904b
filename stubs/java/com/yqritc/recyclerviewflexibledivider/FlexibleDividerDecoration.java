// Stand-in for the RecyclerView-FlexibleDivider library (com.yqritc), which no reachable registry
// serves: only the members that the project calls, written from its callers. It draws a line
// under each item with the paint, visibility and margins its providers give.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

  public interface PaintProvider {
    Paint dividerPaint(int position, RecyclerView parent);
  }

  public interface VisibilityProvider {
    boolean shouldHideDivider(int position, RecyclerView parent);
  }

  protected final PaintProvider paintProvider;
  protected final VisibilityProvider visibilityProvider;

  protected FlexibleDividerDecoration(PaintProvider paintProvider, VisibilityProvider visibilityProvider) {
    this.paintProvider = paintProvider;
    this.visibilityProvider = visibilityProvider;
  }

  /** The rectangle of the divider under {@code child}, or null when it has none. */
  protected abstract Rect dividerBounds(int position, RecyclerView parent, View child, int size);

  private boolean hidden(int position, RecyclerView parent) {
    return position == RecyclerView.NO_POSITION
        || (visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent));
  }

  private int size(int position, RecyclerView parent) {
    return Math.max(1, Math.round(paintProvider.dividerPaint(position, parent).getStrokeWidth()));
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if (hidden(position, parent)) {
        continue;
      }
      Paint paint = paintProvider.dividerPaint(position, parent);
      Rect r = dividerBounds(position, parent, child, size(position, parent));
      c.drawLine(r.left, (r.top + r.bottom) / 2f, r.right, (r.top + r.bottom) / 2f, paint);
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    outRect.set(0, 0, 0, hidden(position, parent) ? 0 : size(position, parent));
  }
}
