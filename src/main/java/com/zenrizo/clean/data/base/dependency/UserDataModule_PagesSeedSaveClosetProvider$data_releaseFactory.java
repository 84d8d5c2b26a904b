/*
 * Supplies a PagesSeed of Page<List<SavedCloset>> with a Boolean second type as a Dagger Factory.
 * Each get() asks the ClosetsApiRepository and ExceptionLogger providers for their objects and
 * hands them to a static UserDataModule method. The static method is public, so it also works
 * without a factory when both objects are at hand.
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

public final class UserDataModule_PagesSeedSaveClosetProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<SavedCloset>>, Boolean>> {
  /**
   * Held without a null check and used only inside get().
   */
  private final Provider<ClosetsApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedSaveClosetProvider$data_releaseFactory(
      Provider<ClosetsApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<SavedCloset>>, Boolean> get() {
    // Arguments resolve left to right, repository then logger, and the seed is rebuilt on every
    // call.
    return pagesSeedSaveClosetProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_PagesSeedSaveClosetProvider$data_releaseFactory create(
      Provider<ClosetsApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedSaveClosetProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static PagesSeed<Page<List<SavedCloset>>, Boolean> pagesSeedSaveClosetProvider$data_release(
      ClosetsApiRepository repository, ExceptionLogger exceptionLogger) {
    // If the module method yields null, checkNotNull throws a NullPointerException carrying this
    // message instead of returning it.
    return Preconditions.checkNotNull(UserDataModule.pagesSeedSaveClosetProvider$data_release(repository, exceptionLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
