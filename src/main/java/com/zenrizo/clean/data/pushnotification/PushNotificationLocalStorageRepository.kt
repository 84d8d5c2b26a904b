package com.zenrizo.clean.data.pushnotification

import com.zenrizo.clean.data.base.toDomain

import push.PushNotification

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

open class PushNotificationLocalStorageRepository(private val pushNotificationDao: PushNotificationDao,
                                                  private val pushNotificationMapperFactory: PushNotificationMapperFactory,
                                                  private val io: Scheduler
) {

  open fun getNotifications(): Single<List<PushNotification>> {
    // subscribeOn(io) sits after map, so the query and the conversion both run on io.
    return pushNotificationDao.findAll()
        .map { it.toDomain() }
        .subscribeOn(io)
  }

  open fun createNotification(pushNotification: PushNotification): Completable {
    // fromCallable delays both the factory conversion and the insert until subscription. An
    // exception from either one becomes an onError.
    return Completable.fromCallable {
      pushNotificationDao.createNotification(pushNotificationMapperFactory.create(pushNotification))
    }.subscribeOn(io)
  }

  open fun deleteNotificationById(messageId: String): Completable {
    // Nothing is deleted unless the returned Completable is subscribed.
    return Completable.fromCallable {
      pushNotificationDao.deleteNotificationById(messageId)
    }.subscribeOn(io)
  }

  open fun deleteAllNotifications(): Completable {
    return Completable.fromCallable { pushNotificationDao.deleteAllNotifications() }
        .subscribeOn(io)
  }
}
