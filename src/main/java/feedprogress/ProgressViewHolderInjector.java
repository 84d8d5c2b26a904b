package feedprogress;

import app.analytics2.EventSource;
import app.analytics2.LoadingTracker;
import feed.viewholder.ProgressViewHolder;

/**
 * Sets the feed's loading cell's (ProgressViewHolder) injected fields, one method a field, in the
 * order the holder declares them (the feed and userlines components call them by these names).
 */
public final class ProgressViewHolderInjector {
  public static void injectEventScreen(ProgressViewHolder instance, EventSource source) {
    instance.source = source;
  }

  public static void injectEventManager(ProgressViewHolder instance,
      LoadingTracker spinnerSeenEventManager) {
    instance.spinnerSeenEventManager = spinnerSeenEventManager;
  }
}
