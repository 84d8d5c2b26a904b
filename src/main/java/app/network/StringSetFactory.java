/*
 * Maps one String (the endpoint, in DaggerComponent) to a Set via
 * NetworkModule.Companion.provideStringSet; ClientInterceptorsFactory consumes the resulting set.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class StringSetFactory implements Factory<Set<String>> {
  private final Provider<String> stringProvider;

  public StringSetFactory(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public Set<String> get() {
    // The source string is fetched on every get(), and the set is requested from the module each
    // time.
    return provideStringSet(stringProvider.get());
  }

  public static StringSetFactory create(Provider<String> stringProvider) {
    return new StringSetFactory(stringProvider);
  }

  public static Set<String> provideStringSet(String string) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideStringSet(string));
  }
}
