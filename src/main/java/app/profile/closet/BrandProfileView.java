package app.profile.closet;

import java.util.List;

import nm.h_2;
import userline.data.Post;

/**
 * View contract: a loading state, a post list with an animate flag, and an Integer stream from the
 * posts list.
 */
public interface BrandProfileView {
  void showLoading();

  void showPosts(List<Post> posts, boolean animate);

  h_2<Integer> getPostsRecyclerObservable();
}
