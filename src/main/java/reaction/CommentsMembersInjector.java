package reaction;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import app.comments.CommentsScreen;
import app.core.KeyboardController;
import app.di3.ObjectWatcher;
import app.navigation.Navigator;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.post.reaction.CommentsPresenter;

/**
 * Sets CommentsScreen's injected fields, one method a field, in the order the screen declares them
 * (the comments component calls them by these names).
 */
public final class CommentsMembersInjector {
  public static void setCommentsPresenter(CommentsScreen instance, CommentsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setQueueComments(CommentsScreen instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void setImageLoader(CommentsScreen instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void setLifecycleOwnerComments(CommentsScreen instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void setLoaderComments(CommentsScreen instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setFragmentManager(CommentsScreen instance, FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }

  public static void setKeyHolderComments(CommentsScreen instance,
      KeyboardController keyboardHelper) {
    instance.keyboardHelper = keyboardHelper;
  }

  public static void setRequestWrite(CommentsScreen instance, boolean requestWrite) {
    instance.setRequestWrite(requestWrite);
  }
}
