/*
 * Produces, for the Dagger graph, an EitherPagesSeed with Throwable on the left and pages of
 * Product lists on the right. It does this by delegating to
 * UserDataModule.pagesSeedWishlistProductsProvider$data_release. The stored WishListApiRepository
 * and ExceptionLogger providers are only consulted when get() runs. get() then forwards their
 * values, repository first, to the static method, and that method null-checks what the module
 * returns.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.wishlist.WishListApiRepository;
import app.model.Page;
import app.product.search.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedWishlistProductsProvider$data_releaseFactory
    implements Factory<EitherPagesSeed<Throwable, Page<List<Product>>>> {
  /**
   * Queried on every get(), so this factory itself never holds a WishListApiRepository.
   */
  private final Provider<WishListApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedWishlistProductsProvider$data_releaseFactory(
      Provider<WishListApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  public static UserDataModule_PagesSeedWishlistProductsProvider$data_releaseFactory create(
      Provider<WishListApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedWishlistProductsProvider$data_releaseFactory(
        repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Callable directly with concrete dependencies. A null from the module surfaces as a
   * NullPointerException with the message below rather than as a null seed.
   */
  public static EitherPagesSeed<Throwable, Page<List<Product>>>
      pagesSeedWishlistProductsProvider$data_release(
          WishListApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(
        UserDataModule.pagesSeedWishlistProductsProvider$data_release(repository, exceptionLogger),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<Product>>> get() {
    return pagesSeedWishlistProductsProvider$data_release(
        repositoryProvider.get(), exceptionLoggerProvider.get());
  }
}
