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

import lm.c_2;

import rn.a_2;

import result.Result;

import tn.m_2;

import um.e_2;

/**
 * Gathers the eight dependencies of WishListDataRepository. They appear in the same order in the
 * fields, both constructors and newInstance. Calls pass them by position, so keep that order
 * aligned when adding or removing one.
 */
public final class WishListDataRepository_Factory implements c_2<WishListDataRepository> {
   private final a_2<WishListApiRepository> apiRepositoryProvider;

   private final a_2<ExceptionLogger> exceptionLoggerProvider;

   private final a_2<ExpirationTimer.Factory> expirationTimerFactoryProvider;

   /**
    * Named for the user's own account but typed as UserRepository; it fills the fourth slot.
    */
   private final a_2<UserRepository> selfRepositoryProvider;

   /**
    * Cache keyed by String. Each value is a Result of Throwable or a page of product lists.
    */
   private final a_2<Cache<String, Result<Throwable, Page<List<Product>>>>> wishlistCacheProvider;

   private final a_2<EitherPagesSeed<Throwable, Page<List<Product>>>> wishlistPagesProvider;

   private final a_2<ObservableEitherPageListFactory<Throwable, Product>> wishlistObservableFactoryProvider;

   /**
    * Holds String and Boolean pairs, and is always the last constructor argument.
    */
   private final a_2<e_2<m_2<String, Boolean>>> onWishlistActionProvider;

   public WishListDataRepository_Factory(a_2<WishListApiRepository> apiRepositoryProvider,
           a_2<ExceptionLogger> exceptionLoggerProvider,
           a_2<ExpirationTimer.Factory> expirationTimerFactoryProvider,
           a_2<UserRepository> selfRepositoryProvider,
           a_2<Cache<String, Result<Throwable, Page<List<Product>>>>> wishlistCacheProvider,
           a_2<EitherPagesSeed<Throwable, Page<List<Product>>>> wishlistPagesProvider,
           a_2<ObservableEitherPageListFactory<Throwable, Product>> wishlistObservableFactoryProvider,
           a_2<e_2<m_2<String, Boolean>>> onWishlistActionProvider) {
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
      a_2<WishListApiRepository> apiRepositoryProvider,
      a_2<ExceptionLogger> exceptionLoggerProvider,
      a_2<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      a_2<UserRepository> selfRepositoryProvider,
      a_2<Cache<String, Result<Throwable, Page<List<Product>>>>> wishlistCacheProvider,
      a_2<EitherPagesSeed<Throwable, Page<List<Product>>>> wishlistPagesProvider,
      a_2<ObservableEitherPageListFactory<Throwable, Product>> wishlistObservableFactoryProvider,
      a_2<e_2<m_2<String, Boolean>>> onWishlistActionProvider) {
      return new WishListDataRepository_Factory(apiRepositoryProvider, exceptionLoggerProvider, expirationTimerFactoryProvider, selfRepositoryProvider, wishlistCacheProvider, wishlistPagesProvider, wishlistObservableFactoryProvider, onWishlistActionProvider);
   }

   /**
    * Lets a caller that already holds every dependency build the repository without the stored
    * fields.
    */
   public static WishListDataRepository newInstance(WishListApiRepository apiRepository,
      ExceptionLogger exceptionLogger, ExpirationTimer.Factory expirationTimerFactory,
      UserRepository selfRepository,
      Cache<String, Result<Throwable, Page<List<Product>>>> wishlistCache,
      EitherPagesSeed<Throwable, Page<List<Product>>> wishlistPages,
      ObservableEitherPageListFactory<Throwable, Product> wishlistObservableFactory,
      e_2<m_2<String, Boolean>> onWishlistAction) {
      return new WishListDataRepository(apiRepository, exceptionLogger, expirationTimerFactory, selfRepository, wishlistCache, wishlistPages, wishlistObservableFactory, onWishlistAction);
   }

   @Override
   public WishListDataRepository get() {
      // Every call builds a fresh repository and reads all eight fields in declaration order. No
      // built instance is kept between calls.
      return newInstance(apiRepositoryProvider.get(), exceptionLoggerProvider.get(), expirationTimerFactoryProvider.get(), selfRepositoryProvider.get(), wishlistCacheProvider.get(), wishlistPagesProvider.get(), wishlistObservableFactoryProvider.get(), onWishlistActionProvider.get());
   }
}
