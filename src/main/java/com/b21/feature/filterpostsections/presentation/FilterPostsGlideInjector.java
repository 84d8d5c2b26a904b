/*
 * Assigns a Glide RequestManager straight into a BrandFilterView's requestManager field, with no
 * setter involved.
 */
package com.b21.feature.filterpostsections.presentation;

import com.bumptech.glide.RequestManager;

public final class FilterPostsGlideInjector {
  public static void injectGlideManager(BrandFilterView instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
