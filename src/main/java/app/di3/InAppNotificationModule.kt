/*
 * Supplies the pieces of in-app notification paging. These are a String-keyed cache of paged
 * notification responses, a PagesSeed that fetches pages through the repository, and the Retrofit
 * REST interface for notifications.
 */
package app.di3

import com.zenrizo.clean.data.base.PagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.data.inappnotification.InAppNotificationApiRepository
import com.zenrizo.clean.data.inappnotification.InAppNotificationsRestApi
import app.model.Page
import app.model.Response
import app.notification2.InAppNotification
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
abstract class InAppNotificationModule {

  companion object {

    /**
     * This provider is unscoped, so each injection point receives its own Cache instance rather
     * than a shared one.
     */
    @Provides
    fun notificationsCache() = Cache<String, Response<Page<List<InAppNotification>>, Boolean>>(1)

    /**
     * The lambda defers repository.notifications() until PagesSeed invokes it, so building the
     * seed makes no request by itself.
     */
    @Provides
    fun notificationsPagesSeed(
      repository: InAppNotificationApiRepository,
      exceptionLogger: ExceptionLogger
    ): PagesSeed<Page<List<InAppNotification>>, Boolean> =
      PagesSeed({ repository.notifications() }, exceptionLogger)

    @Provides
    fun notificationsApi(retrofit: Retrofit): InAppNotificationsRestApi =
      retrofit.create(InAppNotificationsRestApi::class.java)
  }
}
