/*
 * Stateless factory for the String returned by NetworkModule.Companion.provideClientSecret; it
 * caches nothing, so each get() calls the module again.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientSecretFactory implements Factory<String> {
  @Override
  public String get() {
    return provideClientSecret();
  }

  public static ClientSecretFactory create() {
    // Returns the one instance held by InstanceHolder, which the JVM creates lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provideClientSecret() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideClientSecret());
  }

  private static final class InstanceHolder {
    private static final ClientSecretFactory INSTANCE = new ClientSecretFactory();
  }
}
