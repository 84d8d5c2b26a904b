/*
 * Wires the banner view's presenter by hand, following Dagger's component and builder pattern.
 * builder() returns a BannerComponentBuilder that collects four parent components and a
 * navigator-factory provider; its build() checks that all are set and returns a
 * BannerComponentImpl. That component's getPresenterComponent() opens a BannerSubcomponentBuilder,
 * which needs a view and an activity before its build() yields a BannerSubcomponentImpl. Calling
 * inject on that subcomponent constructs a new FacebookBannerPresenter from the parents'
 * dependencies and a newly made FbBannerNavigator, then stores it in the custom view.
 */
package app.fbbanner;

import app.component.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import base.BaseActivity;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.core.fbbanner.presentation.FacebookBannerCustomView;
import com.b21.core.fbbanner.presentation.FacebookBannerPresenter;
import com.b21.core.fbbanner.presentation.FacebookBannerView;
import com.b21.core.fbbanner.presentation.FacebookBannerInjector;
import dagger.internal.Preconditions;

public final class FacebookBannerComponent {

    /**
     * Parent-level component that holds what the builder collected and shares it, through this2,
     * with each subcomponent it opens. It creates nothing itself until a subcomponent's inject
     * runs.
     */
    private static final class BannerComponentImpl implements FbBannerComponent {
        private final AppComponent appComponent;
        private final app.di3.AppComponent diAppComponent;
        private final ApplicationComponent applicationComponent;
        private final CoreComponent coreComponent;
        /**
         * Self-reference handed to subcomponent builders; it always equals this.
         */
        private final BannerComponentImpl this2 = this;
        private final FbBannerNavigatorFactoryProvider presenterFactoryProvider;

        @Override
        public FacebookBannerCustomView.FacebookBannerComponent.FacebookBannerComponentBuilder getPresenterComponent() {
            // Each call returns a new builder, so each banner view gets its own subcomponent with
            // its own view and activity.
            return new BannerSubcomponentBuilder(this.this2);
        }

        private BannerComponentImpl(ApplicationComponent applicationComponent, CoreComponent coreComponent, AppComponent appComponent, app.di3.AppComponent diAppComponent, FbBannerNavigatorFactoryProvider fbBannerNavigatorFactoryProvider) {
            this.applicationComponent = applicationComponent;
            this.coreComponent = coreComponent;
            this.appComponent = appComponent;
            this.diAppComponent = diAppComponent;
            this.presenterFactoryProvider = fbBannerNavigatorFactoryProvider;
        }
    }

    /**
     * Collects the per-view inputs. Setters may be called in any order and more than once; the
     * last value is kept.
     */
    private static final class BannerSubcomponentBuilder implements FacebookBannerCustomView.FacebookBannerComponent.FacebookBannerComponentBuilder {
        private FacebookBannerView view;
        private BaseActivity activity;
        private final BannerComponentImpl bannerComponent;

        @Override
        public FacebookBannerCustomView.FacebookBannerComponent build() {
            // Both inputs are required, so build() throws if view() or activity() was never
            // called.
            Preconditions.checkBuilderRequirement(this.view, FacebookBannerView.class);
            Preconditions.checkBuilderRequirement(this.activity, BaseActivity.class);
            return new BannerSubcomponentImpl(this.bannerComponent, this.view, this.activity);
        }

        @Override
        public BannerSubcomponentBuilder activity(androidx.appcompat.app.AppCompatActivity baseActivity) {
            // The argument is null-checked and then cast to BaseActivity. An activity that is not
            // a BaseActivity throws ClassCastException here, when it is set, rather than at
            // build().
            this.activity = (BaseActivity) Preconditions.checkNotNull(baseActivity);
            return this;
        }

        @Override
        public BannerSubcomponentBuilder view(FacebookBannerView facebookBannerView) {
            this.view = Preconditions.checkNotNull(facebookBannerView);
            return this;
        }

        private BannerSubcomponentBuilder(BannerComponentImpl bannerComponentImpl) {
            this.bannerComponent = bannerComponentImpl;
        }
    }

    /**
     * Per-view subcomponent that keeps no presenter, so each inject call builds a new one.
     */
    private static final class BannerSubcomponentImpl implements FacebookBannerCustomView.FacebookBannerComponent {
        private final BannerSubcomponentImpl bannerSubcomponent2 = this;
        private final BannerComponentImpl bannerComponent;
        private final FacebookBannerView view;
        private final BaseActivity activity;

