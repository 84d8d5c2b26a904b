/*
 * Builds clients for external services: the Facebook and AppsFlyer SDK entry points, an EventsApi
 * on the event-log endpoint and a PurchaseLeadApi on the shared Retrofit. @AssistedModule makes
 * the AssistedInject library generate AssistedInject_ExternalServicesModule, which the includes
 * list pulls in to bind the assisted-injection factories.
 */
package app.di3

import android.content.Context
import android.os.Looper
import app.event.remote.EventsApi
import app.event.remote.PurchaseLeadApi
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.squareup.inject.assisted.dagger2.AssistedModule
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@AssistedModule
@Module(includes = [AssistedInject_ExternalServicesModule::class])
abstract class ExternalServicesModule {
  companion object {
    @Provides
    fun createFacebookLogger(context: Context): AppEventsLogger = AppEventsLogger.newLogger(context)

    @Provides
    fun createAppsFlyer(): AppsFlyerLib {
      // myLooper() is the calling thread's looper, or null on a plain background thread, so only
      // the main thread matches. Callers must therefore request AppsFlyerLib from another thread.
      if (Looper.getMainLooper() == Looper.myLooper()) {
        throw IllegalStateException("Initializing AppsFlyerLib on main thread.")
      }
      return AppsFlyerLib.getInstance()
    }

    /**
     * Builds its own Retrofit with a Moshi converter and an RxJava2 call adapter instead of using
     * the shared one. EventsApi therefore targets the event-log base URL, and its methods can
     * return RxJava types.
     */
    @Provides
    fun createEventLogApi(okHttpClient: Provider<OkHttpClient>): EventsApi =
      Retrofit.Builder()
        .baseUrl(app.network.ApiEndpoints.provideEventLogEndpoint())
        // The client is only obtained when a call is actually made
        .callFactory(object : Call.Factory {
          // A Call.Factory is used here instead of client(), because client() needs a built
          // OkHttpClient up front.
          override fun newCall(request: Request): Call = okHttpClient.get().newCall(request)
        })
        .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(EventsApi::class.java)

    /**
     * Base URL, converters, adapters and client all come from whatever Retrofit the graph binds.
     */
    @Provides
    fun createPurchasesLeadsApi(retrofit: Retrofit): PurchaseLeadApi {
      return retrofit.create(PurchaseLeadApi::class.java)
    }
  }
}
