/*
 * Static setters that write a presenter and a RegisterPushTokenHelper into fields of a
 * MyFcmListenerService. They keep no state, so either order works and a second call overwrites the
 * field.
 */
package app.push.inject;

import com.zenrizo.clean.presentation.pushnotification.MyFcmListenerService;
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper;

public final class PushServiceInjector {

    public static void injectComponent(MyFcmListenerService instance, PushNotificationPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNotifier(MyFcmListenerService instance, RegisterPushTokenHelper registerPushTokenHelper) {
        instance.registerPushTokenHelper = registerPushTokenHelper;
    }
}
