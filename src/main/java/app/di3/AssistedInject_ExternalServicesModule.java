package app.di3;

import dagger.Module;

/**
 * The module that AssistedInject generates for ExternalServicesModule, written by hand. The
 * analytics graph builds its assisted factories itself (AnalyticsComponent), so it binds nothing.
 */
@Module
public abstract class AssistedInject_ExternalServicesModule {
  private AssistedInject_ExternalServicesModule() {
  }
}
