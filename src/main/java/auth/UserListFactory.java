/*
 * A Dagger factory that puts together the OkHttp authenticator which refreshes expired tokens. It
 * holds five providers: the session store, the auth REST API, the logout presenter, and the client
 * id and secret. It reads none of them until get() is called.
 */
package auth;

import auth.logout.LogoutPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import session.SessionStore;

import signin.AuthRestApi;

/**
 * Builds a new UserListRepository on every get(); DaggerComponent caches it with DoubleCheck.
 */
public final class UserListFactory implements Factory<UserListRepository> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<AuthRestApi> authRestApiProvider;

  private final Provider<LogoutPresenter> logoutPresenterProvider;

  /**
   * The client id and the client secret are both Provider<String>, so only their position tells
   * them apart. Swapping them still compiles, but the token-refresh call would then send the two
   * credentials reversed.
   */
  private final Provider<String> clientIdProvider;

  private final Provider<String> clientSecretProvider;

  public UserListFactory(Provider<SessionStore> sessionStoreProvider,
      Provider<AuthRestApi> authRestApiProvider, Provider<LogoutPresenter> logoutPresenterProvider,
      Provider<String> clientIdProvider, Provider<String> clientSecretProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.authRestApiProvider = authRestApiProvider;
    this.logoutPresenterProvider = logoutPresenterProvider;
    this.clientIdProvider = clientIdProvider;
    this.clientSecretProvider = clientSecretProvider;
  }

  @Override
  public UserListRepository get() {
    // Each provider is asked for its value at this moment, not when the factory is built. The
    // arguments follow the order of UserListRepository's constructor: store, API, presenter, id,
    // secret.
    return new UserListRepository(sessionStoreProvider.get(), authRestApiProvider.get(),
        logoutPresenterProvider.get(), clientIdProvider.get(), clientSecretProvider.get());
  }

  /**
   * Takes the same five providers in the same order as the constructor and only forwards them to
   * it.
   */
  public static UserListFactory create(Provider<SessionStore> sessionStoreProvider,
      Provider<AuthRestApi> authRestApiProvider, Provider<LogoutPresenter> logoutPresenterProvider,
      Provider<String> clientIdProvider, Provider<String> clientSecretProvider) {
    return new UserListFactory(sessionStoreProvider, authRestApiProvider, logoutPresenterProvider,
        clientIdProvider, clientSecretProvider);
  }
}
