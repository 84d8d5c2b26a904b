package productevents;

import app.analytics2.EventSource;
import base.BaseActivity;

/**
 * Makes the product events of one activity, under the event source its parent component gives.
 */
public final class ProductEventsFactory {
  public static ProductEvents provideProductEvents(BaseActivity activity, EventSource eventSource) {
    return new ProductEvents(activity, eventSource);
  }
}
