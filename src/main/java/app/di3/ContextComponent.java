package app.di3;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * Graph built around one Context; every preference store and the Glide manager come from it.
 */
public final class ContextComponent {
  public static CoreComponent.CoreComponentBuilder builder() {
    return new ContextComponentBuilder();
  }

  private static final class ContextComponentBuilder implements CoreComponent.CoreComponentBuilder {
    private Context context;

    @Override
    public ContextComponentBuilder withContext(Context context) {
      this.context = lm.e_2.b(context);
      return this;
    }

    @Override
    public CoreComponent build() {
      lm.e_2.a(context, Context.class);
      return new ContextComponentImpl(context);
    }
  }

  private static final class ContextComponentImpl implements CoreComponent {
    private final Context context;

    private final ContextComponentImpl contextComponentImpl = this;

    private rn.a_2<Context> contextProvider;

    private rn.a_2<SharedPreferences> defaultPreferencesProvider;

    private rn.a_2<SharedPreferences> appPreferencesProvider;

    private rn.a_2<SharedPreferences> userPreferencesProvider;

    private rn.a_2<SharedPreferences> cachePreferencesProvider;

    private rn.a_2<com.bumptech.glide.k_2> glideProvider;

    private ContextComponentImpl(Context context) {
      this.context = context;
      initialize(context);

    }

    private void initialize(final Context context) {
      // contextProvider comes first because every factory below takes it, and an unset field would
      // pass null.
      this.contextProvider = lm.d_2.a(context);
      // Field names and roles differ. This UserPreferencesFactory store backs systemPreferences()
      // and clientId(), SharedPreferencesFactory backs tutorialPreferences(),
      // DefaultSharedPreferencesFactory backs settingsPreferences(), and AppPreferencesFactory
      // backs preferences().
      this.defaultPreferencesProvider = lm.f_2.a(UserPreferencesFactory.create(contextProvider));
      this.appPreferencesProvider = lm.f_2.a(SharedPreferencesFactory.create(contextProvider));
      this.userPreferencesProvider = lm.f_2.a(DefaultSharedPreferencesFactory.create(contextProvider));
      this.cachePreferencesProvider = lm.f_2.a(AppPreferencesFactory.create(contextProvider));
      this.glideProvider = lm.f_2.a(GlideRequestManagerFactory.create(contextProvider));
    }

    @Override
    public Context context() {
      return context;
    }

    @Override
    public com.bumptech.glide.k_2 glideRequestManager() {
      return glideProvider.get();
    }

    @Override
    public nm.u_2 ioScheduler() {
      // Schedulers are not kept here; each call asks the module again.
      return IoSchedulerFactory.provideIoScheduler();
    }

    @Override
    public nm.u_2 mainScheduler() {
      return MainSchedulerFactory.provideMainScheduler();
    }

    @Override
    public ContentResolver contentResolver() {
      return ContentResolverFactory.provideContentResolver(context);
    }

    @Override
    public float displaySize() {
      // Returns the screen density from Resources, looked up on each call.
      return AndroidModule.providers.provideDensity(getResources());
    }

    @Override
    public String clientId() {
      // Reads the client id from the same store that systemPreferences() returns.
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

    @Override
    public int versionCode() {
      // Version values are read from the Context on each call, not stored.
      return AndroidModule.providers.provideVersionCode(context);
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