        private FacebookBannerPresenter createPresenter() {
            // Builds the presenter from nine arguments: the stored view, a navigator from
            // createLifecycleOwner, a new ExceptionLogger, and six values from parent components.
            // Each of those six passes through checkNotNullFromComponent, so a null from a parent
            // throws. Two of the six are mainScheduler, taken once from applicationComponent and
            // once from coreComponent.
            return new FacebookBannerPresenter(this.view, createLifecycleOwner(), Preconditions.checkNotNullFromComponent(this.bannerComponent.appComponent.getUsernameFlow()), Preconditions.checkNotNullFromComponent(this.bannerComponent.appComponent.getFacebookInfoUseCase()), Preconditions.checkNotNullFromComponent(this.bannerComponent.appComponent.getUserInfoUseCase()), new ExceptionLogger(), Preconditions.checkNotNullFromComponent(this.bannerComponent.diAppComponent.sessionManager()), Preconditions.checkNotNullFromComponent(this.bannerComponent.applicationComponent.mainScheduler()), Preconditions.checkNotNullFromComponent(this.bannerComponent.coreComponent.mainScheduler()));
        }

        /**
         * Builds the FbBannerNavigator from this subcomponent's activity through the factory from
         * the presenter factory provider.
         */
        private FbBannerNavigator createLifecycleOwner() {
            // Two null checks apply here: a null factory from the provider fails the component
            // check, and BannerPresenterFactory applies a provides check to the navigator it
            // builds.
            return BannerPresenterFactory.createPresenter(this.activity, Preconditions.checkNotNullFromComponent(this.bannerComponent.presenterFactoryProvider.fbBannerNavigatorFactory()));
        }

        private FacebookBannerCustomView injectView(FacebookBannerCustomView facebookBannerCustomView) {
            // The presenter is created at injection time and written into the view through
            // FacebookBannerInjector.
            FacebookBannerInjector.injectPresenter(facebookBannerCustomView, createPresenter());
            return facebookBannerCustomView;
        }

        @Override
        public void inject(FacebookBannerCustomView facebookBannerCustomView) {
            // Calling inject twice on the same view replaces its presenter with a second new
            // instance.
            injectView(facebookBannerCustomView);
        }

        private BannerSubcomponentImpl(BannerComponentImpl bannerComponentImpl, FacebookBannerView facebookBannerView, BaseActivity baseActivity) {
            this.bannerComponent = bannerComponentImpl;
            this.view = facebookBannerView;
            this.activity = baseActivity;
        }
    }

    /**
     * Top-level builder returned by builder(). Each setter null-checks its argument immediately,
     * so a null fails when it is set.
     */
    private static final class BannerComponentBuilder implements FbBannerComponent.Builder {
        private ApplicationComponent applicationComponent;
        private CoreComponent coreComponent;
        private AppComponent appComponent;
        private app.di3.AppComponent diAppComponent;
        private FbBannerNavigatorFactoryProvider presenterFactoryProvider;

        @Override
        public FbBannerComponent build() {
            // All five inputs are required, and build() throws on the first missing one, checked
            // in this order.
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.diAppComponent, app.di3.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.presenterFactoryProvider, FbBannerNavigatorFactoryProvider.class);
            return new BannerComponentImpl(this.applicationComponent, this.coreComponent, this.appComponent, this.diAppComponent, this.presenterFactoryProvider);
        }

        @Override
        public BannerComponentBuilder withActivityModule(app.di3.AppComponent appComponent) {
            this.diAppComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public BannerComponentBuilder withHostModule(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        @Override
        public BannerComponentBuilder with(CoreComponent coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override
        public BannerComponentBuilder withNetworkModule(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public BannerComponentBuilder withDependencies(FbBannerNavigatorFactoryProvider fbBannerNavigatorFactoryProvider) {
            this.presenterFactoryProvider = Preconditions.checkNotNull(fbBannerNavigatorFactoryProvider);
            return this;
        }
    }

    /**
     * Each call returns a fresh, empty builder, so builders from separate calls share no state.
     */
    public static FbBannerComponent.Builder builder() {
        return new BannerComponentBuilder();
    }
}
