/*
 * Builds the PurchaseLeadApi from a Retrofit instance. AnalyticsComponent calls the static method
 * with the network component's Retrofit, while get() fetches a Retrofit again on every call. A
 * null API throws NullPointerException.
 */
package app.di3;

import app.event.remote.PurchaseLeadApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class EventServiceFactory implements Factory<PurchaseLeadApi> {
  private final Provider<Retrofit> retrofitProvider;

  public EventServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PurchaseLeadApi get() {
    return provideEventService(retrofitProvider.get());
  }

  public static PurchaseLeadApi provideEventService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ExternalServicesModule.Companion.createPurchasesLeadsApi(retrofit));
  }
}
