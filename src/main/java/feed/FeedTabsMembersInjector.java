package feed;

import app.di2.AppComponent;
import app.di3.ObjectWatcher;
import app.feed.home.FeedTabsView;

/**
 * Sets FeedTabsView's injected fields, one method a field, in the order the view declares them
 * (the feed tabs component calls them by these names).
 */
public final class FeedTabsMembersInjector {
  public static void injectActivityComponent(FeedTabsView instance, AppComponent component) {
    instance.component = component;
  }

  public static void injectNavigator(FeedTabsView instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }
}
