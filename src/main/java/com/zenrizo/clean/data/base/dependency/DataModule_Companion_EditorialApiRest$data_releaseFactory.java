/*
 * Supplies EditorialRestApi through the Provider interface: get() pulls a Retrofit and passes it
 * to the static helper, which calls the module and enforces a non-null result.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.editorial.EditorialRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_EditorialApiRest$data_releaseFactory implements Factory<EditorialRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The provider is stored, not read, so building the graph does not yet request a Retrofit.
   */
  public DataModule_Companion_EditorialApiRest$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EditorialRestApi get() {
    return editorialApiRest$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_EditorialApiRest$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_EditorialApiRest$data_releaseFactory(retrofitProvider);
  }

  /**
   * A module method returning null makes this throw NullPointerException, so consumers never
   * receive a null EditorialRestApi.
   */
  public static EditorialRestApi editorialApiRest$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.editorialApiRest$data_release(retrofit));
  }
}
