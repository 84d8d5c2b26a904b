/*
 * Supplies SelfDataRepository objects through Dagger's Factory interface. The factory holds five
 * providers: the preferences cache, the self API repository, the profile data repository and two
 * local storage repositories that are each built from a SharedPreferences. get() resolves them in
 * that order and passes them to newInstance, which calls the SelfDataRepository constructor, so
 * each call builds a new repository.
 */
package com.zenrizo.clean.data.self;

import com.zenrizo.clean.data.user.ProfileDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfDataRepository_Factory implements Factory<SelfDataRepository> {
  private final Provider<PreferencesCache> preferencesCacheProvider;

  private final Provider<SelfApiRepository> apiRepositoryProvider;

  private final Provider<ProfileDataRepository> profileDataRepositoryProvider;

  private final Provider<SelfLocalStorageRepository> persistanceRepositoryProvider;

  /**
   * Holds the SavedUserLocalStorageRepository provider. It is kept separate from
   * persistanceRepositoryProvider even though both repositories are built from a SharedPreferences
   * provider.
   */
  private final Provider<SavedUserLocalStorageRepository> previousSavedUserPersistanceRepositoryProvider;

  /**
   * All five parameter types differ, so a swapped argument here fails to compile, unlike the two
   * notification providers in PreferencesObservableFactory_Factory.
   */
  public SelfDataRepository_Factory(Provider<PreferencesCache> preferencesCacheProvider,
      Provider<SelfApiRepository> apiRepositoryProvider,
      Provider<ProfileDataRepository> profileDataRepositoryProvider,
      Provider<SelfLocalStorageRepository> persistanceRepositoryProvider,
      Provider<SavedUserLocalStorageRepository> previousSavedUserPersistanceRepositoryProvider) {
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.profileDataRepositoryProvider = profileDataRepositoryProvider;
    this.persistanceRepositoryProvider = persistanceRepositoryProvider;
    this.previousSavedUserPersistanceRepositoryProvider = previousSavedUserPersistanceRepositoryProvider;
  }

  public static SelfDataRepository_Factory create(
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<SelfApiRepository> apiRepositoryProvider,
      Provider<ProfileDataRepository> profileDataRepositoryProvider,
      Provider<SelfLocalStorageRepository> persistanceRepositoryProvider,
      Provider<SavedUserLocalStorageRepository> previousSavedUserPersistanceRepositoryProvider) {
    return new SelfDataRepository_Factory(preferencesCacheProvider, apiRepositoryProvider, profileDataRepositoryProvider, persistanceRepositoryProvider, previousSavedUserPersistanceRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can build the repository without
   * going through providers.
   */
  public static SelfDataRepository newInstance(PreferencesCache preferencesCache,
      SelfApiRepository apiRepository, ProfileDataRepository profileDataRepository,
      SelfLocalStorageRepository persistanceRepository,
      SavedUserLocalStorageRepository previousSavedUserPersistanceRepository) {
    return new SelfDataRepository(preferencesCache, apiRepository, profileDataRepository, persistanceRepository, previousSavedUserPersistanceRepository);
  }

  @Override
  public SelfDataRepository get() {
    // A failure in any provider propagates out of get(), and no SelfDataRepository is constructed.
    return newInstance(preferencesCacheProvider.get(), apiRepositoryProvider.get(), profileDataRepositoryProvider.get(), persistanceRepositoryProvider.get(), previousSavedUserPersistanceRepositoryProvider.get());
  }
}
