/*
 * Stateless factory for the API endpoint string from ApiEndpoints.Companion.provideApiEndpoint,
 * reached through one lazily created instance.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProvider implements Factory<String> {
  @Override
  public String get() {
    return provideString();
  }

  public static StringProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideString() {
    // Nothing is cached, and a null endpoint throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiEndpoints.Companion.provideApiEndpoint());
  }

  private static final class InstanceHolder {
    private static final StringProvider INSTANCE = new StringProvider();
  }
}
