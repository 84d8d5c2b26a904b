/*
 * Builds the core component from a single Context. The implementation turns that context into
 * SharedPreferences, a Glide RequestManager, schedulers, resources and version data. The
 * preferences and request manager sit behind SingleCheck providers, so each is created on first
 * request and then reused; most other accessors call their provide method on every request.
 * clientId() derives its value from the same preferences object that systemPreferences() returns.
 */
package app.di3;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import com.bumptech.glide.RequestManager;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ContextComponent {
  public static CoreComponent.CoreComponentBuilder builder() {
    return new ContextComponentBuilder();
  }

  /**
   * withContext throws NullPointerException on null. build() without a context throws
   * IllegalStateException.
   */
  private static final class ContextComponentBuilder implements CoreComponent.CoreComponentBuilder {
    private Context context;

    @Override
    public ContextComponentBuilder withContext(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public CoreComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new ContextComponentImpl(context);
    }
  }

  private static final class ContextComponentImpl implements CoreComponent {
    private final Context context;

    private final ContextComponentImpl contextComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<SharedPreferences> defaultPreferencesProvider;

    private Provider<SharedPreferences> appPreferencesProvider;

    private Provider<SharedPreferences> userPreferencesProvider;

    private Provider<SharedPreferences> cachePreferencesProvider;

    private Provider<RequestManager> glideProvider;

    private ContextComponentImpl(Context context) {
      this.context = context;
      initialize(context);

    }

    /**
     * contextProvider must be assigned first because each factory below captures it when created.
     */
    private void initialize(final Context context) {
      this.contextProvider = InstanceFactory.create(context);
      // SingleCheck caches the first result without locking, so two threads racing on first use
      // may each create one. This provider backs systemPreferences() and clientId(); the next
      // three back tutorialPreferences(), settingsPreferences() and preferences(), in that order.
      this.defaultPreferencesProvider = SingleCheck.provider(UserPreferencesFactory.create(contextProvider));
      this.appPreferencesProvider = SingleCheck.provider(SharedPreferencesFactory.create(contextProvider));
      this.userPreferencesProvider = SingleCheck.provider(DefaultSharedPreferencesFactory.create(contextProvider));
      this.cachePreferencesProvider = SingleCheck.provider(AppPreferencesFactory.create(contextProvider));
      // Backs glideRequestManager(), so every caller of this component shares one RequestManager.
      this.glideProvider = SingleCheck.provider(GlideRequestManagerFactory.create(contextProvider));
    }

    @Override
    public Context context() {
      return context;
    }

    @Override
    public RequestManager glideRequestManager() {
      return glideProvider.get();
    }

    /**
     * Not cached here: each call goes back to AndroidModule.
     */
    @Override
    public Scheduler ioScheduler() {
      return IoSchedulerFactory.provideIoScheduler();
    }

    @Override
    public Scheduler mainScheduler() {
      return MainSchedulerFactory.provideMainScheduler();
    }

    @Override
    public ContentResolver contentResolver() {
      return ContentResolverFactory.provideContentResolver(context);
    }

    /**
     * Looks up the Resources through ResourcesFactory on every call before computing the density.
     */
    @Override
    public float density() {
      return AndroidModule.Companion.density(getResources());
    }

    /**
     * Recomputed on every call from the cached preferences object; a null id throws
     * NullPointerException inside the provide method.
     */
    @Override
    public String clientId() {
      return PrefsStringFactory.providePrefsString(defaultPreferencesProvider.get());
    }

    @Override
    public SharedPreferences tutorialPreferences() {
      return appPreferencesProvider.get();
    }

    @Override
    public SharedPreferences systemPreferences() {
      return defaultPreferencesProvider.get();
    }

    @Override
    public SharedPreferences settingsPreferences() {
      return userPreferencesProvider.get();
    }

    @Override
    public SharedPreferences preferences() {
      return cachePreferencesProvider.get();
    }

    /**
     * Derived from the context through AndroidModule on each call, with no caching.
     */
    @Override
    public int versionCode() {
      return AndroidModule.Companion.versionCode(context);
    }

    @Override
    public String versionName() {
      return ContextStringFactory.provideContextString(context);
    }

    private Resources getResources() {
      return ResourcesFactory.provideResources(context);
    }
  }
}
