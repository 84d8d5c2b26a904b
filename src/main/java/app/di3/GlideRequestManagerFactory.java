/*
 * Supplies a Glide RequestManager for a Context. Each get() asks the context provider again and
 * builds through AndroidModule, so any caching is left to the caller, as ContextComponent does
 * with SingleCheck. A null manager throws NullPointerException.
 */
package app.di3;

import android.content.Context;
import com.bumptech.glide.RequestManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GlideRequestManagerFactory implements Factory<RequestManager> {
  private final Provider<Context> contextProvider;

  public GlideRequestManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestManager get() {
    return provideGlideRequestManager(contextProvider.get());
  }

  public static GlideRequestManagerFactory create(Provider<Context> contextProvider) {
    return new GlideRequestManagerFactory(contextProvider);
  }

  public static RequestManager provideGlideRequestManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AndroidModule.Companion.glideRequestManager(context));
  }
}
