package wishlist;

import androidx.lifecycle.Lifecycle;
import app.di3.ObjectWatcher;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistLayout;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistPresenter;

/**
 * Sets WishlistLayout's injected fields, one method a field, in the order the layout declares them
 * (the wishlist component calls them by these names).
 */
public final class WishlistLayoutMembersInjector {
  public static void injectPresenter(WishlistLayout instance, WishlistPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(WishlistLayout instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void injectLifecycleOwner(WishlistLayout instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void injectGlideRequestManager(WishlistLayout instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
