package app.injection2;

import abtest.AbTestComponent;
import altero.AccountDependencies;
import app.brand2.BrandDependencies;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.model.RepositoryContainer;
import app.navigation.NavigationComponent;
import app.network.NetworkProvider;
import app.pushnotification.PushNotificationDependencies;
import app.system.SystemInfoUpdater;
import app.tutorial.TutorialComponent;
import com.zenrizo.clean.data.base.dependency.DatabaseComponent;
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent;
import com.zenrizo.clean.presentation.base.LogoutWorker;

/**
 * Top-level component. The other AppComponent types are written fully qualified because they share
 * this simple name.
 */
public interface AppComponent {

    /**
     * Returns a builder for app.di2.AppComponent, which is a different type from this interface.
     */
    app.di2.AppComponent.Builder getSubcomponentBuilder();

    SystemInfoUpdater getStartupComponent();

    void injectLogoutWorker(LogoutWorker logoutWorker);

    /**
     * Each setter supplies the type its parameter declares, whatever the setter is called.
     * setLoggingEnabled takes a plain flag instead of a component.
     */
    interface Builder {
        Builder setDataComponent(NetworkProvider component);

        Builder setImageComponent(PushNotificationDependencies component);

        Builder setTutorialComponent(TutorialComponent tutorialComponent);

        Builder setCacheComponent(app.component.AppComponent component);

        Builder setNotificationComponent(AccountDependencies component);

        Builder setAnalyticsComponent(RepositoryContainer component);

        Builder setDatabaseComponent(DatabaseComponent component);

        Builder setSessionModule(ApplicationComponent module);

        Builder setAppModule(app.di3.AppComponent module);

        Builder setSharedComponent(NavigationComponent component);

        Builder setSyncComponent(BrandDependencies brandComponent);

        Builder setEventsModule(AbTestComponent module);

        Builder setDependencies(CoreComponent dependencies);

        AppComponent build();

        Builder setLoggingEnabled(boolean loggingEnabled);

        Builder setDomainEventsComponent(DomainEventsComponent eventsComponent);
    }
}
