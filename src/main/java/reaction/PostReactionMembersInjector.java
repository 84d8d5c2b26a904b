package reaction;

import androidx.lifecycle.Lifecycle;
import app.comments.PostReactionView;
import app.core.KeyboardController;
import app.di2.AppComponent;
import app.di3.ObjectWatcher;
import app.navigation.Navigator;
import com.zenrizo.clean.presentation.post.reaction.PostReactionPresenter;
import userline.data.Post;

/**
 * Sets PostReactionView's injected fields, one method a field, in the order the view declares them
 * (the post reactions component calls them by these names).
 */
public final class PostReactionMembersInjector {
  public static void setLoader(PostReactionView instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setKeyHolder(PostReactionView instance, KeyboardController keyboardHelper) {
    instance.keyboardHelper = keyboardHelper;
  }

  public static void setMenuPresenter(PostReactionView instance, AppComponent component) {
    instance.component = component;
  }

  public static void setNavigator(PostReactionView instance, Post post) {
    instance.post = post;
  }

  public static void setEditable(PostReactionView instance, boolean initComments) {
    instance.initComments = initComments;
  }

  public static void setReacting(PostReactionView instance, boolean requestWrite) {
    instance.requestWrite = requestWrite;
  }

  public static void setQueue(PostReactionView instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void setLifecycleOwner(PostReactionView instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void setPresenter(PostReactionView instance, PostReactionPresenter presenter) {
    instance.presenter = presenter;
  }
}
