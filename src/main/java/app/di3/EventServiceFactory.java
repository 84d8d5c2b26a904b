package app.di3;

import app.event.remote.PurchaseLeadApi;

/**
 * Supplies the PurchaseLeadApi built on the given retrofit object. AnalyticsComponent calls the
 * static form directly.
 */
public final class EventServiceFactory implements lm.c_2<PurchaseLeadApi> {
  private final rn.a_2<bs.b0_2> retrofitProvider;

  public EventServiceFactory(rn.a_2<bs.b0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PurchaseLeadApi get() {
    return provideEventService(retrofitProvider.get());
  }

  public static PurchaseLeadApi provideEventService(bs.b0_2 retrofit) {
    return lm.e_2.e(ExternalServicesModule.providers.providePurchaseLeadApi(retrofit));
  }
}
