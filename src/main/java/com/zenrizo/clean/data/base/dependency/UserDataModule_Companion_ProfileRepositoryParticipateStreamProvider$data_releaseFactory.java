package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.user.ProfileDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Pair;

/**
 * Exposes an Observable of Pair<String, Boolean> built from ProfileDataRepository.Participate.
 * Unlike the page-seed factories, it has a single dependency and takes no ExceptionLogger.
 */
public final class UserDataModule_Companion_ProfileRepositoryParticipateStreamProvider$data_releaseFactory implements Factory<Observable<Pair<String, Boolean>>> {
  private final Provider<ProfileDataRepository.Participate> emitterProvider;

  public UserDataModule_Companion_ProfileRepositoryParticipateStreamProvider$data_releaseFactory(
      Provider<ProfileDataRepository.Participate> emitterProvider) {
    this.emitterProvider = emitterProvider;
  }

  @Override
  public Observable<Pair<String, Boolean>> get() {
    // The stream is not kept here: each call fetches the Participate instance and calls the module
    // method again.
    return profileRepositoryParticipateStreamProvider$data_release(emitterProvider.get());
  }

  public static UserDataModule_Companion_ProfileRepositoryParticipateStreamProvider$data_releaseFactory create(
      Provider<ProfileDataRepository.Participate> emitterProvider) {
    return new UserDataModule_Companion_ProfileRepositoryParticipateStreamProvider$data_releaseFactory(emitterProvider);
  }

  public static Observable<Pair<String, Boolean>> profileRepositoryParticipateStreamProvider$data_release(
      ProfileDataRepository.Participate emitter) {
    // The module's stream passes through Preconditions.checkNotNull before it is handed out.
    return Preconditions.checkNotNull(UserDataModule.Companion.profileRepositoryParticipateStreamProvider$data_release(emitter));
  }
}
