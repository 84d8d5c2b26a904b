package app.di3;

import com.appsflyer.AppsFlyerLib;

public final class AppsFlyerLibFactory implements lm.c_2<AppsFlyerLib> {
  @Override
  public AppsFlyerLib get() {
    return provideAppsFlyerLib();
  }

  public static AppsFlyerLibFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyerLib provideAppsFlyerLib() {
    return lm.e_2.e(ExternalServicesModule.providers.provideAppsFlyerLib());
  }

  /**
   * Holder idiom: INSTANCE is built once, on the first create(), under JVM class-init locking.
   */
  private static final class InstanceHolder {
    private static final AppsFlyerLibFactory INSTANCE = new AppsFlyerLibFactory();
  }
}
