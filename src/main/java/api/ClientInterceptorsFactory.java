/*
 * Both providers are read only in get(), so each ClientInterceptors takes the session store and
 * the host set current at that call; create() only wraps the constructor.
 */
package api;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import session.SessionStore;

/**
 * Builds a new ClientInterceptors on every get() from the session store and the API's hosts.
 */
public final class ClientInterceptorsFactory implements Factory<ClientInterceptors> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<Set<String>> hostsProvider;

  public ClientInterceptorsFactory(Provider<SessionStore> sessionStoreProvider,
      Provider<Set<String>> hostsProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.hostsProvider = hostsProvider;
  }

  @Override
  public ClientInterceptors get() {
    // The host set is captured per interceptor, so a different set provided later does not reach
    // interceptors already built.
    return new ClientInterceptors(sessionStoreProvider.get(), hostsProvider.get());
  }

  public static ClientInterceptorsFactory create(Provider<SessionStore> sessionStoreProvider,
      Provider<Set<String>> hostsProvider) {
    return new ClientInterceptorsFactory(sessionStoreProvider, hostsProvider);
  }
}
