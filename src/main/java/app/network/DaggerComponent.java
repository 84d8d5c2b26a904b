/*
 * Assembles the network object graph behind NetworkComponent. A builder collects a CoreComponent,
 * a DatabaseComponent and a LogoutView, and the component then wires this package's factories into
 * two HTTP stacks. The first runs from the base OkHttpClient through ApiProvider and
 * ConverterFactory to a Retrofit and an AuthRestApi. The second adds the UserListRepository
 * (itself built on that AuthRestApi) and the ClientInterceptors in ClientFactory, then builds a
 * second Retrofit in RepositoryFactory. Singletons live in DoubleCheck or SingleCheck providers
 * set up once in initialize, while the repositories, SessionStore and LogoutPresenter are created
 * anew on each call.
 */
package app.network;

import android.content.SharedPreferences;

import api.ApiConfig;
import api.ApiConfigFactory;
import api.ClientInterceptors;
import api.ClientInterceptorsFactory;

import app.di3.CoreComponent;

import auth.UserListFactory;
import auth.UserListRepository;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.base.dependency.DatabaseComponent;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Set;

import javax.inject.Provider;

import logout.LogoutInteractor;
import auth.logout.LogoutPresenter;
import auth.logout.LogoutView;

import io.reactivex.Scheduler;

import okhttp3.OkHttpClient;

import registration2.RegisterRepository;
import registration2.RegisterRestApi;

import retrofit2.Retrofit;

import session.SessionStore;
import session.SessionStoreFactory;

import signin.AuthRestApi;
import signin.SignInRepository;

import user.UserRepository;
import user.UserRepositoryFactory;

public final class DaggerComponent {
  /**
   * Callers must supply all three dependencies before calling build().
   */
  public static NetworkComponent.Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * Holds the inputs until build(). Each setter rejects null at once and returns the same builder
   * for chaining; if a setter is called twice, the last value wins.
   */
  private static final class ComponentBuilder implements NetworkComponent.Builder {
    private CoreComponent coreComponent;

    private DatabaseComponent databaseComponent;

    private LogoutView logoutView;

