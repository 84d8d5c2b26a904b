/*
 * Operations a profile grid screen offers: show or clear posts, show an empty state, toggle
 * progress, set a title, and expose a Flowable of integers from its recycler.
 */
package app.combine;

import java.util.List;

import io.reactivex.Flowable;
import userline.data.Post;

public interface ProfileGridView {
    void clearItems();
    Flowable<Integer> getRecyclerObservable();
    void hideProgress();
    void showItems(List<Post> posts, boolean replace);
    void showNoItems();
    void showProgress();
    void setTitle(String title);
}
