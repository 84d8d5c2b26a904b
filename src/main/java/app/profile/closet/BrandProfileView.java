/*
 * View contract: show loading, show posts with or without animation, and expose an Integer stream
 * for the posts list.
 */
package app.profile.closet;

import java.util.List;

import io.reactivex.Flowable;
import userline.data.Post;

public interface BrandProfileView {
  void showLoading();

  void showPosts(List<Post> posts, boolean animate);

  Flowable<Integer> getPostsRecyclerObservable();
}
