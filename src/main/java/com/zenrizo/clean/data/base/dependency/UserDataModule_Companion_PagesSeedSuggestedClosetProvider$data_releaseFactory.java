/*
 * Supplies a PagesSeed of SavedCloset lists, with Boolean as its second type argument, from a
 * ClosetsApiRepository and an ExceptionLogger via UserDataModule.Companion. Type and inputs are
 * the same as in the save-closet factory; what differs is that this one calls the suggested-closet
 * module method. get() resolves the providers and routes through the static method.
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

public final class UserDataModule_Companion_PagesSeedSuggestedClosetProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<SavedCloset>>, Boolean>> {
  /**
   * Held as a Provider; it is not dereferenced until get(), so a null provider fails only there.
   */
  private final Provider<ClosetsApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_Companion_PagesSeedSuggestedClosetProvider$data_releaseFactory(
      Provider<ClosetsApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<SavedCloset>>, Boolean> get() {
    // Nothing is cached, so each call yields whatever the module method returns on that call.
    return pagesSeedSuggestedClosetProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_Companion_PagesSeedSuggestedClosetProvider$data_releaseFactory create(
      Provider<ClosetsApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedSuggestedClosetProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * The module's seed passes through Preconditions.checkNotNull before it is returned to callers
   * of either path.
   */
  public static PagesSeed<Page<List<SavedCloset>>, Boolean> pagesSeedSuggestedClosetProvider$data_release(
      ClosetsApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedSuggestedClosetProvider$data_release(repository, exceptionLogger));
  }
}
