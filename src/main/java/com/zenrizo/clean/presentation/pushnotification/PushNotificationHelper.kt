/*
 * Builds the Notification objects posted for pushes. Both public methods create an open and a
 * delete broadcast Intent through OpenedPushBroadcastReceiver and wrap each in an immutable
 * PendingIntent. They start from one shared builder that fixes the icon, color, sound, auto-cancel
 * and group key. The group variant turns that builder into an inbox-style summary. The regular
 * variant adds a title rule and an optional large icon fetched with Glide, which blocks the
 * calling thread.
 */
package com.zenrizo.clean.presentation.pushnotification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.bumptech.glide.RequestManager
import logging.Logger
import push.PushNotification
import notification.NotificationType
import app.pushnotification.ColorResIds
import app.pushnotification.DrawableResIds
import com.zenrizo.R

open class PushNotificationHelper(private val context: Context, private val requestManager: RequestManager) {

  private fun getBroadcastPendingIntent(broadcastIntent: Intent): PendingIntent {
    // The request code is the current time in milliseconds truncated to Int (its low 32 bits,
    // possibly negative), so PendingIntents made in different milliseconds get different codes and
    // do not replace one another.
    return PendingIntent.getBroadcast(context, System.currentTimeMillis().toInt(), broadcastIntent, PendingIntent.FLAG_IMMUTABLE)
  }

  private fun getBaseNotificationBuilder(
      channelId: String,
      message: String,
      pendingIntent: PendingIntent,
      deletePendingIntent: PendingIntent,
      notificationTitle: String): NotificationCompat.Builder {
    // setAutoCancel removes the notification on tap, and the shared "default_group" key lets the
    // summary from createGroupPushNotification bundle the regular notifications.
    return NotificationCompat.Builder(context, channelId)
        .setSmallIcon(DrawableResIds.drawableResId)
        .setColor(ContextCompat.getColor(context, ColorResIds.colorResId))
        .setContentTitle(notificationTitle)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setContentText(message)
        .setAutoCancel(true)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentIntent(pendingIntent)
        .setDeleteIntent(deletePendingIntent)
        .setGroup("default_group")
  }

  private fun loadImage(imageUrl: String): Bitmap? {
    return try {
      // Glide fetches the image scaled and center-cropped to the system large-icon size; get()
      // waits on the calling thread until the bitmap is ready.
      requestManager.asBitmap()
          .load(imageUrl)
          .override(context.resources.getDimensionPixelOffset(android.R.dimen.notification_large_icon_width),
              context.resources.getDimensionPixelOffset(android.R.dimen.notification_large_icon_height))
          .centerCrop()
          .submit()
          .get()
    } catch (e: Exception) {
      // A load failure is logged and yields null, so no large icon is set.
      ExceptionLogger().logException(e, "PushNotificationHelper")
      null
    }
  }

  private fun getNotificationTitle(pushNotification: PushNotification): String {
    // Account-manager pushes are titled with the username, which must then be non-null. Other
    // types use their title, and a null or empty one becomes "Style Hub", e.g. title "" gives
    // "Style Hub".
    return if (pushNotification.type == NotificationType.ACCOUNT_MANAGER) {
      pushNotification.username!!
    } else {
      pushNotification.title
          ?.takeIf { it.isNotEmpty() }
          ?: "Style Hub"
    }
  }

  open fun createGroupPushNotification(channelId: String, messages: List<String>): Notification {
    // The formatted count becomes the content text. The InboxStyle set below replaces the base
    // builder's BigTextStyle and shows each message as one line.
    val title: String = context.getString(R.string.groupNotificationTitle, messages.size)
    val defaultIntent = OpenedPushBroadcastReceiver.openGroupIntent(context)
    val deleteIntent = OpenedPushBroadcastReceiver.deleteGroupIntent(context)
    val pendingIntent = getBroadcastPendingIntent(defaultIntent)
    val deletePendingIntent = getBroadcastPendingIntent(deleteIntent)

    return getBaseNotificationBuilder(channelId, title, pendingIntent, deletePendingIntent, "Style Hub")
        .setGroupSummary(true)
        .setStyle(NotificationCompat.InboxStyle().also { style -> messages.forEach { m -> style.addLine(m) } })
        .build()
  }

  open fun createRegularPushNotification(pushNotification: PushNotification, channelId: String): Notification {
    Logger.logMessage("PushNotificationHelper createRegularPushNotification() with message %s", pushNotification.message)
    val intent = OpenedPushBroadcastReceiver.openRegularIntent(context, pushNotification.type, pushNotification.messageId, pushNotification.username,
        pushNotification.postId, pushNotification.closetId)
    val deleteIntent = OpenedPushBroadcastReceiver.deleteRegularIntent(context, pushNotification.messageId)
    val pendingIntent = getBroadcastPendingIntent(intent)
    val deletePendingIntent = getBroadcastPendingIntent(deleteIntent)
    val builder = getBaseNotificationBuilder(channelId, pushNotification.message, pendingIntent, deletePendingIntent, getNotificationTitle(pushNotification))

    // Without an imageUrl the builder is used unchanged; when loading fails, loadImage returns
    // null and setLargeIcon receives null.
    val regularNotification = pushNotification.imageUrl
        ?.let { builder.setLargeIcon(loadImage(it)) }
        ?: builder
    return regularNotification.build()
  }
}
