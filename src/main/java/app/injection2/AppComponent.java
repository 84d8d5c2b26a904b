/*
 * Declares the top-level component. It hands out a builder for the activity-level component and
 * the SystemInfoUpdater, and it fills a LogoutWorker's fields. Its Builder gathers the parent
 * components and a logging flag before build() creates the component.
 */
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

public interface AppComponent {

    /**
     * The return type is the Builder of app.di2.AppComponent, a different interface that only
     * shares this one's simple name.
     */
    app.di2.AppComponent.Builder activityComponentBuilder();

    SystemInfoUpdater getStartupComponent();

    /**
     * Fills the fields of a worker that was created elsewhere instead of returning a new one.
     */
    void injectLogoutWorker(LogoutWorker logoutWorker);

    /**
     * Each setter supplies the type its parameter declares, whatever the setter is called.
     * enabled takes a plain flag instead of a component.
     */
    interface Builder {
        Builder eventComponent(NetworkProvider component);

        Builder shareComponent(PushNotificationDependencies component);

        Builder searchComponent(TutorialComponent tutorialComponent);

        /**
         * Two other AppComponent types come in through this builder: app.component.AppComponent
         * here and app.di3.AppComponent in notificationComponent; neither is this interface.
         */
        Builder imageComponent(app.component.AppComponent component);

        Builder collectionComponent(AccountDependencies component);

        Builder dataComponent(RepositoryContainer component);

        Builder databaseComponent(DatabaseComponent component);

        Builder storeComponent(ApplicationComponent module);

        Builder notificationComponent(app.di3.AppComponent module);

        Builder mediaComponent(NavigationComponent component);

        Builder brandComponent(BrandDependencies brandComponent);

        Builder feedComponent(AbTestComponent module);

        Builder contextComponent(CoreComponent dependencies);

        AppComponent build();

        Builder enabled(boolean loggingEnabled);

        Builder domainEvents(DomainEventsComponent eventsComponent);
    }
}
