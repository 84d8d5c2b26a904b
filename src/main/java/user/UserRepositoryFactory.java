/*
 * Dagger Factory for UserRepository. create stores the three providers. Each get() asks every
 * provider once and passes the values to a new UserRepository in constructor order. Nothing is
 * cached, so two get() calls give two separate repositories.
 */
package user;

import android.content.SharedPreferences;

import com.zenrizo.clean.data.base.database.AppDatabase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new UserRepository on every get().
 */
public final class UserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  public UserRepositoryFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<Scheduler> schedulerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UserRepository get() {
    // AppDatabase fills the RoomDatabase parameter whose tables logout clears. The scheduler is
    // the one that logout subscribes on.
    return new UserRepository(preferencesProvider.get(), appDatabaseProvider.get(), schedulerProvider.get());
  }

  public static UserRepositoryFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<Scheduler> schedulerProvider) {
    return new UserRepositoryFactory(preferencesProvider, appDatabaseProvider, schedulerProvider);
  }
}
