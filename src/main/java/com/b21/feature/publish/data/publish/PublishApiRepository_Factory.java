/*
 * Builds PublishApiRepository objects for Dagger's Factory interface from a ContentResolver
 * provider and a PublishRestApi provider. create only stores the providers, get resolves them, and
 * newInstance calls the repository constructor, so callers that already hold both values can skip
 * the providers.
 */
package com.b21.feature.publish.data.publish;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishApiRepository_Factory implements Factory<PublishApiRepository> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<PublishRestApi> restApiProvider;

  public PublishApiRepository_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<PublishRestApi> restApiProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PublishApiRepository get() {
    // Both providers are asked again on each call, so every call constructs a new repository.
    return newInstance(contentResolverProvider.get(), restApiProvider.get());
  }

  public static PublishApiRepository_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<PublishRestApi> restApiProvider) {
    return new PublishApiRepository_Factory(contentResolverProvider, restApiProvider);
  }

  public static PublishApiRepository newInstance(ContentResolver contentResolver,
      PublishRestApi restApi) {
    return new PublishApiRepository(contentResolver, restApi);
  }
}
