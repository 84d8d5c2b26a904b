/*
 * Hands out a PagesSeed of Product lists with a Boolean second type argument, made by
 * UserDataModule.Companion from a ProductApiRepository and an ExceptionLogger. Its element type
 * matches the editorial and wishlist factories, but those yield an EitherPagesSeed instead, so the
 * two kinds are distinct types. get() fetches both providers and delegates to the static method.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.product.ProductApiRepository;

import app.product.search.Product;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_Companion_PagesSeedSimilarProductsProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<Product>>, Boolean>> {
  private final Provider<ProductApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_Companion_PagesSeedSimilarProductsProvider$data_releaseFactory(
      Provider<ProductApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<Product>>, Boolean> get() {
    // The repository provider is called before the logger provider, by left-to-right argument
    // evaluation; each get() runs the module method again.
    return pagesSeedSimilarProductsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * A fresh factory is returned on each call, wrapping the given providers unchanged.
   */
  public static UserDataModule_Companion_PagesSeedSimilarProductsProvider$data_releaseFactory create(
      Provider<ProductApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedSimilarProductsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Callers with plain instances get the same seed, passed through Preconditions.checkNotNull.
   */
  public static PagesSeed<Page<List<Product>>, Boolean> pagesSeedSimilarProductsProvider$data_release(
      ProductApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedSimilarProductsProvider$data_release(repository, exceptionLogger));
  }
}
