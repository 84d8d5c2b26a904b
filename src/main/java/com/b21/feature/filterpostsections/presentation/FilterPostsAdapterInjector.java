/*
 * Sets a CategoryFilterView's Glide RequestManager by assigning its requestManager field directly.
 */
package com.b21.feature.filterpostsections.presentation;

import com.bumptech.glide.RequestManager;

public final class FilterPostsAdapterInjector {
  public static void injectGlideManager(CategoryFilterView instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
