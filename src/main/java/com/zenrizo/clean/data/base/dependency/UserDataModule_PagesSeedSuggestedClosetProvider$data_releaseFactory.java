/*
 * Feeds the Dagger graph a PagesSeed over pages of SavedCloset lists, keyed by Boolean, built by
 * UserDataModule.pagesSeedSuggestedClosetProvider$data_release. This class holds only a
 * ClosetsApiRepository provider and an ExceptionLogger provider. Each get() resolves both, in that
 * order, passes them to the static method, and lets checkNotNull reject a null result.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.closet.ClosetsApiRepository;
import app.closet.SavedCloset;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedSuggestedClosetProvider$data_releaseFactory
    implements Factory<PagesSeed<Page<List<SavedCloset>>, Boolean>> {
  /**
   * Read only inside get(), so a scoped or unscoped binding behind it decides whether each seed
   * sees the same repository.
   */
  private final Provider<ClosetsApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedSuggestedClosetProvider$data_releaseFactory(
      Provider<ClosetsApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  public static UserDataModule_PagesSeedSuggestedClosetProvider$data_releaseFactory create(
      Provider<ClosetsApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedSuggestedClosetProvider$data_releaseFactory(
        repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Usable directly when the repository and logger are already in hand. A null from the module
   * raises a NullPointerException carrying the message below, so callers never receive null.
   */
  public static PagesSeed<Page<List<SavedCloset>>, Boolean> pagesSeedSuggestedClosetProvider$data_release(
      ClosetsApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(
        UserDataModule.pagesSeedSuggestedClosetProvider$data_release(repository, exceptionLogger),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PagesSeed<Page<List<SavedCloset>>, Boolean> get() {
    return pagesSeedSuggestedClosetProvider$data_release(
        repositoryProvider.get(), exceptionLoggerProvider.get());
  }
}
