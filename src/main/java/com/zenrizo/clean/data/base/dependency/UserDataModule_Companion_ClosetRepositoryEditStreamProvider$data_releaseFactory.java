/*
 * Builds a Flowable of Pair<String, ItemEdit> from a ClosetDataRepository.Edit by calling
 * UserDataModule.Companion. create() wraps the Edit provider, get() pulls an Edit from it, and the
 * static method null-checks the stream.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.post.ClosetDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

import kotlin.Pair;

import userline.data.ItemEdit;

public final class UserDataModule_Companion_ClosetRepositoryEditStreamProvider$data_releaseFactory implements Factory<Flowable<Pair<String, ItemEdit>>> {
  /**
   * Not resolved in the constructor; each get() asks it for an Edit.
   */
  private final Provider<ClosetDataRepository.Edit> emitterProvider;

  public UserDataModule_Companion_ClosetRepositoryEditStreamProvider$data_releaseFactory(
      Provider<ClosetDataRepository.Edit> emitterProvider) {
    this.emitterProvider = emitterProvider;
  }

  @Override
  public Flowable<Pair<String, ItemEdit>> get() {
    return closetRepositoryEditStreamProvider$data_release(emitterProvider.get());
  }

  public static UserDataModule_Companion_ClosetRepositoryEditStreamProvider$data_releaseFactory create(
      Provider<ClosetDataRepository.Edit> emitterProvider) {
    // Unlike the cache factories, create() makes a new factory on each call, because each factory
    // wraps its own provider.
    return new UserDataModule_Companion_ClosetRepositoryEditStreamProvider$data_releaseFactory(emitterProvider);
  }

  public static Flowable<Pair<String, ItemEdit>> closetRepositoryEditStreamProvider$data_release(
      ClosetDataRepository.Edit edit) {
    // Throws NullPointerException if the module returns no Flowable.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.closetRepositoryEditStreamProvider$data_release(edit));
  }
}
