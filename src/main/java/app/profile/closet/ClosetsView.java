/*
 * View contract for a closet list: a loading state, a refreshing flag, showing closets with an
 * optional position to remove, and an Integer stream.
 */
package app.profile.closet;

import java.util.List;

import io.reactivex.Flowable;
import userline.data.Closet;

public interface ClosetsView {
  void showLoading();

  void setRefreshing(boolean refreshing);

  void showClosets(List<Closet> closets, boolean animate, Integer removePosition);

  Flowable<Integer> getClosetsRecyclerObservable();
}
