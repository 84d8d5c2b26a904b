/*
 * Builds an EitherPagesSeed<Throwable, Page<ProductSearchResult>> for catalog product search from
 * a SearchProductApiRepository and an ExceptionLogger. The factory holds both as Providers, and
 * get() resolves them, repository first and then logger. It passes them to
 * UserDataModule.Companion, and a null result is rejected. The static method lets a caller that
 * already has both objects skip the Providers.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.product.SearchProductApiRepository;

import app.product.search.ProductSearchResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_Companion_PagesSeedCatalogProductsProvider$data_releaseFactory
    implements Factory<EitherPagesSeed<Throwable, Page<ProductSearchResult>>> {
  /**
   * Resolved on every get(), so each call passes this provider's current instance to the module.
   */
  private final Provider<SearchProductApiRepository> repositoryProvider;

  /**
   * Supplies the logger, which is the second argument to the module method after the repository.
   */
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_Companion_PagesSeedCatalogProductsProvider$data_releaseFactory(
      Provider<SearchProductApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<ProductSearchResult>> get() {
    return pagesSeedCatalogProductsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * create() makes a new factory on each call, and nothing is resolved until get().
   */
  public static UserDataModule_Companion_PagesSeedCatalogProductsProvider$data_releaseFactory create(
      Provider<SearchProductApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedCatalogProductsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static EitherPagesSeed<Throwable, Page<ProductSearchResult>> pagesSeedCatalogProductsProvider$data_release(
      SearchProductApiRepository repository, ExceptionLogger logger) {
    // A null seed from the module ends in NullPointerException here instead of reaching
    // dependants.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.pagesSeedCatalogProductsProvider$data_release(repository, logger));
  }
}
