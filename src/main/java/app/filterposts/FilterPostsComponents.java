/*
 * Builds the filtered posts results graph: builder() takes six parent components, ProviderImpl
 * keeps them, and getFilterPostsComponentBuilder() returns a builder for one screen taking the
 * activity, the view and a filter request. The component it builds is a lambda that fills the
 * results screen's fields on each inject, creating a new FilterPostResultsPresenter with a
 * navigator, price filter use case and loading tracker made right then. The parents are read only
 * inside that lambda, so their calls run at injection time, not when the graph is built.
 */
package app.filterposts;

import abtest.AbTestComponent;
import app.component.AppComponent;
import app.analytics2.LoadingTracker;
import app.di.lifecycle.ScreenFieldInjector;
import app.di2.LifecycleFactory;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.feature.contract.NavigatorProvider;
import app.filter.model.FilterRequest;
import app.user.settings.UserInfoRetriever;
import base.BaseActivity;
import com.b21.feature.filterpost.presentation.filterposts.FilterPostResultsPresenter;
import com.b21.feature.filterpost.presentation.filterposts.FilterPostResultsView;
import com.b21.feature.filterpost.presentation.filterposts.FilterPostsView;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import dagger.internal.Preconditions;
import usecase.PriceFilterUseCase;

/**
 * The filtered posts results graph of FilterPostsComponentProvider: it keeps its parents and hands
 * out the builder of FilterPostResultsView's component, which builds the view's presenter.
 */
public final class FilterPostsComponents {

  public static FilterPostsComponentProvider.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter null-checks at once; build() then checks that all six were set.
   */
  private static final class Builder implements FilterPostsComponentProvider.Builder {
    private ApplicationComponent applicationComponent;

    /**
     * Two types named AppComponent are used: this field is app.di3.AppComponent, while
     * dataComponent is app.component.AppComponent.
     */
    private app.di3.AppComponent activityComponent;

    private AppComponent dataComponent;

    private AbTestComponent abTestComponent;

    private NavigatorProvider navigatorProvider;

    private CoreComponent coreComponent;

    @Override
    public Builder setAppComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder setActivityComponent(app.di3.AppComponent component) {
      this.activityComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder setDataComponent(AppComponent component) {
      this.dataComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder setNavigationComponent(AbTestComponent component) {
      this.abTestComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder setFeedComponent(NavigatorProvider component) {
      this.navigatorProvider = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder with(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public FilterPostsComponentProvider build() {
      // checkBuilderRequirement throws IllegalStateException for the first of the six parents, in
      // this order, that was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityComponent, app.di3.AppComponent.class);
      Preconditions.checkBuilderRequirement(dataComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(abTestComponent, AbTestComponent.class);
      Preconditions.checkBuilderRequirement(navigatorProvider, NavigatorProvider.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new ProviderImpl(applicationComponent, activityComponent, dataComponent,
          abTestComponent, navigatorProvider, coreComponent);
    }
  }

  private static final class ProviderImpl implements FilterPostsComponentProvider {
    private final ApplicationComponent applicationComponent;

    private final app.di3.AppComponent activityComponent;

    private final AppComponent dataComponent;

    private final AbTestComponent abTestComponent;

    private final NavigatorProvider navigatorProvider;

    private final CoreComponent coreComponent;

    private ProviderImpl(ApplicationComponent applicationComponent,
        app.di3.AppComponent activityComponent, AppComponent dataComponent,
        AbTestComponent abTestComponent, NavigatorProvider navigatorProvider,
        CoreComponent coreComponent) {
      this.applicationComponent = applicationComponent;
      this.activityComponent = activityComponent;
      this.dataComponent = dataComponent;
      this.abTestComponent = abTestComponent;
      this.navigatorProvider = navigatorProvider;
      this.coreComponent = coreComponent;
    }

    @Override
    public FilterPostResultsView.FilterPostsComponent.Builder getFilterPostsComponentBuilder() {
      // A new results builder per call; as an inner class it reads this ProviderImpl's parents.
      return new ResultsBuilder();
    }

    private final class ResultsBuilder implements FilterPostResultsView.FilterPostsComponent.Builder {
      private BaseActivity activity;

      private FilterPostsView view;

      private FilterRequest filterRequest;

      @Override
      public ResultsBuilder withActivity(BaseActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ResultsBuilder withView(FilterPostsView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public ResultsBuilder withFilterRequest(FilterRequest filterRequest) {
        // Unlike the other setters, filterRequest is not null-checked and build() does not require
        // it, so a null request goes straight to the presenter.
        this.filterRequest = filterRequest;
        return this;
      }

      @Override
      public FilterPostResultsView.FilterPostsComponent build() {
        Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
        Preconditions.checkBuilderRequirement(view, FilterPostsView.class);
        // activity, view and filterRequest are read from the builder's fields when inject runs, so
        // changing the builder after build() changes later injections.
        return instance -> {
          ScreenFieldInjector.setScreenFactory(instance, LifecycleFactory.provideLifecycle(activity));
          // Host values here are not passed through checkNotNullFromComponent, so a null
          // objectWatcher(), displaySize() or glideRequestManager() is stored as it is.
          ScreenFieldInjector.setScreenRouter(instance, applicationComponent.objectWatcher());
          instance.activity = activity;
          instance.displaySize = applicationComponent.displaySize();
          instance.requestManager = coreComponent.glideRequestManager();
          // The navigator factory is asked on every inject and bound to the activity; the price
          // filter use case gets a new UserInfoRetriever with a new ExceptionLogger, and the
          // loading tracker wraps activityComponent's auth service.
          instance.presenter = new FilterPostResultsPresenter(view,
              navigatorProvider.getNavigatorFactory().create(activity), filterRequest,
              new PriceFilterUseCase(dataComponent.getFilterPriceRepository(),
                  new UserInfoRetriever(dataComponent.getUserInfoUseCase(), new ExceptionLogger())),
              activityComponent.imageLoader(), dataComponent.getFilteredPostsSourceFactory(),
              dataComponent.getUserlineUrlRefresher(),
              new LoadingTracker(activityComponent.authService()),
              activityComponent.notificationBuilder(), applicationComponent.mainScheduler());
        };
      }
    }
  }
}
