/*
 * Implements PushDatabase by passing each call unchanged to
 * PushNotificationLocalStorageRepository. Domain PushNotification values go in and out. The Single
 * and Completable results are returned as given, so threading and mapping depend on the local
 * storage repository.
 */
package com.zenrizo.clean.data.pushnotification

import app.push.PushDatabase
import push.PushNotification
import io.reactivex.Completable
import io.reactivex.Single

class PushNotificationDataRepository(private val pushNotificationLocalStorageRepository: PushNotificationLocalStorageRepository): PushDatabase {

  override fun getNotifications(): Single<List<PushNotification>> {
    return pushNotificationLocalStorageRepository.getNotifications()
  }

  override fun createNotification(pushNotification: PushNotification): Completable {
    return pushNotificationLocalStorageRepository.createNotification(pushNotification)
  }

  override fun deleteNotificationById(messageId: String): Completable {
    return pushNotificationLocalStorageRepository.deleteNotificationById(messageId)
  }

  override fun deleteAllNotifications(): Completable {
    return pushNotificationLocalStorageRepository.deleteAllNotifications()
  }
}
