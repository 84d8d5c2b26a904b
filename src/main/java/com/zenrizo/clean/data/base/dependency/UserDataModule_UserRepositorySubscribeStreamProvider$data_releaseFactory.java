/*
 * Provides a Flowable of String and Boolean pairs to the Dagger graph by passing a
 * UserDataRepository.Subscribe emitter to
 * UserDataModule.userRepositorySubscribeStreamProvider$data_release. get() resolves the emitter
 * provider at call time, delegates, and null-checks the returned stream.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.user.UserDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

import kotlin.Pair;

public final class UserDataModule_UserRepositorySubscribeStreamProvider$data_releaseFactory
    implements Factory<Flowable<Pair<String, Boolean>>> {
  /**
   * Not touched at construction, only inside get().
   */
  private final Provider<UserDataRepository.Subscribe> emitterProvider;

  public UserDataModule_UserRepositorySubscribeStreamProvider$data_releaseFactory(
      Provider<UserDataRepository.Subscribe> emitterProvider) {
    this.emitterProvider = emitterProvider;
  }

  public static UserDataModule_UserRepositorySubscribeStreamProvider$data_releaseFactory create(
      Provider<UserDataRepository.Subscribe> emitterProvider) {
    return new UserDataModule_UserRepositorySubscribeStreamProvider$data_releaseFactory(
        emitterProvider);
  }

  /**
   * Lets a caller with an emitter get the stream directly. checkNotNull converts a null module
   * result into a NullPointerException with the message below.
   */
  public static Flowable<Pair<String, Boolean>>
      userRepositorySubscribeStreamProvider$data_release(UserDataRepository.Subscribe emitter) {
    return Preconditions.checkNotNull(
        UserDataModule.userRepositorySubscribeStreamProvider$data_release(emitter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Flowable<Pair<String, Boolean>> get() {
    return userRepositorySubscribeStreamProvider$data_release(emitterProvider.get());
  }
}
