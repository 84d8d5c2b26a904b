/*
 * Provides an EitherPagesSeed with Throwable as its first type argument and pages of Product
 * lists, sourced from a WishListApiRepository and an ExceptionLogger via UserDataModule.Companion.
 * It has the same seed type as the editorial-products factory but draws on the wishlist
 * repository. get() resolves both providers and routes through the static method, the only place
 * here that calls the module.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.wishlist.WishListApiRepository;

import app.product.search.Product;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_Companion_PagesSeedWishlistProductsProvider$data_releaseFactory implements Factory<EitherPagesSeed<Throwable, Page<List<Product>>>> {
  private final Provider<WishListApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Neither provider is checked or called here; a null provider would surface only in get().
   */
  public UserDataModule_Companion_PagesSeedWishlistProductsProvider$data_releaseFactory(
      Provider<WishListApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<Product>>> get() {
    // The repository comes before the logger in evaluation order, and the module is invoked anew
    // on every call with no cached seed.
    return pagesSeedWishlistProductsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_Companion_PagesSeedWishlistProductsProvider$data_releaseFactory create(
      Provider<WishListApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedWishlistProductsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Building from plain instances goes through the same module method and
   * Preconditions.checkNotNull.
   */
  public static EitherPagesSeed<Throwable, Page<List<Product>>> pagesSeedWishlistProductsProvider$data_release(
      WishListApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedWishlistProductsProvider$data_release(repository, exceptionLogger));
  }
}
