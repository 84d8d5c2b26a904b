/*
 * Gets a NotificationManager for a given Context from UiModule in one static call, throwing
 * NullPointerException instead of returning null.
 */
package app.di3;

import android.app.NotificationManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to UiModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class NotificationManagerFactory {

  public static NotificationManager provideNotificationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(UiModule.Companion.notificationManager(context));
  }
}
