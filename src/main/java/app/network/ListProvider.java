/*
 * Stateless factory for the interceptor list from Interceptors.Companion.provideInterceptors,
 * shared through a lazily initialized single instance. Each get() calls the module again.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.Interceptor;

public final class ListProvider implements Factory<List<? extends Interceptor>> {
  @Override
  public List<? extends Interceptor> get() {
    return provideInterceptors();
  }

  public static ListProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<? extends Interceptor> provideInterceptors() {
    // A null list throws NullPointerException instead of reaching the client builder.
    return Preconditions.checkNotNullFromProvides(Interceptors.Companion.provideInterceptors());
  }

  private static final class InstanceHolder {
    private static final ListProvider INSTANCE = new ListProvider();
  }
}
