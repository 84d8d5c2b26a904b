/*
 * Produces a PagesSeed<Page<List<Closet>>, Boolean> for closets from a ClosetApiRepository and an
 * ExceptionLogger. The factory stores Providers for both. get() resolves each and hands them to
 * UserDataModule.Companion through the static method, which throws NullPointerException if the
 * module returns null.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.ClosetApiRepository;

import userline.data.Closet;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_Companion_PagesSeedClosetProvider$data_releaseFactory
    implements Factory<PagesSeed<Page<List<Closet>>, Boolean>> {
  /**
   * Source of the repository, queried on each get() and never in the constructor.
   */
  private final Provider<ClosetApiRepository> repositoryProvider;

  /**
   * Supplies the logger that the module method receives along with the repository.
   */
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_Companion_PagesSeedClosetProvider$data_releaseFactory(
      Provider<ClosetApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<Closet>>, Boolean> get() {
    // Both providers are called, in this order, on every call, so the factory itself never holds
    // either object.
    return pagesSeedClosetProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_Companion_PagesSeedClosetProvider$data_releaseFactory create(
      Provider<ClosetApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    // Each call builds a separate factory bound to the two given providers.
    return new UserDataModule_Companion_PagesSeedClosetProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static PagesSeed<Page<List<Closet>>, Boolean> pagesSeedClosetProvider$data_release(
      ClosetApiRepository repository, ExceptionLogger logger) {
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.pagesSeedClosetProvider$data_release(repository, logger));
  }
}
