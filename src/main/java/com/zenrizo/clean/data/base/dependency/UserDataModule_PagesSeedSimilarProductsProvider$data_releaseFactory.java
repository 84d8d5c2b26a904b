/*
 * Supplies a PagesSeed over pages of Product lists, keyed by Boolean, to the Dagger graph by
 * delegating to UserDataModule.pagesSeedSimilarProductsProvider$data_release. The constructor and
 * create() only store two providers. Nothing is resolved until get() runs. get() then pulls a
 * ProductApiRepository and an ExceptionLogger, hands both to the static method, and returns the
 * module's seed once it has passed a null check.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.product.ProductApiRepository;
import app.model.Page;
import app.product.search.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedSimilarProductsProvider$data_releaseFactory
    implements Factory<PagesSeed<Page<List<Product>>, Boolean>> {
  /**
   * Not read at construction. It is asked for a fresh value on every get() call, before the logger
   * provider, because Java evaluates arguments left to right.
   */
  private final Provider<ProductApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedSimilarProductsProvider$data_releaseFactory(
      Provider<ProductApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  public static UserDataModule_PagesSeedSimilarProductsProvider$data_releaseFactory create(
      Provider<ProductApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedSimilarProductsProvider$data_releaseFactory(
        repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the seed without providers. If the
   * module method returns null, checkNotNull throws a NullPointerException with the message below
   * instead of passing the null on.
   */
  public static PagesSeed<Page<List<Product>>, Boolean>
      pagesSeedSimilarProductsProvider$data_release(
          ProductApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(
        UserDataModule.pagesSeedSimilarProductsProvider$data_release(repository, exceptionLogger),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PagesSeed<Page<List<Product>>, Boolean> get() {
    return pagesSeedSimilarProductsProvider$data_release(
        repositoryProvider.get(), exceptionLoggerProvider.get());
  }
}
