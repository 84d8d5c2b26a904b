/*
 * A Dagger Factory for LogoutPresenter. It holds four providers, and on each get() it pulls one
 * value from every provider and passes them to a new presenter. Whether the session store,
 * repository, view or scheduler are shared is therefore decided by those providers, not here.
 */
package logout;

import auth.logout.LogoutPresenter;
import auth.logout.LogoutView;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import session.SessionStore;

import user.UserRepository;

/**
 * Builds a new LogoutPresenter on every get(), from the session store, the user repository, the
 * view and the scheduler.
 */
public final class LogoutInteractor implements Factory<LogoutPresenter> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LogoutView> logoutViewProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Providers are stored as given with no null check; a null provider fails only when get() runs.
   */
  public LogoutInteractor(Provider<SessionStore> sessionStoreProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<LogoutView> logoutViewProvider,
      Provider<Scheduler> schedulerProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.logoutViewProvider = logoutViewProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LogoutPresenter get() {
    // Arguments go in the presenter constructor's order: session store, user repository, view,
    // scheduler.
    return new LogoutPresenter(sessionStoreProvider.get(), userRepositoryProvider.get(),
        logoutViewProvider.get(), schedulerProvider.get());
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static LogoutInteractor create(Provider<SessionStore> sessionStoreProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<LogoutView> logoutViewProvider,
      Provider<Scheduler> schedulerProvider) {
    return new LogoutInteractor(sessionStoreProvider, userRepositoryProvider, logoutViewProvider,
        schedulerProvider);
  }
}
