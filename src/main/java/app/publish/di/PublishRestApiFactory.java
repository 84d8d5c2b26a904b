/*
 * Adapts a Retrofit provider into a PublishRestApi factory: get() fetches Retrofit and hands it to
 * the module's providePublishRestApi, and nothing is cached, so each get() asks the module again.
 * A null from the module throws NullPointerException.
 */
package app.publish.di;

import retrofit2.Retrofit;

import com.b21.feature.publish.data.publish.PublishRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PublishRestApiFactory implements Factory<PublishRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PublishRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublishRestApi get() {
    return provideRestApi(retrofitProvider.get());
  }

  public static PublishRestApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new PublishRestApiFactory(retrofitProvider);
  }

  public static PublishRestApi provideRestApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        PublishRestModule.Provider.providePublishRestApi(retrofit));
  }
}
