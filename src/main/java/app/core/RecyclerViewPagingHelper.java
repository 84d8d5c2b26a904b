package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nm.h_2;

public class RecyclerViewPagingHelper {

  private final RecyclerView recyclerView;

  public RecyclerViewPagingHelper(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  /**
   * The position is ignored; every event that passes isNearEnd becomes next.
   */
  private static ScrollTrigger mapToScrollTrigger(Integer lastVisible) {
    return ScrollTrigger.next;
  }

  // Emits first right away, then next for every scroll event while the last item is visible.
  public h_2<ScrollTrigger> observeScrollPages() {
    return xl.d_2.a(recyclerView)
        .h0(qm.a_2.a())
        .n0(nm.a_2.LATEST)
        .d0(this::getLastVisiblePosition)
        .J(this::isNearEnd)
        .d0(RecyclerViewPagingHelper::mapToScrollTrigger)
        .G0(ScrollTrigger.first);
  }

  private Integer getLastVisiblePosition(xl.a_2 scrollEvent) {
    return findLastVisiblePosition(recyclerView);
  }

  /**
   * Passes only once lastVisible reaches e() minus one. For example, an e() of 20 gives 19, so
   * positions 19 and up pass and 18 does not. The adapter must be set.
   */
  private boolean isNearEnd(Integer lastVisible) {
    int lastIndex = recyclerView.getAdapter().e() - 1;
    return lastVisible >= lastIndex;
  }

  /**
   * Subclasses are accepted through isAssignableFrom. Any other layout manager, or none, ends in
   * an exception.
   */
  private int findLastVisiblePosition(RecyclerView recyclerView) {
    Class<?> layoutManagerClass =
        recyclerView.getLayoutManager().getClass();
    if (layoutManagerClass == LinearLayoutManager.class
        || LinearLayoutManager.class.isAssignableFrom(layoutManagerClass)) {
      return ((LinearLayoutManager) recyclerView.getLayoutManager()).d2();
    }
    if (layoutManagerClass == StaggeredGridLayoutManager.class
        || StaggeredGridLayoutManager.class.isAssignableFrom(layoutManagerClass)) {
      // A staggered grid reports one position per span, and the largest one is used. For example,
      // spans at 17 and 18 give 18.
      int[] lastItemPositions =
          ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).i2(null);
      List<Integer> list = new ArrayList<>();
      for (int position : lastItemPositions) {
        list.add(position);
      }
      // Collections.max throws if the array is empty.
      return Collections.max(list);
    }
    throw new IllegalStateException(
        "Unknown LayoutManager class: " + layoutManagerClass.toString());
  }

  public enum ScrollTrigger {
    first, next
  }
}
