/*
 * Exposes to the Dagger graph an Observable of String and Boolean pairs obtained from
 * UserDataModule.profileRepositoryParticipateStreamProvider$data_release. The only dependency is a
 * ProfileDataRepository.Participate emitter provider. get() resolves it, passes it to the static
 * method, and returns the stream once checkNotNull confirms it is not null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.user.ProfileDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Pair;

public final class UserDataModule_ProfileRepositoryParticipateStreamProvider$data_releaseFactory
    implements Factory<Observable<Pair<String, Boolean>>> {
  /**
   * Resolved on each get(), not when the factory is built.
   */
  private final Provider<ProfileDataRepository.Participate> emitterProvider;

  public UserDataModule_ProfileRepositoryParticipateStreamProvider$data_releaseFactory(
      Provider<ProfileDataRepository.Participate> emitterProvider) {
    this.emitterProvider = emitterProvider;
  }

  public static UserDataModule_ProfileRepositoryParticipateStreamProvider$data_releaseFactory create(
      Provider<ProfileDataRepository.Participate> emitterProvider) {
    return new UserDataModule_ProfileRepositoryParticipateStreamProvider$data_releaseFactory(
        emitterProvider);
  }

  /**
   * Lets callers holding an emitter obtain the stream without a provider. A null stream from the
   * module raises a NullPointerException with the message below.
   */
  public static Observable<Pair<String, Boolean>>
      profileRepositoryParticipateStreamProvider$data_release(
          ProfileDataRepository.Participate emitter) {
    return Preconditions.checkNotNull(
        UserDataModule.profileRepositoryParticipateStreamProvider$data_release(emitter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Observable<Pair<String, Boolean>> get() {
    return profileRepositoryParticipateStreamProvider$data_release(emitterProvider.get());
  }
}
