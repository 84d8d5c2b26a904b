/*
 * Wires the push notification dependency graph with Dagger. builder returns a builder that
 * collects eight parent components, checks that each was set, and constructs
 * PushNotificationComponentImpl. The impl sets up its DAO, scheduler and repository providers
 * once, then creates most objects anew on each request. It hands out child builders for the FCM
 * listener service and the opened-push broadcast receiver, whose components read parent
 * dependencies through the impl's fields. The token worker is injected directly with a register
 * use case built on a freshly assembled API chain.
 */
package app.pushnotification;

import com.zenrizo.clean.data.auth.NotificationRegisterApiRepository;
import com.zenrizo.clean.data.auth.NotificationRegisterDataRepository;
import com.zenrizo.clean.data.auth.NotificationRegisterRestApi;
import com.zenrizo.clean.data.base.dependency.DatabaseComponent;
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.pushnotification.FcmNotificationMapper;
import com.zenrizo.clean.data.pushnotification.PushNotificationDao;
import com.zenrizo.clean.data.pushnotification.PushNotificationDataRepository;
import com.zenrizo.clean.data.pushnotification.PushNotificationDataRepository_Factory;
import com.zenrizo.clean.data.pushnotification.PushNotificationLocalStorageRepository;
import com.zenrizo.clean.data.pushnotification.PushNotificationLocalStorageRepository_Factory;
import com.zenrizo.clean.data.pushnotification.PushNotificationMapperFactory_Factory;
import com.zenrizo.clean.presentation.pushnotification.MyFcmListenerService;
import com.zenrizo.clean.presentation.pushnotification.OpenedPushBroadcastReceiver;
import com.zenrizo.clean.presentation.pushnotification.PushNotificationHelper;
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper;
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenWorker;