    @Override
    public ComponentBuilder with(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public ComponentBuilder withLogoutPresentation(LogoutView logoutView) {
      this.logoutView = Preconditions.checkNotNull(logoutView);
      return this;
    }

    @Override
    public ComponentBuilder with(DatabaseComponent databaseComponent) {
      this.databaseComponent = Preconditions.checkNotNull(databaseComponent);
      return this;
    }

    @Override
    public NetworkComponent build() {
      // If any dependency was never set, checkBuilderRequirement throws IllegalStateException
      // naming the missing class, before a component exists.
      Preconditions.checkBuilderRequirement(logoutView, LogoutView.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(databaseComponent, DatabaseComponent.class);
      return new ComponentImpl(coreComponent, databaseComponent, logoutView);
    }
  }

  /**
   * All scoped state lives in this instance's provider fields, so memoized objects are never
   * shared between two components.
   */
  private static final class ComponentImpl implements NetworkComponent {
    private final LogoutView logoutView;

    private final CoreComponent coreComponent;

    private final DatabaseComponent databaseComponent;

    private final ComponentImpl self = this;

    private Provider<Moshi> moshiProvider;

    private Provider<Retrofit.Builder> builderProvider;

    /**
     * Memoized base client; it is the starting point of both client stacks below.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<SharedPreferences> preferencesProvider;

    private Provider<SessionStore> sessionStoreProvider;

    private Provider<Float> densityProvider;

    /**
     * Supplies CoreComponent.clientId() to ApiConfigFactory; the endpoint String comes from
     * StringProvider instead.
     */
    private Provider<String> stringProvider;

    private Provider<ApiConfig> apiConfigProvider;

    /**
     * Client from ApiProvider, returned by okHttpClient() and used by the first Retrofit.
     */
    private Provider<OkHttpClient> okHttpClientProvider2;

    private Provider<Retrofit> retrofitProvider;

    private Provider<AuthRestApi> authRestApiProvider;

    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<LogoutView> logoutViewProvider;

    private Provider<Scheduler> schedulerProvider2;

    private Provider<LogoutPresenter> logoutPresenterProvider;

    private Provider<UserListRepository> userListRepositoryProvider;

    private Provider<Set<String>> setProvider;

    private Provider<ClientInterceptors> clientInterceptorsProvider;

    /**
     * Client from ClientFactory, returned by authOkHttpClient() and used by the second Retrofit.
     */
    private Provider<OkHttpClient> okHttpClientProvider3;

    private Provider<Retrofit> retrofitProvider2;

    private ComponentImpl(CoreComponent coreComponentParam, DatabaseComponent databaseComponentParam,
        LogoutView logoutViewParam) {
      this.logoutView = logoutViewParam;
      this.coreComponent = coreComponentParam;
      this.databaseComponent = databaseComponentParam;
      initialize(coreComponentParam, databaseComponentParam, logoutViewParam);
    }

    /**
     * Builds a fresh UserRepository on each call from the core component's preferences and IO
     * scheduler and the app database. A null from any of those accessors throws
     * NullPointerException.
     */
    private UserRepository userRepository() {
      return new UserRepository(Preconditions.<SharedPreferences>checkNotNullFromComponent(coreComponent.tutorialPreferences()), Preconditions.<AppDatabase>checkNotNullFromComponent(databaseComponent.appDatabase()), Preconditions.<Scheduler>checkNotNullFromComponent(coreComponent.ioScheduler()));
    }

    private AuthRestApi authRestApi() {
      // Uses the scoped first-stack Retrofit, so every AuthRestApi shares one client, but the API
      // object is rebuilt on each call.
      return ProcessorFactory.createAuthRestApi(retrofitProvider.get());
    }

    private RegisterRestApi registerRestApi() {
      return StoreFactory.provideRegisterRestApi(retrofitProvider.get());
    }

    /**
     * Order matters here. Each create call captures the current value of the provider fields
     * passed to it, so a provider must be assigned before any later line uses it. Moving a line
     * above its inputs would capture null and fail on the first get().
     */
    private void initialize(final CoreComponent coreComponentParam,
        final DatabaseComponent databaseComponentParam, final LogoutView logoutViewParam) {
      // SingleCheck caches Moshi without locking, so racing threads may build it more than once
      // before one value is kept.
      this.moshiProvider = SingleCheck.provider(MoshiFactory.create());
      // The builder provider is unscoped, so each of the two Retrofits asks for its own builder.
      this.builderProvider = ConfigFactory.create(StringProvider.create(), moshiProvider);
      // Memoized so that both stacks share one base client.
      this.okHttpClientProvider = DoubleCheck.provider(ListFactory.create(ListProvider.create()));
      this.preferencesProvider = new PreferencesProvider(coreComponentParam);
      this.sessionStoreProvider = SessionStoreFactory.create(preferencesProvider);
      this.densityProvider = new FloatProvider(coreComponentParam);
      this.stringProvider = new ClientIdProvider(coreComponentParam);
      this.apiConfigProvider = ApiConfigFactory.create(densityProvider, stringProvider);
      // DoubleCheck gives thread-safe lazy creation, once per component.
      this.okHttpClientProvider2 = DoubleCheck.provider(ApiProvider.create(okHttpClientProvider, apiConfigProvider));
      this.retrofitProvider = DoubleCheck.provider(ConverterFactory.create(builderProvider, okHttpClientProvider2));
      // Unscoped: each get() creates an AuthRestApi from the memoized Retrofit.
      this.authRestApiProvider = ProcessorFactory.create(retrofitProvider);
      this.appDatabaseProvider = new DatabaseProvider(databaseComponentParam);
      this.schedulerProvider = new ServiceProvider(coreComponentParam);
      this.userRepositoryProvider = UserRepositoryFactory.create(preferencesProvider, appDatabaseProvider, schedulerProvider);
      // Wraps the already non-null LogoutView so it can be passed where a Provider is expected.
      this.logoutViewProvider = InstanceFactory.create(logoutViewParam);
      this.schedulerProvider2 = new ClientProvider(coreComponentParam);
      // The presenter provider gets the main scheduler, while the user repository it wraps uses
      // the IO scheduler.
      this.logoutPresenterProvider = LogoutInteractor.create(sessionStoreProvider, userRepositoryProvider, logoutViewProvider, schedulerProvider2);
      // Scoped, so all users of the second stack share one user list repository. It relies on the
      // first stack's AuthRestApi, which keeps the second client out of its own dependency chain.
      this.userListRepositoryProvider = DoubleCheck.provider(UserListFactory.create(sessionStoreProvider, authRestApiProvider, logoutPresenterProvider, ClientIdFactory.create(), ClientSecretFactory.create()));
      // Derives the string set from the endpoint string; it is recomputed on each get().
      this.setProvider = StringSetFactory.create(StringProvider.create());
      this.clientInterceptorsProvider = ClientInterceptorsFactory.create(sessionStoreProvider, setProvider);
      // Starts from the same base client and ApiConfig as the first stack.
      this.okHttpClientProvider3 = DoubleCheck.provider(ClientFactory.create(okHttpClientProvider, userListRepositoryProvider, clientInterceptorsProvider, apiConfigProvider));
      this.retrofitProvider2 = DoubleCheck.provider(RepositoryFactory.create(builderProvider, okHttpClientProvider3));
    }

    @Override
    public RegisterRepository registerRepository() {
      return new RegisterRepository(registerRestApi());
    }

    @Override
    public SignInRepository signInRepository() {
      // The client id and secret are read from the module on each call, while Moshi comes from the
      // cached provider.
      return new SignInRepository(authRestApi(), ClientIdFactory.provideClientId(), ClientSecretFactory.provideClientSecret(), moshiProvider.get());
    }

    @Override
    public LogoutPresenter logoutPresenter() {
      // Each call builds a new presenter with a new SessionStore and UserRepository, bound to the
      // builder's view and the main scheduler.
      return new LogoutPresenter(sessionStore(), userRepository(), logoutView, Preconditions.<Scheduler>checkNotNullFromComponent(coreComponent.mainScheduler()));
    }

    @Override
    public SessionStore sessionStore() {
      // Each call creates a new SessionStore over the core component's preferences, rejecting null
      // preferences.
      return new SessionStore(Preconditions.<SharedPreferences>checkNotNullFromComponent(coreComponent.tutorialPreferences()));
    }

    @Override
    public String endpoint() {
        // Not cached: each call asks the module for the endpoint again.
        return StringProvider.provideString();
    }

    @Override
    public Moshi moshi() {
        return moshiProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
        // Memoized by DoubleCheck, so repeated calls return the same client.
        return okHttpClientProvider2.get();
    }

    @Override
    public OkHttpClient authOkHttpClient() {
        return okHttpClientProvider3.get();
    }

    @Override
    public Retrofit authRetrofit() {
        // The first call builds the whole second stack, including the user list repository and the
        // first-stack Retrofit it needs.
        return retrofitProvider2.get();
    }

    /**
     * Forwards to DatabaseComponent on every get() and caches nothing.
     */
    private static final class DatabaseProvider implements Provider<AppDatabase> {
      private final DatabaseComponent databaseComponent;

      DatabaseProvider(DatabaseComponent databaseComponent) {
        this.databaseComponent = databaseComponent;
      }

      @Override
      public AppDatabase get() {
        return Preconditions.<AppDatabase>checkNotNullFromComponent(databaseComponent.appDatabase());
      }
    }

    private static final class PreferencesProvider implements Provider<SharedPreferences> {
      private final CoreComponent coreComponent;

      PreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.<SharedPreferences>checkNotNullFromComponent(coreComponent.tutorialPreferences());
      }
    }

    /**
     * Forwards density() without the null check the other forwarders apply.
     */
    private static final class FloatProvider implements Provider<Float> {
      private final CoreComponent coreComponent;

      FloatProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Float get() {
        return coreComponent.density();
      }
    }

    /**
     * Forwards mainScheduler(), while ServiceProvider forwards ioScheduler().
     */
    private static final class ClientProvider implements Provider<Scheduler> {
      private final CoreComponent coreComponent;

      ClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.<Scheduler>checkNotNullFromComponent(coreComponent.mainScheduler());
      }
    }

    private static final class ServiceProvider implements Provider<Scheduler> {
      private final CoreComponent coreComponent;

      ServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.<Scheduler>checkNotNullFromComponent(coreComponent.ioScheduler());
      }
    }

    /**
     * Forwards clientId(), rejecting null.
     */
    private static final class ClientIdProvider implements Provider<String> {
      private final CoreComponent coreComponent;

      ClientIdProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public String get() {
        return Preconditions.<String>checkNotNullFromComponent(coreComponent.clientId());
      }
    }
  }
}
