/*
 * Static helper that turns a Retrofit into a RegisterRestApi via
 * NetworkModule.Companion.provideRegisterRestApi, throwing on a null result.
 */
package app.network;

import dagger.internal.Preconditions;

import registration2.RegisterRestApi;

import retrofit2.Retrofit;

public final class StoreFactory {
  public static RegisterRestApi provideRegisterRestApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideRegisterRestApi(retrofit));
  }
}
