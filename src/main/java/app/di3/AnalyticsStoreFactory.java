package app.di3;

import app.event.remote.EventsApi;

/**
 * Supplies the EventsApi. Unlike the sibling factories, it passes on the client provider itself
 * and never calls get() on it here.
 */
public final class AnalyticsStoreFactory implements lm.c_2<EventsApi> {
  private final rn.a_2<gr.x_2> apiClientProvider;

  public AnalyticsStoreFactory(rn.a_2<gr.x_2> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public EventsApi get() {
    return provideAnalyticsStore(lm.b_2.a(apiClientProvider));
  }

  public static EventsApi provideAnalyticsStore(km.a_2<gr.x_2> apiClient) {
    return lm.e_2.e(ExternalServicesModule.providers.provideEventsApi(apiClient));
  }
}
