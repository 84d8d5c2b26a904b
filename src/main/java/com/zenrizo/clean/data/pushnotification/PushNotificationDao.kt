/*
 * Sets out the storage operations for push notifications, which are kept as PushNotificationMapper
 * records.
 */
package com.zenrizo.clean.data.pushnotification

import io.reactivex.Single

interface PushNotificationDao {

  fun findAll(): Single<List<PushNotificationMapper>>

  fun createNotification(pushNotification: PushNotificationMapper)

  fun deleteNotificationById(messageId: String)

  fun deleteAllNotifications()

}
