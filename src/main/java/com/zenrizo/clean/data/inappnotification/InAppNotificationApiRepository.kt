/*
 * Wraps the in-app notifications REST API in Rx Singles that emit Response wrappers. markAsRead
 * delegates its conversion to a shared NetTransformer. notifications maps a successful grouped
 * response to domain objects in a single Page, and turns an unsuccessful response or an error into
 * Response(null, false).
 */
package com.zenrizo.clean.data.inappnotification

import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toDomain
import app.model.Page
import app.model.Response
import app.notification2.InAppNotification
import io.reactivex.Single

open class InAppNotificationApiRepository(private val restApi: InAppNotificationsRestApi) {

  open fun markAsRead(): Single<Response<Unit, Boolean>> {
    return restApi.markAsRead()
        .compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())
  }

  open fun notifications(): Single<Response<Page<List<InAppNotification>>, Boolean>> {
    return restApi.getGroupedNotifications()
        .compose(NetTransformer.net({ response ->
          if (response.isSuccessful()) {
            val notifications = response.body()!!.toDomain()
            Response(Page(notifications, null, null), true)
          } else {
            Response(null, false)
          }
        }) { throwable ->
          Response(null, false)
        })
  }

}
