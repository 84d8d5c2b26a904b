package app.notifications;

import com.zenrizo.clean.presentation.settings.inappnotification.InAppNotificationFragment;
import com.zenrizo.clean.presentation.settings.inappnotification.SetInAppNotificationsPresenter;

/**
 * Sets InAppNotificationFragment's injected presenter under the name its component calls.
 */
public final class InAppNotificationInjector {
  public static void inject(InAppNotificationFragment instance,
      SetInAppNotificationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
