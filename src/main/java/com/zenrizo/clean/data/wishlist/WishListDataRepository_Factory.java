/*
 * Builds WishListDataRepository objects from eight dependencies, each supplied through its own
 * provider. create() stores the providers in the constructor's parameter order. get() resolves
 * each of them on every call and passes the results, in that same order, to newInstance(), which
 * calls the repository constructor. Several parameters share generic shapes (a Throwable error
 * paired with pages of Product lists), so reordering arguments here or in the repository
 * constructor can break compilation or hand a dependency to the wrong slot.
 */
package com.zenrizo.clean.data.wishlist;

import app.model.Page;

import app.product.search.Product;

import app.user.settings.UserRepository;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import java.util.List;


import javax.inject.Provider;

import result.Result;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

public final class WishListDataRepository_Factory implements dagger.internal.Factory<WishListDataRepository> {
   private final Provider<WishListApiRepository> apiRepositoryProvider;

   private final Provider<ExceptionLogger> exceptionLoggerProvider;

   /**
    * The expiration timer factory is injected as a factory rather than as a timer, so the
    * repository can create timers itself.
    */
   private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

   /**
    * Held under the name selfRepositoryProvider, but it is passed as the UserRepository parameter
    * of newInstance().
    */
   private final Provider<UserRepository> selfRepositoryProvider;

   /**
    * The cache maps String keys to a Result that holds either a Throwable or a Page of Product
    * lists.
    */
   private final Provider<Cache<String, Result<Throwable, Page<List<Product>>>>> wishlistCacheProvider;

   /**
    * The seed's type parameters match the cache's value type: a Throwable error or a Page of
    * Product lists.
    */
   private final Provider<EitherPagesSeed<Throwable, Page<List<Product>>>> wishlistPagesProvider;

   /**
    * Its type arguments are Throwable and the single element type Product, not the page type that
    * the cache and seed use.
    */
   private final Provider<ObservableEitherPageListFactory<Throwable, Product>> wishlistObservableFactoryProvider;

   /**
    * The consumer receives pairs of a String and a Boolean; this factory only forwards it to the
    * repository.
    */
   private final Provider<Consumer<Pair<String, Boolean>>> onWishlistActionProvider;

   public WishListDataRepository_Factory(Provider<WishListApiRepository> apiRepositoryProvider,
           Provider<ExceptionLogger> exceptionLoggerProvider,
           Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
           Provider<UserRepository> selfRepositoryProvider,
           Provider<Cache<String, Result<Throwable, Page<List<Product>>>>> wishlistCacheProvider,
           Provider<EitherPagesSeed<Throwable, Page<List<Product>>>> wishlistPagesProvider,
           Provider<ObservableEitherPageListFactory<Throwable, Product>> wishlistObservableFactoryProvider,
           Provider<Consumer<Pair<String, Boolean>>> onWishlistActionProvider) {
      this.apiRepositoryProvider = apiRepositoryProvider;
      this.exceptionLoggerProvider = exceptionLoggerProvider;
      this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
      this.selfRepositoryProvider = selfRepositoryProvider;
      this.wishlistCacheProvider = wishlistCacheProvider;
      this.wishlistPagesProvider = wishlistPagesProvider;
      this.wishlistObservableFactoryProvider = wishlistObservableFactoryProvider;
      this.onWishlistActionProvider = onWishlistActionProvider;
   }

   public static WishListDataRepository_Factory create(
      Provider<WishListApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<UserRepository> selfRepositoryProvider,
      Provider<Cache<String, Result<Throwable, Page<List<Product>>>>> wishlistCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<Product>>>> wishlistPagesProvider,
      Provider<ObservableEitherPageListFactory<Throwable, Product>> wishlistObservableFactoryProvider,
      Provider<Consumer<Pair<String, Boolean>>> onWishlistActionProvider) {
      return new WishListDataRepository_Factory(apiRepositoryProvider, exceptionLoggerProvider, expirationTimerFactoryProvider, selfRepositoryProvider, wishlistCacheProvider, wishlistPagesProvider, wishlistObservableFactoryProvider, onWishlistActionProvider);
   }

   /**
    * Argument order here must match the WishListDataRepository constructor exactly, because get()
    * relies on this method for the wiring.
    */
   public static WishListDataRepository newInstance(WishListApiRepository apiRepository,
      ExceptionLogger exceptionLogger, ExpirationTimer.Factory expirationTimerFactory,
      UserRepository selfRepository,
      Cache<String, Result<Throwable, Page<List<Product>>>> wishlistCache,
      EitherPagesSeed<Throwable, Page<List<Product>>> wishlistPages,
      ObservableEitherPageListFactory<Throwable, Product> wishlistObservableFactory,
      Consumer<Pair<String, Boolean>> onWishlistAction) {
      return new WishListDataRepository(apiRepository, exceptionLogger, expirationTimerFactory, selfRepository, wishlistCache, wishlistPages, wishlistObservableFactory, onWishlistAction);
   }

   @Override
   public WishListDataRepository get() {
      // The providers are resolved from left to right on each call, and a new repository is built
      // every time.
      return newInstance(apiRepositoryProvider.get(), exceptionLoggerProvider.get(), expirationTimerFactoryProvider.get(), selfRepositoryProvider.get(), wishlistCacheProvider.get(), wishlistPagesProvider.get(), wishlistObservableFactoryProvider.get(), onWishlistActionProvider.get());
   }
}
