/*
 * Supplies a PagesSeed of Page<List<Closet>> with a Boolean second type as a Dagger Factory. Each
 * get() pulls a ClosetApiRepository and an ExceptionLogger from their providers and passes both to
 * a static UserDataModule method. The result is not kept, so every request builds through that
 * method again.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.ClosetApiRepository;
import userline.data.Closet;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedClosetProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<Closet>>, Boolean>> {
  /**
   * Stored without a null check; a null provider only fails with a NullPointerException when get()
   * runs.
   */
  private final Provider<ClosetApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedClosetProvider$data_releaseFactory(
      Provider<ClosetApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<Closet>>, Boolean> get() {
    // The repository is resolved first, then the logger, matching the static method's parameter
    // order.
    return pagesSeedClosetProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_PagesSeedClosetProvider$data_releaseFactory create(
      Provider<ClosetApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedClosetProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static PagesSeed<Page<List<Closet>>, Boolean> pagesSeedClosetProvider$data_release(
      ClosetApiRepository repository, ExceptionLogger exceptionLogger) {
    // Rejects a null seed by throwing a NullPointerException with this message.
    return Preconditions.checkNotNull(UserDataModule.pagesSeedClosetProvider$data_release(repository, exceptionLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
