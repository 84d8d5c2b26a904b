package com.zenrizo.clean.data.file;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies FileDataRepository instances, reading the OkHttpClient provider only inside get().
 */
public final class FileDataRepository_Factory implements Factory<FileDataRepository> {
  private final Provider<OkHttpClient> httpClientProvider;

  public FileDataRepository_Factory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static FileDataRepository_Factory create(Provider<OkHttpClient> httpClientProvider) {
    return new FileDataRepository_Factory(httpClientProvider);
  }

  public static FileDataRepository newInstance(OkHttpClient httpClient) {
    return new FileDataRepository(httpClient);
  }

  @Override
  public FileDataRepository get() {
    // Builds a new repository on every call. Whether callers share one OkHttpClient depends on how
    // that provider is scoped.
    return newInstance(httpClientProvider.get());
  }
}
