package app.di3;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Delegates to UiModule.providers and passes the result through lm.e_2.e.
 */
public final class NotificationManagerFactory implements lm.c_2<NotificationManager> {

  public static NotificationManager provideNotificationManager(Context context) {
    return lm.e_2.e(UiModule.providers.provideNotificationManager(context));
  }
}
