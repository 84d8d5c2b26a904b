/*
 * Builds the EventsApi from an OkHttpClient that is reached only through a Lazy. The client is
 * looked up only if and when the passed method reference is invoked, and a null API throws
 * NullPointerException.
 */
package app.di3;

import app.event.remote.EventsApi;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class AnalyticsStoreFactory implements Factory<EventsApi> {
  private final Provider<OkHttpClient> apiClientProvider;

  public AnalyticsStoreFactory(Provider<OkHttpClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public EventsApi get() {
    return provideAnalyticsStore(DoubleCheck.lazy(apiClientProvider));
  }

  public static EventsApi provideAnalyticsStore(Lazy<OkHttpClient> apiClient) {
    return Preconditions.checkNotNullFromProvides(ExternalServicesModule.Companion.createEventLogApi(apiClient::get));
  }
}
