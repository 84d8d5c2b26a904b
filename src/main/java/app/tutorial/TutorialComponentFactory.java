/*
 * Builds the tutorial component from five parent components, all of which must be set before
 * build(). The component keeps no objects of its own. Every getter builds a new chain: a
 * SessionDataSource over tutorialPreferences(), then a SessionRepository with moshi() and a new
 * ExceptionLogger, then the requested checker. No two returned objects share a repository, and
 * getSessionChecker alone creates two.
 */
package app.tutorial;

import app.component.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.network.NetworkProvider;
import abtest.AbTestComponent;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.tutorial.presentation.TutorialSessionChecker;
import session.SessionDataSource;
import session.SessionRepository;
import tutorial.FirstVisitChecker;
import tutorial.SessionCountIncrementer;
import tutorial.SessionFlagger;
import tutorial.UserSessionManager;

public final class TutorialComponentFactory {

    /**
     * Each call returns a new builder with all fields unset.
     */
    public static TutorialComponent.ComponentBuilder builder() {
        return new TutorialComponentBuilder();
    }

    private static final class TutorialComponentBuilder implements TutorialComponent.ComponentBuilder {
        private NetworkProvider dataComponent;

        private CoreComponent dependencies;

        private ApplicationComponent sessionModule;

        private AppComponent cacheComponent;

        private AbTestComponent eventsModule;

        @Override
        public TutorialComponentBuilder with(CoreComponent component) {
            // checkNotNull throws on null, so an unset field can only mean its setter was never
            // called.
            this.dependencies = dagger.internal.Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public TutorialComponentBuilder setCoreComponent(ApplicationComponent module) {
            this.sessionModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public TutorialComponentBuilder setTrackingComponent(AppComponent component) {
            this.cacheComponent = dagger.internal.Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public TutorialComponentBuilder setAnalyticsComponent(AbTestComponent module) {
            this.eventsModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public TutorialComponentBuilder with(NetworkProvider component) {
            this.dataComponent = dagger.internal.Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public TutorialComponent build() {
            // The checks run in this order, and the first missing component throws
            // IllegalStateException naming its class. For example, with only the NetworkProvider
            // missing, four checks pass and the fifth throws.
            dagger.internal.Preconditions.checkBuilderRequirement(sessionModule, ApplicationComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(dependencies, CoreComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(cacheComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(dataComponent, NetworkProvider.class);
            dagger.internal.Preconditions.checkBuilderRequirement(eventsModule, AbTestComponent.class);
            // Argument order follows the constructor: core, application, app component, network
            // provider, AbTestComponent.
            return new TutorialComponentImpl(dependencies, sessionModule, cacheComponent, dataComponent, eventsModule);
        }
    }

    private static final class TutorialComponentImpl implements TutorialComponent {
        private final TutorialComponentImpl self = this;

        private final CoreComponent dependencies;

        private final ApplicationComponent sessionModule;

        private final NetworkProvider dataComponent;

        private final AppComponent cacheComponent;

        /**
         * The builder's fields arrive here under different names; for instance, sessionModule is
         * the ApplicationComponent and cacheComponent is the app.component.AppComponent.
         */
        private TutorialComponentImpl(CoreComponent coreComponent, ApplicationComponent applicationComponent, AppComponent fBApp3Component, NetworkProvider dataComponent2, AbTestComponent eventsComponent) {
            this.dependencies = coreComponent;
            this.dataComponent = dataComponent2;
            this.cacheComponent = fBApp3Component;
            this.sessionModule = applicationComponent;
        }

        private SessionDataSource createSessionDataSource() {
            // checkNotNullFromComponent throws NullPointerException if tutorialPreferences()
            // returns null.
            return new SessionDataSource(dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.tutorialPreferences()));
        }

        private SessionRepository createSessionPresenter() {
            // Nothing is cached: each call yields a new repository over a new data source and a
            // new ExceptionLogger.
            return new SessionRepository(createSessionDataSource(), dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.moshi()), new ExceptionLogger());
        }

        @Override
        public FirstVisitChecker getOnboarding() {
            return new FirstVisitChecker(createSessionPresenter());
        }

        @Override
        public SessionFlagger getCoachMarks() {
            return new SessionFlagger(createSessionPresenter());
        }

        @Override
        public SessionCountIncrementer getPreferences() {
            return new SessionCountIncrementer(createSessionPresenter());
        }

        @Override
        public UserSessionManager getTutorialFeature() {
            // Gets its own repository and its own ExceptionLogger.
            return new UserSessionManager(createSessionPresenter(), new ExceptionLogger());
        }

        @Override
        public TutorialSessionChecker getSessionChecker() {
            // Builds a fresh UserSessionManager and SessionFlagger, each with its own repository.
            // The use case comes from the AppComponent and the scheduler from the
            // ApplicationComponent, and a null from either throws NullPointerException.
            return new TutorialSessionChecker(dagger.internal.Preconditions.checkNotNullFromComponent(cacheComponent.getSelfUseCase()), getTutorialFeature(), getCoachMarks(), new ExceptionLogger(), dagger.internal.Preconditions.checkNotNullFromComponent(sessionModule.mainScheduler()));
        }
    }
}
