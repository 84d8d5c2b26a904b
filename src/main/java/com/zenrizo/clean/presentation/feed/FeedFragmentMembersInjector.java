/*
 * Writes dependencies into the fields of a FeedView, one static method per field. Each method
 * takes the target instance and a value and assigns the value directly, with no check and no other
 * effect. Nothing here fixes an order among the calls. Each call overwrites only its own field, so
 * calling a method twice keeps the last value.
 */
package com.zenrizo.clean.presentation.feed;

import androidx.fragment.app.FragmentManager;

import feed.adapter.UserlineAdapter;

import app.crop.ClipboardHelper;

import app.tutorial.TutorialController;

import views.MessageBanner;

public final class FeedFragmentMembersInjector
{
  public static void injectPresenter(FeedView instance, HomePresenter presenter)
  {
    instance.presenter = presenter;
  }
  
  public static void injectAdapter(FeedView instance, UserlineAdapter adapter)
  {
    instance.adapter = adapter;
  }
  
  /**
   * The value is a plain int stored as given, so there is no null case, and zero or negative
   * widths pass through unchanged.
   */
  public static void injectScreenWidth(FeedView instance, int screenWidth)
  {
    instance.screenWidth = screenWidth;
  }
  
  public static void injectComponent(FeedView instance,
                                     FeedView.FeedComponent component) {
    instance.component = component;
  }
  
  public static void injectClipboardBuilder(FeedView instance,
                                            ClipboardHelper clipboardBuilder) {
    instance.clipboardBuilder = clipboardBuilder;
  }
  
  public static void injectTutorialController(FeedView instance,
                                              TutorialController tutorialController) {
    instance.tutorialController = tutorialController;
  }
  
  public static void injectTopSnackViewManager(FeedView instance,
                                               MessageBanner topSnackViewManager) {
    instance.topSnackViewManager = topSnackViewManager;
  }
  
  public static void injectFragmentManager(FeedView instance,
                                           FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }
}
