/*
 * Resolves PostRestApi for injection from the Retrofit provider given at construction. get()
 * defers to the static method, so the null check on the module's result sits in one place for both
 * paths.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.post.PostRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_PostRestApiProvider$data_releaseFactory implements Factory<PostRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_PostRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostRestApi get() {
    return postRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_PostRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_PostRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  public static PostRestApi postRestApiProvider$data_release(Retrofit retrofit) {
    // Any exception from the module method propagates unchanged to the caller of get().
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.postRestApiProvider$data_release(retrofit));
  }
}
