/*
 * Supplies the AppsFlyerLib through a stateless factory. create() always returns the single holder
 * instance, which the JVM initialises on first use, and a null library throws
 * NullPointerException.
 */
package app.di3;

import com.appsflyer.AppsFlyerLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppsFlyerLibFactory implements Factory<AppsFlyerLib> {
  @Override
  public AppsFlyerLib get() {
    return provideAppsFlyerLib();
  }

  public static AppsFlyerLibFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyerLib provideAppsFlyerLib() {
    return Preconditions.checkNotNullFromProvides(ExternalServicesModule.Companion.createAppsFlyer());
  }

  private static final class InstanceHolder {
    private static final AppsFlyerLibFactory INSTANCE = new AppsFlyerLibFactory();
  }
}
