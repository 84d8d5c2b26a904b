/*
 * Assigns a RecentlyViewedController to a RecentlyViewedView's controller field.
 */
package app.injection;

public final class ActivityFieldInjector {
  public static void injectField(RecentlyViewedView injectionTarget,
        RecentlyViewedController field) {
    injectionTarget.controller = field;
  }
}
