/*
 * Turns a RecyclerView's scroll events into paging triggers: one first trigger up front, then a
 * next trigger each time a scroll leaves the last adapter item visible. Each scroll event is
 * turned into the last visible position by asking the layout manager, checked against the
 * adapter's item count, and mapped to a trigger. The helper keeps only the RecyclerView it was
 * built with. The adapter and a linear or staggered-grid layout manager must be set before
 * scrolling starts.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Flowable;
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecyclerViewPagingHelper {

  private final RecyclerView recyclerView;

  public RecyclerViewPagingHelper(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  /**
   * The position is ignored; every value that passed the filter becomes next.
   */
  private static ScrollTrigger mapToScrollTrigger(Integer lastVisible) {
    return ScrollTrigger.next;
  }

  // Emits first right away, then next for every scroll event while the last item is visible.
  public Flowable<ScrollTrigger> observeScrollPages() {
    // Events move to the main thread before the layout manager and adapter are read. LATEST keeps
    // only the newest event when the subscriber lags, and startWith puts first ahead of any
    // scroll-derived next.
    return RxRecyclerView.scrollEvents(recyclerView)
        .observeOn(AndroidSchedulers.mainThread())
        .toFlowable(BackpressureStrategy.LATEST)
        .map(this::getLastVisiblePosition)
        .filter(this::isNearEnd)
        .map(RecyclerViewPagingHelper::mapToScrollTrigger)
        .startWith(ScrollTrigger.first);
  }

  /**
   * The event itself is unused; the position is read fresh from the helper's RecyclerView each
   * time.
   */
  private Integer getLastVisiblePosition(RecyclerViewScrollEvent scrollEvent) {
    return findLastVisiblePosition(recyclerView);
  }

  /**
   * Passes only once lastVisible reaches getItemCount() minus one. For example, a getItemCount() of
   * 20 gives 19, so positions 19 and up pass and 18 does not. The adapter must be set.
   */
  private boolean isNearEnd(Integer lastVisible) {
    int lastIndex = recyclerView.getAdapter().getItemCount() - 1;
    return lastVisible >= lastIndex;
  }

  /**
   * Subclasses match as well through isAssignableFrom, so a GridLayoutManager takes the linear
   * branch.
   */
  private int findLastVisiblePosition(RecyclerView recyclerView) {
    Class<?> layoutManagerClass =
        recyclerView.getLayoutManager().getClass();
    if (layoutManagerClass == LinearLayoutManager.class
        || LinearLayoutManager.class.isAssignableFrom(layoutManagerClass)) {
      return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }
    if (layoutManagerClass == StaggeredGridLayoutManager.class
        || StaggeredGridLayoutManager.class.isAssignableFrom(layoutManagerClass)) {
      // A staggered grid reports one last position per span, and passing null lets the manager
      // allocate the array. The largest value is taken, so spans ending at 7 and 9 give 9.
      int[] lastItemPositions =
          ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
      List<Integer> list = new ArrayList<>();
      for (int position : lastItemPositions) {
        list.add(position);
      }
      return Collections.max(list);
    }
    // Any other layout manager type ends the paging stream with this error on the first scroll.
    throw new IllegalStateException(
        "Unknown LayoutManager class: " + layoutManagerClass.toString());
  }

  public enum ScrollTrigger {
    first, next
  }
}
