/*
 * A Dagger Factory: the preferences are not read when it is built but requested from the provider
 * inside each get(), and nothing is cached between calls; create() only wraps the constructor.
 */
package session;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SessionStore over the preferences on every get().
 */
public final class SessionStoreFactory implements Factory<SessionStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  public SessionStoreFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SessionStore get() {
    return new SessionStore(preferencesProvider.get());
  }

  public static SessionStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new SessionStoreFactory(preferencesProvider);
  }
}
