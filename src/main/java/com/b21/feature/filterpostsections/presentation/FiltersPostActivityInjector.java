/*
 * Assigns a FiltersPostActivity's fields directly: injectTracker puts the KeyboardController into
 * keyboardHelper, and injectPresenter sets the FiltersPostPresenter.
 */
package com.b21.feature.filterpostsections.presentation;

import app.core.KeyboardController;

public final class FiltersPostActivityInjector {
  public static void injectTracker(
      FiltersPostActivity instance, KeyboardController keyboardController) {
    instance.keyboardHelper = keyboardController;
  }

  public static void injectPresenter(
      FiltersPostActivity instance, FiltersPostPresenter presenter) {
    instance.presenter = presenter;
  }
}
