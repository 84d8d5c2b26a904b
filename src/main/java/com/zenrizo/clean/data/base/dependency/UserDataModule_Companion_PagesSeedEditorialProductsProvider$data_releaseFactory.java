/*
 * Provides an EitherPagesSeed whose first type argument is Throwable and whose pages hold lists of
 * Product, drawn from an EditorialApiRepository. get() resolves the repository and the
 * ExceptionLogger from their providers and hands them to the static method, which delegates to
 * UserDataModule.Companion. The factory keeps no state beyond its two providers.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.editorial.EditorialApiRepository;

import app.product.search.Product;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_Companion_PagesSeedEditorialProductsProvider$data_releaseFactory implements Factory<EitherPagesSeed<Throwable, Page<List<Product>>>> {
  private final Provider<EditorialApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Stores both providers without checking them; a null provider would only fail later, when get()
   * dereferences it.
   */
  public UserDataModule_Companion_PagesSeedEditorialProductsProvider$data_releaseFactory(
      Provider<EditorialApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<Product>>> get() {
    // If the module returns null, this call throws a NullPointerException from Preconditions
    // rather than handing a null seed to the graph.
    return pagesSeedEditorialProductsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_Companion_PagesSeedEditorialProductsProvider$data_releaseFactory create(
      Provider<EditorialApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedEditorialProductsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * This static form builds the same seed from plain instances, and the result still goes through
   * Preconditions.checkNotNull.
   */
  public static EitherPagesSeed<Throwable, Page<List<Product>>> pagesSeedEditorialProductsProvider$data_release(
      EditorialApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedEditorialProductsProvider$data_release(repository, exceptionLogger));
  }
}
