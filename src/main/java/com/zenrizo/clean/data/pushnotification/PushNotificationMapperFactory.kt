/*
 * Builds a PushNotificationMapper by copying each field of a domain PushNotification in
 * constructor order, taking the notification's username as fromUsername; being open, create can be
 * overridden.
 */
package com.zenrizo.clean.data.pushnotification

import push.PushNotification

open class PushNotificationMapperFactory {

  open fun create(pushNotification: PushNotification) = PushNotificationMapper(
          pushNotification.messageId,
          pushNotification.type,
          pushNotification.message,
          pushNotification.timestamp,
          pushNotification.imageUrl,
          pushNotification.username,
          pushNotification.closetId,
          pushNotification.postId,
          pushNotification.title
  )
}
