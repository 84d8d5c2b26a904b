/*
 * Produces a Flowable of pairs of String and ItemEdit, made by UserDataModule from a
 * ClosetDataRepository.Edit. The Edit is fetched from the held Provider only when get runs, then
 * handed to the static method, and the resulting stream is rejected if null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.post.ClosetDataRepository;
import userline.data.ItemEdit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

import kotlin.Pair;

public final class UserDataModule_ClosetRepositoryEditStreamProvider$data_releaseFactory implements Factory<Flowable<Pair<String, ItemEdit>>> {
  private final Provider<ClosetDataRepository.Edit> emitterProvider;

  public UserDataModule_ClosetRepositoryEditStreamProvider$data_releaseFactory(
      Provider<ClosetDataRepository.Edit> emitterProvider) {
    this.emitterProvider = emitterProvider;
  }

  @Override
  public Flowable<Pair<String, ItemEdit>> get() {
    return closetRepositoryEditStreamProvider$data_release(emitterProvider.get());
  }

  public static UserDataModule_ClosetRepositoryEditStreamProvider$data_releaseFactory create(
      Provider<ClosetDataRepository.Edit> emitterProvider) {
    return new UserDataModule_ClosetRepositoryEditStreamProvider$data_releaseFactory(emitterProvider);
  }

  /**
   * Usable with an Edit the caller already has, which bypasses the Provider; the null check still
   * applies.
   */
  public static Flowable<Pair<String, ItemEdit>> closetRepositoryEditStreamProvider$data_release(
      ClosetDataRepository.Edit emitter) {
    Flowable<Pair<String, ItemEdit>> provided = UserDataModule.closetRepositoryEditStreamProvider$data_release(emitter);
    // Throws NullPointerException with this message if the module yields no stream.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
