/*
 * Supplies a Flowable of String pairs that UserDataModule builds from a
 * ClosetDataRepository.Delete. Unlike the cache factories, this one depends on another binding:
 * get first resolves the Delete through the stored Provider, then passes it to the static method,
 * which null-checks the stream.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.post.ClosetDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

import kotlin.Pair;

public final class UserDataModule_CloserRepositoryDeleteStreamProvider$data_releaseFactory implements Factory<Flowable<Pair<String, String>>> {
  /**
   * Provider.get is called on every get, so whether the same Delete is reused is up to that
   * Provider.
   */
  private final Provider<ClosetDataRepository.Delete> emitterProvider;

  public UserDataModule_CloserRepositoryDeleteStreamProvider$data_releaseFactory(
      Provider<ClosetDataRepository.Delete> emitterProvider) {
    this.emitterProvider = emitterProvider;
  }

  @Override
  public Flowable<Pair<String, String>> get() {
    return closerRepositoryDeleteStreamProvider$data_release(emitterProvider.get());
  }

  /**
   * Builds a new factory on each call, because each factory wraps the Provider it is given.
   */
  public static UserDataModule_CloserRepositoryDeleteStreamProvider$data_releaseFactory create(
      Provider<ClosetDataRepository.Delete> emitterProvider) {
    return new UserDataModule_CloserRepositoryDeleteStreamProvider$data_releaseFactory(emitterProvider);
  }

  public static Flowable<Pair<String, String>> closerRepositoryDeleteStreamProvider$data_release(
      ClosetDataRepository.Delete emitter) {
    Flowable<Pair<String, String>> provided = UserDataModule.closerRepositoryDeleteStreamProvider$data_release(emitter);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
