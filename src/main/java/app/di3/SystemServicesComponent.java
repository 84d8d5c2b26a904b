/*
 * Builds the application-level component from an Application instance. The implementation stores
 * only that reference and computes every other value on each call through a provide method, with
 * no caching. This covers the asset, input-method, notification and window managers, and the
 * display size and width.
 */
package app.di3;

import android.app.Application;
import android.app.NotificationManager;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SystemServicesComponent {
  public static ApplicationComponent.ApplicationComponentBuilder builder() {
    return new SystemServicesBuilder();
  }

  /**
   * withApplication throws NullPointerException on null, and build() throws IllegalStateException
   * if no application was given.
   */
  private static final class SystemServicesBuilder implements ApplicationComponent.ApplicationComponentBuilder {
    private Application application;

    @Override
    public SystemServicesBuilder withApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new SystemServicesComponentImpl(application);
    }
  }

  private static final class SystemServicesComponentImpl implements ApplicationComponent {
    private final Application application;

    private final SystemServicesComponentImpl systemServicesComponentImpl = this;

    private SystemServicesComponentImpl(Application application) {
      this.application = application;

    }

    @Override
    public Application application() {
      return application;
    }

    @Override
    public AssetManager assetManager() {
      return AssetManagerFactory.provideAssetManager(application);
    }

    /**
     * Each call repeats the whole chain: the window manager, then the default display, then the
     * point built from that display.
     */
    @Override
    public Point displaySize() {
      return DisplaySizeFactory.providePoint(getDefaultDisplay());
    }

    private Display getDefaultDisplay() {
      return DisplayFactory.provideDisplay(getWindowManager());
    }

    /**
     * Goes through displaySize(), so it repeats the full display lookup each time.
     */
    @Override
    public int displayWidth() {
      return UiModule.Companion.displayWidth(displaySize());
    }

    @Override
    public InputMethodManager inputMethodManager() {
      return InputMethodManagerFactory.provideInputMethodManager(application);
    }

    @Override
    public Scheduler mainScheduler() {
      return SchedulerFactory.provideScheduler();
    }

    @Override
    public NotificationManager notificationManager() {
      return NotificationManagerFactory.provideNotificationManager(application);
    }

    /**
     * Built from ConfigFactory over SourceFactory's result; neither call uses the application.
     */
    @Override
    public ObjectWatcher objectWatcher() {
      return ConfigFactory.provideConfig(SourceFactory.provideSource());
    }

    /**
     * Also used internally by getDefaultDisplay(), so each display query fetches the window
     * manager again.
     */
    public WindowManager getWindowManager() {
      return WindowManagerFactory.provideWindowManager(application);
    }
  }
}
