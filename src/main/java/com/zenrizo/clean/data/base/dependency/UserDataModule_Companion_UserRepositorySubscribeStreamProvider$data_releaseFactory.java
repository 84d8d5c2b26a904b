/*
 * Exposes a Flowable of String and Boolean pairs for Dagger, obtained by passing a
 * UserDataRepository.Subscribe from its provider to the UserDataModule.Companion stream method.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.user.UserDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

import kotlin.Pair;

public final class UserDataModule_Companion_UserRepositorySubscribeStreamProvider$data_releaseFactory implements Factory<Flowable<Pair<String, Boolean>>> {
  private final Provider<UserDataRepository.Subscribe> emitterProvider;

  public UserDataModule_Companion_UserRepositorySubscribeStreamProvider$data_releaseFactory(
      Provider<UserDataRepository.Subscribe> emitterProvider) {
    this.emitterProvider = emitterProvider;
  }

  /**
   * Every call fetches the Subscribe instance and asks the module for the stream again; whether
   * callers share one Flowable depends on what the module method returns.
   */
  @Override
  public Flowable<Pair<String, Boolean>> get() {
    return userRepositorySubscribeStreamProvider$data_release(emitterProvider.get());
  }

  public static UserDataModule_Companion_UserRepositorySubscribeStreamProvider$data_releaseFactory create(
      Provider<UserDataRepository.Subscribe> emitterProvider) {
    return new UserDataModule_Companion_UserRepositorySubscribeStreamProvider$data_releaseFactory(emitterProvider);
  }

  /**
   * Fails with a NullPointerException if the module method returns a null Flowable.
   */
  public static Flowable<Pair<String, Boolean>> userRepositorySubscribeStreamProvider$data_release(
      UserDataRepository.Subscribe emitter) {
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.userRepositorySubscribeStreamProvider$data_release(emitter));
  }
}
