package com.b21.feature.publish.presentation.caption;

import app.core.KeyboardController;

import com.bumptech.glide.RequestManager;

import ui.SnackbarHelper;

/**
 * Sets CaptionActivity's injected fields directly; each call replaces the earlier value. The
 * method named injectNavigator fills the snackbar helper.
 */
public final class CaptionActivity_MembersInjector {
  public static void injectKeyboardHelper(CaptionActivity instance, KeyboardController keyboardHelper) {
    instance.keyboardHelper = keyboardHelper;
  }

  public static void injectPresenter(CaptionActivity instance, CaptionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(CaptionActivity instance, SnackbarHelper snackbarHelper) {
    instance.snackbarHelper = snackbarHelper;
  }

  public static void injectRequestManager(CaptionActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
