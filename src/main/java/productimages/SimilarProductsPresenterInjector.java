package productimages;

import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.product.SimilarProductsActivity;
import com.zenrizo.clean.presentation.product.SimilarProductsPresenter;

/**
 * Sets SimilarProductsActivity's injected fields, one method a field, in the order the activity
 * declares them (the similar products component calls them by these names).
 */
public final class SimilarProductsPresenterInjector {
  public static void injectPresenter(SimilarProductsActivity instance,
      SimilarProductsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGlideRequestManager(SimilarProductsActivity instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
