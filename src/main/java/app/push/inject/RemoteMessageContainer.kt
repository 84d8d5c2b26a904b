/*
 * Wraps an FCM RemoteMessage and exposes its key/value data payload.
 */
package app.push.inject

import com.google.firebase.messaging.RemoteMessage

data class RemoteMessageContainer(
    val remoteMessage: RemoteMessage
) {
    val data: Map<String, String>
        get() = remoteMessage.data
}
