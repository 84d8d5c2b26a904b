/*
 * Writes the given PushNotificationDeleter into the receiver's presenter field, replacing any
 * earlier value.
 */
package app.push.inject;

import com.zenrizo.clean.presentation.pushnotification.OpenedPushBroadcastReceiver;

public final class PushReceiverInjector {

    public static void injectReceiver(OpenedPushBroadcastReceiver receiver, PushNotificationDeleter presenter) {
        receiver.presenter = presenter;
    }
}
