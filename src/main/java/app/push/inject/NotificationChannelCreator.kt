/*
 * Registers seven notification channels with the system NotificationManager, each at default
 * importance and named from a string resource. The ids here must match those returned by
 * channelIdFor, or notifications would target a channel that does not exist.
 */
package app.push.inject

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.zenrizo.R

class NotificationChannelCreator(
        private val context: Context,
        private val notificationManager: NotificationManager
) {

    /**
     * The lint suppression relies on createChannels, the only caller, doing the API level check;
     * NotificationChannel exists only from Android O.
     */
    @SuppressLint("NewApi")
    private fun createChannel(id: String, @StringRes nameRes: Int) {
        val name = context.getString(nameRes)

        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(id, name, importance)
        notificationManager.createNotificationChannel(channel)
    }

    @SuppressLint("NewApi")
    fun createChannels() {
        // Channels exist only from Android O; on older versions nothing is created. Calling this
        // again, as the presenter does for every message, does not duplicate a channel that has
        // the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("1", R.string.ID_ACTIONS)
            createChannel("6", R.string.ID_COMMENTS)
            createChannel("4", R.string.ID_LIKES)
            createChannel("3", R.string.ID_FOLLOWS)
            createChannel("7", R.string.ID_TAGS)
            createChannel("5", R.string.ID_SAVES)
            createChannel("2", R.string.ID_MESSAGES)
        }
    }

}
