/*
 * Builds a SuperLinkCache from four providers: a shortener, a String-keyed cache of Result values,
 * an expiration-timer factory and an exception logger. Every get() asks each provider for an
 * instance and passes them to the static provideCopySuperLinkCache, which constructs a new
 * SuperLinkCache. No instance is kept here, so any reuse comes from the providers. create only
 * wraps the providers, and nothing is resolved until get() runs.
 */
package app.copylink.inject;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;
import javax.inject.Provider;
import result.Result;

public final class CopySuperLinkCacheFactory implements Factory<SuperLinkCache> {
  private final Provider<SuperLinkShortener> shortener;

  private final Provider<Cache<String, Result<Throwable, String>>> cache;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactory;

  private final Provider<ExceptionLogger> exceptionLogger;

  public CopySuperLinkCacheFactory(Provider<SuperLinkShortener> shortener, Provider<Cache<String, Result<Throwable, String>>> cache, Provider<ExpirationTimer.Factory> expirationTimerFactory, Provider<ExceptionLogger> exceptionLogger) {
    this.shortener = shortener;
    this.cache = cache;
    this.expirationTimerFactory = expirationTimerFactory;
    this.exceptionLogger = exceptionLogger;
  }

  @Override
  public SuperLinkCache get() {
    // The providers are called left to right. If one of them throws, get() fails before any
    // SuperLinkCache is constructed.
    return provideCopySuperLinkCache(shortener.get(), cache.get(), expirationTimerFactory.get(), exceptionLogger.get());
  }

  public static SuperLinkCache provideCopySuperLinkCache(SuperLinkShortener shortener, Cache<String, Result<Throwable, String>> cache, ExpirationTimer.Factory expirationTimerFactory, ExceptionLogger exceptionLogger) {
    return new SuperLinkCache(shortener, cache, expirationTimerFactory, exceptionLogger);
  }

  public static CopySuperLinkCacheFactory create(Provider<SuperLinkShortener> shortener,
      Provider<Cache<String, Result<Throwable, String>>> cache,
      Provider<ExpirationTimer.Factory> expirationTimerFactory,
      Provider<ExceptionLogger> exceptionLogger) {
    return new CopySuperLinkCacheFactory(shortener, cache, expirationTimerFactory, exceptionLogger);
  }
}
