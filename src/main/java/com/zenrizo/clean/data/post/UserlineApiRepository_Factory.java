/*
 * Supplies UserlineApiRepository instances built from three REST API clients and a Moshi instance.
 * get resolves the Providers in constructor order (userline, post, closet, then Moshi), and
 * newInstance passes them straight to the repository's constructor.
 */
package com.zenrizo.clean.data.post;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserlineApiRepository_Factory implements Factory<UserlineApiRepository> {
  private final Provider<UserlineRestApi> apiProvider;

  private final Provider<PostRestApi> postApiProvider;

  private final Provider<ClosetRestApi> closetApiProvider;

  /**
   * The Moshi JSON instance comes from the graph like the API clients, so the repository gets
   * whichever instance is bound there, together with the adapters registered on it.
   */
  private final Provider<Moshi> moshiProvider;

  public UserlineApiRepository_Factory(
      Provider<UserlineRestApi> apiProvider,
      Provider<PostRestApi> postApiProvider,
      Provider<ClosetRestApi> closetApiProvider,
      Provider<Moshi> moshiProvider) {
    this.apiProvider = apiProvider;
    this.postApiProvider = postApiProvider;
    this.closetApiProvider = closetApiProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public UserlineApiRepository get() {
    return newInstance(
        apiProvider.get(), postApiProvider.get(), closetApiProvider.get(), moshiProvider.get());
  }

  public static UserlineApiRepository_Factory create(
      Provider<UserlineRestApi> apiProvider,
      Provider<PostRestApi> postApiProvider,
      Provider<ClosetRestApi> closetApiProvider,
      Provider<Moshi> moshiProvider) {
    return new UserlineApiRepository_Factory(
        apiProvider, postApiProvider, closetApiProvider, moshiProvider);
  }

  public static UserlineApiRepository newInstance(
      UserlineRestApi api, PostRestApi postApi, ClosetRestApi closetApi, Moshi moshi) {
    return new UserlineApiRepository(api, postApi, closetApi, moshi);
  }
}
