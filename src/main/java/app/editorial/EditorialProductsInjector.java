/*
 * Sets EditorialProductsView's presenter, display size, activity and request manager by plain
 * field writes, so those fields must be visible to this package; no value is null-checked here and
 * the calls may come in any order.
 */
package app.editorial;

import android.app.Activity;
import android.graphics.Point;

import com.b21.feature.discover.editorial.feature.products.EditorialProductsPresenter;
import com.b21.feature.discover.editorial.feature.products.EditorialProductsView;
import com.bumptech.glide.RequestManager;

/**
 * Sets EditorialProductsView's injected fields directly; each call replaces the earlier value.
 */
public final class EditorialProductsInjector {
  public static void injectPresenter(EditorialProductsView instance, EditorialProductsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDisplaySize(EditorialProductsView instance, Point displaySize) {
    instance.displaySize = displaySize;
  }

  public static void injectActivity(EditorialProductsView instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectRequestManager(EditorialProductsView instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