import repository.NotificationRegisterRepository;
import app.account.RegisterPushTokenUseCase;
import app.di3.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.network.NetworkProvider;
import app.notification.CreateNotificationUseCase;
import app.notification.DeleteNotificationsUseCase;
import app.notification.GetNotificationsUseCase;
import app.push.inject.NotificationChannelCreator;
import app.push.inject.NotificationView;
import app.push.inject.OutNavigatorProvider;
import app.push.inject.PushNotificationDeleter;
import app.push.inject.PushNotificationPresenter;
import app.push.inject.PushReceiverInjector;
import app.push.inject.PushServiceInjector;
import app.push.inject.PushTokenWorkerInjector;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class PushNotificationComponentFactory {
    /**
     * Each call returns a new builder with all eight fields unset.
     */
    public static PushNotificationComponent.Builder builder() {
        return new PushNotificationComponentBuilder();
    }

    /**
     * Each setter passes its argument through Preconditions.checkNotNull and returns this for
     * chaining. The field names do not match the setter names; for example, setAppComponent fills
     * sessionComponent.
     */
    private static final class PushNotificationComponentBuilder implements PushNotificationComponent.Builder {
        private DatabaseComponent databaseComponent;
        private DomainEventsComponent domainEventsComponent;
        /**
         * Two different AppComponent types are kept apart: authComponent holds
         * app.di3.AppComponent, and networkComponent holds app.component.AppComponent.
         */
        private CoreComponent apiComponent;
        private ApplicationComponent sessionComponent;
        private AppComponent authComponent;
        private NetworkProvider coreComponent;
        private OutNavigatorProvider pushComponent;
        private app.component.AppComponent networkComponent;

        @Override
        public PushNotificationComponentBuilder setAppComponent(ApplicationComponent appComponent) {
            // Like every setter here, this throws NullPointerException through checkNotNull for a
            // null argument, so a null is rejected at once rather than at build. Calling a setter
            // twice replaces the earlier value.
            this.sessionComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public PushNotificationComponentBuilder setActivityComponent(AppComponent activityComponent) {
            this.authComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        @Override
        public PushNotificationComponentBuilder setDataComponent(app.component.AppComponent dataComponent) {
            this.networkComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }

        @Override
        public PushNotificationComponentBuilder setNavigationComponent(OutNavigatorProvider navigationComponent) {
            this.pushComponent = Preconditions.checkNotNull(navigationComponent);
            return this;
        }

        /**
         * The four with overloads are picked by the argument's static type at compile time, and
         * each fills the field whose type matches.
         */
        @Override
        public PushNotificationComponentBuilder with(DatabaseComponent databaseComponent) {
            this.databaseComponent = Preconditions.checkNotNull(databaseComponent);
            return this;
        }

        @Override
        public PushNotificationComponentBuilder with(DomainEventsComponent domainEventsComponent) {
            this.domainEventsComponent = Preconditions.checkNotNull(domainEventsComponent);
            return this;
        }

        @Override
        public PushNotificationComponentBuilder with(CoreComponent apiComponent) {
            this.apiComponent = Preconditions.checkNotNull(apiComponent);
            return this;
        }

        @Override
        public PushNotificationComponentBuilder with(NetworkProvider coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        /**
         * Every field is passed with its class to Preconditions.checkBuilderRequirement before
         * construction. A setter that was never called leaves its field null at that point. The
         * eight constructor parameter types are all distinct, so swapping arguments fails to
         * compile.
         */
        @Override
        public PushNotificationComponent build() {
            // Checks run in the constructor's parameter order. The first unset field makes
            // checkBuilderRequirement throw IllegalStateException naming its class, and no
            // component is created.
            Preconditions.checkBuilderRequirement(apiComponent, CoreComponent.class);
            Preconditions.checkBuilderRequirement(sessionComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(databaseComponent, DatabaseComponent.class);
            Preconditions.checkBuilderRequirement(coreComponent, NetworkProvider.class);
            Preconditions.checkBuilderRequirement(authComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(domainEventsComponent, DomainEventsComponent.class);
            Preconditions.checkBuilderRequirement(networkComponent, app.component.AppComponent.class);
            Preconditions.checkBuilderRequirement(pushComponent, OutNavigatorProvider.class);
            return new PushNotificationComponentImpl(apiComponent, sessionComponent, databaseComponent, coreComponent, authComponent, domainEventsComponent, networkComponent, pushComponent);
        }
    }

    /**
     * Stores seven of the eight parent components as fields. databaseComponent is used only inside
     * initialize, to create the DAO provider, and is not kept.
     */
    private static final class PushNotificationComponentImpl implements PushNotificationComponent {
        private final DomainEventsComponent domainEventsComponent;
        /**
         * componentSelf is the same object as this. The child builders receive it so they can
         * reach the impl's fields and providers.
         */
        private final PushNotificationComponentImpl componentSelf = this;
        private final ApplicationComponent sessionComponent;
        private final AppComponent authComponent;
        private final NetworkProvider coreComponent;
        private final CoreComponent apiComponent;
        /**
         * Not final, but assigned once in initialize during construction and never reassigned in
         * this class.
         */
        private Provider<PushNotificationDao> pushNotificationDaoProvider;
        /**
         * Despite its name, this supplies the Scheduler returned by apiComponent.ioScheduler().
         */
        private Provider<Scheduler> httpClientProvider;
        private final OutNavigatorProvider pushComponent;
        private final app.component.AppComponent networkComponent;
        private Provider<PushNotificationLocalStorageRepository> localStorageRepositoryProvider;
        private Provider<PushNotificationDataRepository> dataRepositoryProvider;

        private PushNotificationComponentImpl(CoreComponent apiComponent, ApplicationComponent sessionComponent, DatabaseComponent databaseComponent, NetworkProvider coreComponent, AppComponent authComponent, DomainEventsComponent domainEventsComponent, app.component.AppComponent networkComponent, OutNavigatorProvider pushComponent) {
            this.coreComponent = coreComponent;
            this.networkComponent = networkComponent;
            this.authComponent = authComponent;
            this.pushComponent = pushComponent;
            this.apiComponent = apiComponent;
            this.sessionComponent = sessionComponent;
            this.domainEventsComponent = domainEventsComponent;
            // initialize runs last in the constructor, so the providers exist before
            // notificationComponent, the child builders or injection can be used.
            initialize(apiComponent, sessionComponent, databaseComponent, coreComponent, authComponent, domainEventsComponent, networkComponent, pushComponent);
        }

        private void initialize(final CoreComponent apiComponent, final ApplicationComponent sessionComponent, final DatabaseComponent databaseComponent, final NetworkProvider coreComponent, final AppComponent authComponent, final DomainEventsComponent domainEventsComponent, final app.component.AppComponent networkComponent, final OutNavigatorProvider pushComponent) {
            // The DAO provider asks databaseComponent on every get and adds no caching of its own.
            this.pushNotificationDaoProvider = new PushNotificationDaoProvider(databaseComponent);
            this.httpClientProvider = new HttpClientProvider(apiComponent);
            // Providers rather than instances are handed to the repository factory, so nothing is
            // looked up from the parent components while the graph is being set up.
            this.localStorageRepositoryProvider = PushNotificationLocalStorageRepository_Factory.create(pushNotificationDaoProvider, PushNotificationMapperFactory_Factory.create(), httpClientProvider);
            // This is the only provider passed through dagger.internal.DoubleCheck.provider. Every use of the data repository
            // goes through this provider's get().
            this.dataRepositoryProvider = DoubleCheck.provider(PushNotificationDataRepository_Factory.create(localStorageRepositoryProvider));
        }

        @Override
        public MyFcmListenerService.Component.Builder fcmListenerBuilder() {
            // Each call returns a new builder bound to this component. Separate services therefore
            // get separate child components that still share the one cached data repository.
            return new MyFcmListenerComponentBuilder(componentSelf);
        }

        @Override
        public OpenedPushBroadcastReceiver.Component.Builder openedPushReceiverBuilder() {
            return new OpenedPushReceiverComponentBuilder(componentSelf);
        }

        /**
         * Each call builds a new NotificationRegisterDataRepository and returns it typed as
         * NotificationRegisterRepository.
         */
        @Override
        public NotificationRegisterRepository pushTokenComponent() {
            return createRegisterDataRepository();
        }

        @Override
        public void inject(RegisterPushTokenWorker worker) {
            // Each injection builds a new register use case and a new ExceptionLogger for the
            // worker.
            injectWorker(worker);
        }

        @Override
        public DeleteNotificationsUseCase notificationComponent() {
            // The use case is new on every call, but its repository is the single instance cached
            // by DoubleCheck. That instance is also shared with the FCM listener component's
            // create and get notification use cases.
            return new DeleteNotificationsUseCase(dataRepositoryProvider.get());
        }

        private RegisterPushTokenUseCase createRegisterUseCase() {
            // checkNotNullFromComponent throws NullPointerException if networkComponent returns a
            // null auth token reader.
            return new RegisterPushTokenUseCase(createRegisterDataRepository(), Preconditions.checkNotNullFromComponent(networkComponent.getAuthTokenReader()));
        }

        /**
         * Builds the chain from the top: a data repository wrapping an API repository wrapping a
         * REST API. Both repositories are new on each call, and the REST API is requested again
         * through provideRestApi.
         */
        private NotificationRegisterDataRepository createRegisterDataRepository() {
            return new NotificationRegisterDataRepository(createRegisterApiRepository());
        }

        private NotificationRegisterApiRepository createRegisterApiRepository() {
            return new NotificationRegisterApiRepository(createRegisterRestApi());
        }

        private NotificationRegisterRestApi createRegisterRestApi() {
            // Retrofit comes from coreComponent, the NetworkProvider, and is null-checked here.
            // The static factory method then null-checks the API it creates.
            return NotificationRegisterRestApiFactory.provideRestApi(Preconditions.checkNotNullFromComponent(coreComponent.retrofit()));
        }

        private RegisterPushTokenWorker injectWorker(RegisterPushTokenWorker tokenWorker) {
            // The token store is set before the exception logger. The worker is returned for
            // chaining, though inject does not use the return value.
            PushTokenWorkerInjector.injectTokenStore(tokenWorker, createRegisterUseCase());
            PushTokenWorkerInjector.injectExceptionLogger(tokenWorker, new ExceptionLogger());
            return tokenWorker;
        }

        /**
         * Looks up the DAO from databaseComponent on every get, so whether the same DAO comes back
         * depends on that component.
         */
        private static final class PushNotificationDaoProvider implements Provider<PushNotificationDao> {
            private final DatabaseComponent databaseComponent;

            PushNotificationDaoProvider(DatabaseComponent databaseComponent) {
                this.databaseComponent = databaseComponent;
            }

            @Override
            public PushNotificationDao get() {
                return Preconditions.checkNotNullFromComponent(databaseComponent.pushNotificationDao());
            }
        }

        /**
         * Reads apiComponent.ioScheduler() on every get and throws NullPointerException if it is
         * null.
         */
        private static final class HttpClientProvider implements Provider<Scheduler> {
            private final CoreComponent apiComponent;

            HttpClientProvider(CoreComponent apiComponent) {
                this.apiComponent = apiComponent;
            }

            @Override
            public Scheduler get() {
                return Preconditions.checkNotNullFromComponent(apiComponent.ioScheduler());
            }
        }

        /**
         * A view is required. build checks it with Preconditions.checkBuilderRequirement before
         * creating the component.
         */
        private static final class MyFcmListenerComponentBuilder implements MyFcmListenerService.Component.Builder {
            private final PushNotificationComponentImpl componentImpl;
            private NotificationView view;

            private MyFcmListenerComponentBuilder(PushNotificationComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public MyFcmListenerComponentBuilder setView(NotificationView view) {
                // A null view throws NullPointerException here. Calling setView again replaces the
                // earlier view.
                this.view = Preconditions.checkNotNull(view);
                return this;
            }

            @Override
            public MyFcmListenerService.Component build() {
                Preconditions.checkBuilderRequirement(view, NotificationView.class);
                return new MyFcmListenerComponent(componentImpl, view);
            }
        }

        /**
         * Takes no input of its own, so build creates the child component without any requirement
         * check.
         */
        private static final class OpenedPushReceiverComponentBuilder implements OpenedPushBroadcastReceiver.Component.Builder {
            private final PushNotificationComponentImpl componentImpl;

            private OpenedPushReceiverComponentBuilder(PushNotificationComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public OpenedPushBroadcastReceiver.Component build() {
                return new OpenedPushReceiverComponent(componentImpl);
            }
        }

        /**
         * Each inject call builds a fresh PushNotificationPresenter and a fresh
         * RegisterPushTokenHelper for the service. Only the data repository behind the two
         * notification use cases is shared across calls.
         */
        private static final class MyFcmListenerComponent implements MyFcmListenerService.Component {
            private final MyFcmListenerComponent self = this;
            /**
             * The NotificationView passed to the builder, given to every PushNotificationPresenter
             * built here.
             */
            private final NotificationView serviceModule;
            private final PushNotificationComponentImpl componentImpl;

            private MyFcmListenerComponent(PushNotificationComponentImpl componentImpl, NotificationView serviceModule) {
                this.componentImpl = componentImpl;
                this.serviceModule = serviceModule;
            }

            @Override
            public void inject(MyFcmListenerService service) {
                injectService(service);
            }

            private PushNotificationPresenter createServiceHelper() {
                // Arguments in order: the view, a NotificationChannelCreator, a
                // PushNotificationHelper, the FCM mapper, a CreateNotificationUseCase, a
                // GetNotificationsUseCase, the received-notification consumer and the main
                // scheduler. The helper method names do not match the types they return, for
                // example createPushHelper returns the channel creator. The consumer and main
                // scheduler come straight from domainEventsComponent and sessionComponent, each
                // null-checked on every call.
                return new PushNotificationPresenter(serviceModule, createPushHelper(), createNotificationBuilder(),
                        createNotificationMapper(), createTokenUpdater(), createTokenRepository(),
                        Preconditions.checkNotNullFromComponent(componentImpl.domainEventsComponent.onNotificationReceivedConsumerProvider())
                , Preconditions.checkNotNullFromComponent(componentImpl.sessionComponent.mainScheduler()));
            }

            private CreateNotificationUseCase createTokenUpdater() {
                // Reuses the cached data repository, the same one behind createTokenRepository and
                // the parent's notificationComponent.
                return new CreateNotificationUseCase(componentImpl.dataRepositoryProvider.get());
            }

            private MyFcmListenerService injectService(MyFcmListenerService service) {
                // The service receives the presenter first and then the RegisterPushTokenHelper.
                // Both are new objects on each inject call.
                PushServiceInjector.injectComponent(service, createServiceHelper());
                PushServiceInjector.injectNotifier(service, createPushController());
                return service;
            }

            private GetNotificationsUseCase createTokenRepository() {
                return new GetNotificationsUseCase(componentImpl.dataRepositoryProvider.get());
            }

            private FcmNotificationMapper createNotificationMapper() {
                // Moshi comes from coreComponent, and each mapper gets its own new
                // ExceptionLogger.
                return new FcmNotificationMapper(Preconditions.checkNotNullFromComponent(componentImpl.coreComponent.moshi()), new ExceptionLogger());
            }

            private RegisterPushTokenHelper createPushController() {
                // Needs only the Context from apiComponent, which is read and null-checked on each
                // call.
                return new RegisterPushTokenHelper(Preconditions.checkNotNullFromComponent(componentImpl.apiComponent.context()));
            }

            private PushNotificationHelper createNotificationBuilder() {
                // Reads both the Context and the object returned by glideRequestManager() from
                // apiComponent.
                return new PushNotificationHelper(Preconditions.checkNotNullFromComponent(componentImpl.apiComponent.context()),
                        Preconditions.checkNotNullFromComponent(componentImpl.apiComponent.glideRequestManager()));
            }

            private NotificationChannelCreator createPushHelper() {
                // Combines the Context from apiComponent with the notification manager from
                // sessionComponent, so two different parents feed this one object.
                return new NotificationChannelCreator(Preconditions.checkNotNullFromComponent(componentImpl.apiComponent.context()),
                        Preconditions.checkNotNullFromComponent(componentImpl.sessionComponent.notificationManager()));
            }
        }

        /**
         * Injects the opened-push receiver, building a new PushNotificationDeleter on each inject
         * call.
         */
        private static final class OpenedPushReceiverComponent implements OpenedPushBroadcastReceiver.Component {
            private final OpenedPushReceiverComponent self = this;
            private final PushNotificationComponentImpl componentImpl;

            private OpenedPushReceiverComponent(PushNotificationComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public void inject(OpenedPushBroadcastReceiver receiver) {
                injectReceiver(receiver);
            }

            private PushNotificationDeleter createReceiverHelper() {
                // Combines authComponent's share service, pushComponent's out-navigator and a new
                // DeleteNotificationsUseCase from the parent's notificationComponent. That use
                // case reuses the cached data repository.
                return new PushNotificationDeleter(Preconditions.checkNotNullFromComponent(componentImpl.authComponent.shareService()), Preconditions.checkNotNullFromComponent(componentImpl.pushComponent.getOutNavigator()), componentImpl.notificationComponent());
            }

            private OpenedPushBroadcastReceiver injectReceiver(OpenedPushBroadcastReceiver broadcastReceiver) {
                PushReceiverInjector.injectReceiver(broadcastReceiver, createReceiverHelper());
                return broadcastReceiver;
            }
        }
    }
}
