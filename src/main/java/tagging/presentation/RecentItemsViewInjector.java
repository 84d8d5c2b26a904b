package tagging.presentation;

import com.zenrizo.clean.presentation.tagging.RecentItemsView;

/**
 * Sets RecentItemsView's injected tagging router under the name the activity component calls.
 */
public final class RecentItemsViewInjector {
  public static void injectTaggingRouter(RecentItemsView instance, TaggingRouter controller) {
    instance.controller = controller;
  }
}
