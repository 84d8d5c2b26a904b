package app.notification2

import app.model.Page
import app.model.Response
import io.reactivex.Flowable as h_2
import io.reactivex.Single as v_2
import kotlin.Unit as u_2

interface NotificationRepository {

    fun notifications(): h_2<Response<Page<List<Notification2>>, Boolean>>

    /**
     * This returns nothing. Any refreshed data can arrive only through the stream from
     * notifications().
     */
    fun forceRefresh()

    fun markNotificationsAsRead(): v_2<Response<u_2, Boolean>>
}
