/*
 * Builds the in-app notifications REST API from a Retrofit instance through
 * InAppNotificationModule. DaggerInAppNotificationComponent creates it over its Retrofit provider,
 * and the API repository factory reads from it.
 */
package app.di3;

import com.zenrizo.clean.data.inappnotification.InAppNotificationsRestApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class InAppNotificationsRestApiFactory implements
    Factory<InAppNotificationsRestApi> {

  private final Provider<Retrofit> retrofitProvider;

  public InAppNotificationsRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static InAppNotificationsRestApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new InAppNotificationsRestApiFactory(retrofitProvider);
  }

  public static InAppNotificationsRestApi provideRestApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(InAppNotificationModule.Companion.notificationsApi(retrofit));
  }

  @Override
  public InAppNotificationsRestApi get() {
    // Each get() fetches Retrofit from the provider and asks the module again; this class caches
    // nothing.
    return provideRestApi(retrofitProvider.get());
  }
}
