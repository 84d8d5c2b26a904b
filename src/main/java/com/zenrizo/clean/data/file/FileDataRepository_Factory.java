package com.zenrizo.clean.data.file;

import gr.HttpClient;

import lm.Factory;

import rn.Provider;

/**
 * Supplies FileDataRepository instances, reading the HttpClient provider only inside get().
 */
public final class FileDataRepository_Factory implements Factory<FileDataRepository> {
  private final Provider<HttpClient> httpClientProvider;

  public FileDataRepository_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static FileDataRepository_Factory create(Provider<HttpClient> httpClientProvider) {
    return new FileDataRepository_Factory(httpClientProvider);
  }

  public static FileDataRepository newInstance(HttpClient httpClient) {
    return new FileDataRepository(httpClient);
  }

  @Override
  public FileDataRepository get() {
    // Builds a new repository on every call. Whether callers share one HttpClient depends on how
    // that provider is scoped.
    return newInstance(httpClientProvider.get());
  }
}
