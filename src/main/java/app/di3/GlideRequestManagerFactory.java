package app.di3;

import android.content.Context;

/**
 * Supplies Glide's request manager for a Context. ContextComponent wraps it once in initialize()
 * and serves glideRequestManager() from that provider.
 */
public final class GlideRequestManagerFactory implements lm.c_2<com.bumptech.glide.k_2> {
  private final rn.a_2<Context> contextProvider;

  public GlideRequestManagerFactory(rn.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public com.bumptech.glide.k_2 get() {
    return provideGlideRequestManager(contextProvider.get());
  }

  public static GlideRequestManagerFactory create(rn.a_2<Context> contextProvider) {
    return new GlideRequestManagerFactory(contextProvider);
  }

  public static com.bumptech.glide.k_2 provideGlideRequestManager(Context context) {
    return lm.e_2.e(AndroidModule.providers.provideGlideRequestManager(context));
  }
}
