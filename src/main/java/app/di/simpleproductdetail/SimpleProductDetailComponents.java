/*
 * Builds the dependency graph for the simple product detail screen in two levels. The builder
 * returned by builder() requires five dependencies before build() creates a
 * SimpleProductDetailAppComponent. That component's builder() returns a per-activity builder
 * needing an activity, a view and a Product, and its build() yields a
 * SimpleProductDetailActivityComponent. inject() on that component gives the activity a presenter,
 * the display width and a Glide RequestManager. The presenter and its ProductEvents are created
 * anew on each inject(), while the RequestManager is cached once per activity component.
 */
package app.di.simpleproductdetail;

import abtest.AbTestComponent;

import app.di2.GlideRequestManagerFactory;
import app.di3.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.product.search.Product;

import base.BaseActivity;

import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.SimpleProductDetailActivity;
import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.SimpleProductDetailPresenter;
import com.bumptech.glide.RequestManager;

import productevents.EventSourceModule;
import productevents.ProductEvents;
import productevents.ProductEventsFactory;

import contract.SimpleProductDetailView;
import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.SimpleProductDetailInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

public final class SimpleProductDetailComponents {
  /**
   * Each call returns a new, empty builder.
   */
  public static ProductDetailComponent.ProductDetailComponentBuilder builder() {
    return new SimpleProductDetailComponentBuilder();
  }

  /**
   * Holds the activity, view and product for one screen and injects them into the activity on
   * request.
   */
  private static final class SimpleProductDetailActivityComponent implements SimpleProductDetailActivity.Component {
    /**
     * Only the activity is used here; it is wrapped as a provider so the RequestManager can be
     * built lazily and cached by SingleCheck.
     */
    private void initialize(final BaseActivity activityParam, final SimpleProductDetailView featureParam,
        final Product productParam) {
      this.activityProvider = InstanceFactory.create(activityParam);
      this.requestManagerProvider = SingleCheck.provider(GlideRequestManagerFactory.create(activityProvider));
    }

    /**
     * displayWidth() is called twice per inject: once here for the activity field and once inside
     * presenter(). Each read is a separate call on the application component.
     */
    private SimpleProductDetailActivity injectActivity(SimpleProductDetailActivity instance) {
      SimpleProductDetailInjector.injectPresenter(instance, presenter());
      SimpleProductDetailInjector.injectDisplayWidth(instance, appComponent.applicationComponent.displayWidth());
      SimpleProductDetailInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    /**
     * A new presenter is made on each call from the view, a new ProductEvents, the display width
     * and the product given to the builder.
     */
    private final SimpleProductDetailPresenter presenter() {
      return new SimpleProductDetailPresenter(feature, productEvents(), appComponent.applicationComponent.displayWidth(), product);
    }

    /**
     * checkNotNullFromComponent throws a NullPointerException if the event source module returns
     * null.
     */
    private final ProductEvents productEvents() {
      return ProductEventsFactory.provideProductEvents(activity, Preconditions.checkNotNullFromComponent(appComponent.eventSourceModule.eventSource()));
    }

    @Override
    public void inject(SimpleProductDetailActivity instance) {
      injectActivity(instance);
    }

    private final SimpleProductDetailAppComponent appComponent;
    private final SimpleProductDetailActivityComponent activityComponent = this;
    private final SimpleProductDetailView feature;
    private final BaseActivity activity;
    private final Product product;
    /**
     * Assigned in initialize(), which the constructor calls, so both providers are set before
     * inject() can run.
     */
    private Provider<android.app.Activity> activityProvider;
    private Provider<RequestManager> requestManagerProvider;

    private SimpleProductDetailActivityComponent(SimpleProductDetailAppComponent appComponent,
        BaseActivity activityParam, SimpleProductDetailView featureParam,
        Product productParam) {
      this.appComponent = appComponent;
      this.feature = featureParam;
      this.activity = activityParam;
      this.product = productParam;
      initialize(activityParam, featureParam, productParam);
    }
  }

  /**
   * Holds the external dependencies needed by the activity component and hands out builders for
   * it.
   */
  private static final class SimpleProductDetailAppComponent implements ProductDetailComponent {
    @Override
    public SimpleProductDetailActivity.Component.Builder builder() {
      // Returns a new activity builder on each call; all of them share this app component.
      return new SimpleProductDetailActivitySubcomponentBuilder(appComponent);
    }

    /**
     * Source of the display width read by the activity component.
     */
    private final ApplicationComponent applicationComponent;
    /**
     * Source of the event source passed to ProductEventsFactory.
     */
    private final EventSourceModule eventSourceModule;
    private final SimpleProductDetailAppComponent appComponent = this;

    private SimpleProductDetailAppComponent(ApplicationComponent applicationComponentParam,
        CoreComponent coreComponentParam, AbTestComponent abTestComponentParam,
        AppComponent appComponentParam, EventSourceModule eventSourceModuleParam) {
      this.eventSourceModule = eventSourceModuleParam;
      this.applicationComponent = applicationComponentParam;
    }
  }

  /**
   * Collects the activity, view and product; each setter rejects null and returns this.
   */
  private static final class SimpleProductDetailActivitySubcomponentBuilder implements SimpleProductDetailActivity.Component.Builder {
    @Override
    public SimpleProductDetailActivity.Component build() {
      Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
      Preconditions.checkBuilderRequirement(feature, SimpleProductDetailView.class);
      Preconditions.checkBuilderRequirement(product, Product.class);
      return new SimpleProductDetailActivityComponent(appComponent, activity, feature, product);
    }

    @Override
    public SimpleProductDetailActivitySubcomponentBuilder activity(BaseActivity activity) {
      // checkNotNull fails at once on null, before build() is reached.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SimpleProductDetailActivitySubcomponentBuilder product(Product product) {
      this.product = Preconditions.checkNotNull(product);
      return this;
    }

    @Override
    public SimpleProductDetailActivitySubcomponentBuilder view(SimpleProductDetailView feature) {
      this.feature = Preconditions.checkNotNull(feature);
      return this;
    }

    private final SimpleProductDetailAppComponent appComponent;
    private BaseActivity activity;
    private SimpleProductDetailView feature;
    private Product product;

    private SimpleProductDetailActivitySubcomponentBuilder(
        SimpleProductDetailAppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Collects the five dependencies under the setter names storageModule, networkModule,
   * productModule, with and analyticsModule.
   */
  private static final class SimpleProductDetailComponentBuilder implements ProductDetailComponent.ProductDetailComponentBuilder {
    @Override
    public SimpleProductDetailComponentBuilder storageModule(EventSourceModule eventSourceModule) {
      this.eventSourceModule = Preconditions.checkNotNull(eventSourceModule);
      return this;
    }

    @Override
    public SimpleProductDetailComponentBuilder networkModule(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SimpleProductDetailComponentBuilder productModule(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public SimpleProductDetailComponentBuilder with(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public SimpleProductDetailComponentBuilder analyticsModule(AbTestComponent abTestComponent) {
      this.abTestComponent = Preconditions.checkNotNull(abTestComponent);
      return this;
    }

    @Override
    public ProductDetailComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(abTestComponent, AbTestComponent.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(eventSourceModule, EventSourceModule.class);
      return new SimpleProductDetailAppComponent(applicationComponent, coreComponent, abTestComponent, appComponent, eventSourceModule);
    }

    private ApplicationComponent applicationComponent;
    private AbTestComponent abTestComponent;
    private CoreComponent coreComponent;
    private AppComponent appComponent;
    private EventSourceModule eventSourceModule;

    private SimpleProductDetailComponentBuilder() {
    }
  }
}
