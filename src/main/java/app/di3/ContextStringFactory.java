package app.di3;

import android.content.Context;

/**
 * The String supplied is the app's version name, read through AndroidModule from the Context.
 */
public final class ContextStringFactory implements lm.c_2<String> {
  private final rn.a_2<Context> contextProvider;

  public ContextStringFactory(rn.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideContextString(contextProvider.get());
  }

  public static String provideContextString(Context context) {
    return lm.e_2.e(AndroidModule.providers.provideVersionName(context));
  }
}
