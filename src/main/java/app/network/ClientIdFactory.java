/*
 * Stateless factory exposing the String from NetworkModule.Companion.provideClientId through one
 * shared instance; nothing is cached, so each get() asks the module again.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientIdFactory implements Factory<String> {
  @Override
  public String get() {
    return provideClientId();
  }

  public static ClientIdFactory create() {
    // The holder class is initialized on first use, so the JVM creates the single instance once
    // and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static String provideClientId() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideClientId());
  }

  private static final class InstanceHolder {
    private static final ClientIdFactory INSTANCE = new ClientIdFactory();
  }
}
