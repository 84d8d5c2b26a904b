/*
 * Provides a PagesSeed of SavedCloset lists, with Boolean as its second type argument, built by
 * UserDataModule.Companion from a ClosetsApiRepository and an ExceptionLogger. The
 * suggested-closet factory has the identical seed type and inputs, so only the module method
 * called here separates the two. get() resolves the providers and routes through the static
 * method.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.closet.ClosetsApiRepository;

import java.util.List;

import app.closet.SavedCloset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_Companion_PagesSeedSaveClosetProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<SavedCloset>>, Boolean>> {
  private final Provider<ClosetsApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Both providers are stored as given; neither is invoked until get(), so construction does no
   * work on the repository or logger.
   */
  public UserDataModule_Companion_PagesSeedSaveClosetProvider$data_releaseFactory(
      Provider<ClosetsApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<SavedCloset>>, Boolean> get() {
    // A null seed from the module raises a NullPointerException here via Preconditions instead of
    // reaching the caller.
    return pagesSeedSaveClosetProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_Companion_PagesSeedSaveClosetProvider$data_releaseFactory create(
      Provider<ClosetsApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedSaveClosetProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * The static form shares its construction with get(), and the result goes through
   * Preconditions.checkNotNull.
   */
  public static PagesSeed<Page<List<SavedCloset>>, Boolean> pagesSeedSaveClosetProvider$data_release(
      ClosetsApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedSaveClosetProvider$data_release(repository, exceptionLogger));
  }
}
