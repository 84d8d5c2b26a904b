/*
 * Builds the base OkHttpClient by handing an interceptor list from its provider to
 * NetworkModule.Companion.provideBaseOkHttpClient. DaggerComponent memoizes the result and uses it
 * as the root of both client stacks.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ListFactory implements Factory<OkHttpClient> {
  private final Provider<List<? extends Interceptor>> listProvider;

  public ListFactory(Provider<List<? extends Interceptor>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public OkHttpClient get() {
    // The list is fetched on each get(); with ListProvider as its source, the module is asked
    // again every time.
    return provideOkHttpClient(listProvider.get());
  }

  public static ListFactory create(Provider<List<? extends Interceptor>> listProvider) {
    return new ListFactory(listProvider);
  }

  public static OkHttpClient provideOkHttpClient(List<? extends Interceptor> list) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideBaseOkHttpClient(list));
  }
}
