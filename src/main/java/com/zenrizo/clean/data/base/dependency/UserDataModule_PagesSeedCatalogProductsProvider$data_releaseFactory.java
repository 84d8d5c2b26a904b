/*
 * Supplies an EitherPagesSeed over Throwable and Page<ProductSearchResult> as a Dagger Factory. It
 * holds providers for a SearchProductApiRepository and an ExceptionLogger, resolves both on every
 * get(), and hands them to a static UserDataModule method, so no module instance is involved. The
 * static method can also be called directly when both objects are already at hand.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.product.SearchProductApiRepository;
import app.model.Page;
import app.product.search.ProductSearchResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedCatalogProductsProvider$data_releaseFactory implements Factory<EitherPagesSeed<Throwable, Page<ProductSearchResult>>> {
  /**
   * Asked anew on each get(); whether the same repository comes back depends on that provider.
   */
  private final Provider<SearchProductApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedCatalogProductsProvider$data_releaseFactory(
      Provider<SearchProductApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<ProductSearchResult>> get() {
    // Java evaluates arguments left to right, so the repository provider is asked before the
    // logger provider.
    return pagesSeedCatalogProductsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_PagesSeedCatalogProductsProvider$data_releaseFactory create(
      Provider<SearchProductApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedCatalogProductsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static EitherPagesSeed<Throwable, Page<ProductSearchResult>> pagesSeedCatalogProductsProvider$data_release(
      SearchProductApiRepository repository, ExceptionLogger exceptionLogger) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(UserDataModule.pagesSeedCatalogProductsProvider$data_release(repository, exceptionLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
