/*
 * Turns a ClosetDataRepository.Delete into a Flowable of String pairs by passing it to
 * UserDataModule.Companion. The Delete comes from a Provider that is resolved only when get()
 * runs, and the returned Flowable is checked for null before it is handed out.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.post.ClosetDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

import kotlin.Pair;

public final class UserDataModule_Companion_CloserRepositoryDeleteStreamProvider$data_releaseFactory implements Factory<Flowable<Pair<String, String>>> {
  /**
   * Held so that the Delete is fetched at get() time, not at construction.
   */
  private final Provider<ClosetDataRepository.Delete> emitterProvider;

  public UserDataModule_Companion_CloserRepositoryDeleteStreamProvider$data_releaseFactory(
      Provider<ClosetDataRepository.Delete> emitterProvider) {
    this.emitterProvider = emitterProvider;
  }

  @Override
  public Flowable<Pair<String, String>> get() {
    // Calls emitterProvider.get() afresh each time, so the Delete the stream is built from depends
    // on that provider's scope.
    return closerRepositoryDeleteStreamProvider$data_release(emitterProvider.get());
  }

  public static UserDataModule_Companion_CloserRepositoryDeleteStreamProvider$data_releaseFactory create(
      Provider<ClosetDataRepository.Delete> emitterProvider) {
    return new UserDataModule_Companion_CloserRepositoryDeleteStreamProvider$data_releaseFactory(emitterProvider);
  }

  public static Flowable<Pair<String, String>> closerRepositoryDeleteStreamProvider$data_release(
      ClosetDataRepository.Delete delete) {
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.closerRepositoryDeleteStreamProvider$data_release(delete));
  }
}
