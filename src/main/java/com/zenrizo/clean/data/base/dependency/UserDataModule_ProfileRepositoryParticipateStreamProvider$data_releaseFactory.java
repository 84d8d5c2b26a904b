package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.user.ProfileDataRepository;

import g.c.Factory;
import g.c.Preconditions;

import i.a.p_2;

import k.a.Provider;

import kotlin.Pair;

/**
 * Supplies a stream of string and boolean pairs built by UserDataModule from the Participate
 * emitter.
 */
public final class UserDataModule_ProfileRepositoryParticipateStreamProvider$data_releaseFactory
    implements Factory<p_2<Pair<String, Boolean>>> {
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
   * Callable directly with an emitter already in hand. A null from the module method is rejected
   * with the message below.
   */
  public static p_2<Pair<String, Boolean>>
      profileRepositoryParticipateStreamProvider$data_release(
          ProfileDataRepository.Participate emitter) {
    return Preconditions.checkNotNull(
        UserDataModule.profileRepositoryParticipateStreamProvider$data_release(emitter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks for the emitter again and rebuilds the stream through the module method;
   * nothing is stored here.
   */
  @Override
  public p_2<Pair<String, Boolean>> get() {
    return profileRepositoryParticipateStreamProvider$data_release(emitterProvider.get());
  }
}
