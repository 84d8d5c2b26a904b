/*
 * Supplies PublishDataRepository instances from four providers: the API repository, two callback
 * consumers and a scheduler. create only stores the providers, get resolves all four on each call,
 * and newInstance passes the values to the repository constructor in the same fixed order.
 */
package com.b21.feature.publish.data.publish;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import io.reactivex.functions.Consumer;

import userline.data.Post;

public final class PublishDataRepository_Factory implements Factory<PublishDataRepository> {
  private final Provider<PublishApiRepository> apiRepositoryProvider;

  /**
   * Callback typed on Post; its type differs from the String callback below, so swapping the two
   * in any argument list fails to compile.
   */
  private final Provider<Consumer<Post>> onPostUpdatedProvider;

  private final Provider<Consumer<String>> onPostCreatedProvider;

  private final Provider<Scheduler> ioProvider;

  public PublishDataRepository_Factory(Provider<PublishApiRepository> apiRepositoryProvider,
      Provider<Consumer<Post>> onPostUpdatedProvider,
      Provider<Consumer<String>> onPostCreatedProvider, Provider<Scheduler> ioProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.onPostUpdatedProvider = onPostUpdatedProvider;
    this.onPostCreatedProvider = onPostCreatedProvider;
    this.ioProvider = ioProvider;
  }

  @Override
  public PublishDataRepository get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // and each call constructs a new repository; only the providers decide whether its
    // dependencies are shared.
    return newInstance(apiRepositoryProvider.get(), onPostUpdatedProvider.get(), onPostCreatedProvider.get(), ioProvider.get());
  }

  public static PublishDataRepository_Factory create(
      Provider<PublishApiRepository> apiRepositoryProvider,
      Provider<Consumer<Post>> onPostUpdatedProvider,
      Provider<Consumer<String>> onPostCreatedProvider, Provider<Scheduler> ioProvider) {
    return new PublishDataRepository_Factory(apiRepositoryProvider, onPostUpdatedProvider, onPostCreatedProvider, ioProvider);
  }

  /**
   * Takes already resolved values and bypasses the providers; its parameter order must match the
   * repository constructor.
   */
  public static PublishDataRepository newInstance(
      PublishApiRepository apiRepository, Consumer<Post> onPostUpdated,
      Consumer<String> onPostCreated, Scheduler io) {
    return new PublishDataRepository(apiRepository, onPostUpdated, onPostCreated, io);
  }
}
