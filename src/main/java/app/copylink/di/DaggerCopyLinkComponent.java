/*
 * Assembles the copy-link dependency graph in the shape Dagger generates, in two levels. The outer
 * builder collects five parent components, and the outer component wires Retrofit into the REST
 * API, the link shortener and a memoized cache. Its child builder collects the view, clipboard and
 * tracking objects for one button. Each injection of a CopyLinkIconButton builds a fresh presenter
 * chain, and the chains share only the outer component's cache and the services read from the
 * parent components.
 */
package app.copylink.di;

import android.content.ClipboardManager;

import app.analytics2.EventSource;
import app.analytics2.SuperlinkShareLogger;
import app.analytics2.UiComponent;
import app.copylink.inject.CopySuperLinkCacheFactory;
import app.copylink.inject.CopySuperLinkRestApiFactory;
import app.copylink.inject.SuperLinkCache;
import app.copylink.inject.SuperLinkShortener;
import app.crop.ClipboardHelper;
import app.di3.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.network.NetworkProvider;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.base.dependency.DomainEventsComponent;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer_Factory_Factory;
import com.zenrizo.clean.data.base.net.ExceptionLogger_Factory;
import com.b21.core.copysuperlinkbutton.data.CopySuperLinkRestApi;
import com.b21.core.copysuperlinkbutton.presentation.CopyLinkButtonPresenter;
import com.b21.core.copysuperlinkbutton.presentation.CopyLinkIconButton;

import copylink.CopyLinkViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import producttag.ProductTagInteractor;

import javax.inject.Provider;

import cyvora.CopyLinkIconButtonInjector;
import cyvora.CyvoRaView;

public final class DaggerCopyLinkComponent {
  /**
   * Entry point. The returned builder must receive all five parent components before build(), or
   * build() throws.
   */
  public static CopyLinkComponent.CopyLinkComponentBuilder builder() {
    return new CopyLinkComponentBuilder();
  }

  private static final class CopyLinkComponentImpl implements CopyLinkComponent {
    /**
     * Kept so getBuilder() can give each child builder a reference to this outer component.
     */
    private final CopyLinkComponentImpl self = this;

    /**
     * initialize() fills this provider chain, where each provider wraps the one before it, so all
     * four are null until the constructor finishes.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<CopySuperLinkRestApi> restApiProvider;

    private Provider<SuperLinkShortener> presenterProvider;

    /**
     * Memoized by DoubleCheck: the first get() builds the object, and every later get() on this
     * component returns that same instance, so all buttons injected from one component share it.
     */
    private Provider<SuperLinkCache> useCaseProvider;

    /**
     * The child component reads the main scheduler, auth service and copy-link action consumer
     * from these parent components on every injection.
     */
    private final ApplicationComponent appComponent;

    private final AppComponent activityComponent;

    private final DomainEventsComponent domainEventsComponent;

    private CopyLinkComponentImpl(AppComponent activityComponentParam,
        ApplicationComponent appComponentParam, CoreComponent sessionComponentParam,
        DomainEventsComponent domainEventsComponentParam, NetworkProvider networkComponent) {
      this.appComponent = appComponentParam;
      this.activityComponent = activityComponentParam;
      this.domainEventsComponent = domainEventsComponentParam;

      // These three fields are assigned first, but initialize() works only from its parameters, so
      // the two steps do not depend on each other.
      initialize(activityComponentParam, appComponentParam, sessionComponentParam,
          domainEventsComponentParam, networkComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(AppComponent activityComponentParam,
        ApplicationComponent appComponentParam, CoreComponent sessionComponentParam,
        DomainEventsComponent domainEventsComponentParam, NetworkProvider networkComponent) {
      // Order matters because each line passes the provider assigned on the line before it. Moving
      // a line up would hand a null provider to the factory below.
      this.retrofitProvider = new RetrofitProvider(networkComponent);
      this.restApiProvider = CopySuperLinkRestApiProvider.create(retrofitProvider);
      this.presenterProvider = CopySuperLinkRestApiFactory.create(restApiProvider);
      // The cache factory receives the shortener provider, the shared cache from CacheProvider,
      // and the expiration-timer and exception-logger factories.
      this.useCaseProvider =
          DoubleCheck.provider(CopySuperLinkCacheFactory.create(presenterProvider, CacheProvider.create(), ExpirationTimer_Factory_Factory.create(), ExceptionLogger_Factory.create()));
    }

    @Override
    public CopyLinkIconButton.CopyLinkComponent.CopyLinkComponentBuilder getBuilder() {
      // Each call returns a new child builder bound to this component, so separate buttons never
      // share child-level objects.
      return new CopyLinkIconButtonComponentBuilder(self);
    }

    /**
     * Returns a new interactor on each call, but each one wraps the single memoized object from
     * useCaseProvider.
     */
    public ProductTagInteractor presenter() {
      return new ProductTagInteractor(useCaseProvider.get());
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final NetworkProvider networkModule;

      RetrofitProvider(NetworkProvider networkModule) {
        this.networkModule = networkModule;
      }

      @Override
      public Retrofit get() {
        // Retrofit is read from the network component on every get(). A null result throws here
        // rather than later inside the REST API factory.
        return Preconditions.<Retrofit>checkNotNullFromComponent(networkModule.retrofit());
      }
    }

    /**
     * Per-button child component holding the four objects given to its builder. Each inject call
     * combines them with the parent's shared pieces to build a new presenter.
     */
    private static final class CopyLinkIconButtonComponentImpl implements CopyLinkIconButton.CopyLinkComponent {
      private final CopyLinkIconButtonComponentImpl self = this;

      private final CopyLinkComponentImpl parent;

      private final CyvoRaView viewModule;

      private final ClipboardManager clipboardManager;

      private final EventSource tracker;

      /**
       * May be null, because its builder setter accepts null and build() does not require it.
       */
      private final UiComponent eventTracker;

      private CopyLinkIconButtonComponentImpl(CopyLinkComponentImpl parentParam,
          CyvoRaView viewModuleParam, ClipboardManager clipboardManagerParam,
          EventSource trackerParam, UiComponent eventTrackerParam) {
        this.parent = parentParam;
        this.viewModule = viewModuleParam;
        this.clipboardManager = clipboardManagerParam;
        this.tracker = trackerParam;
        this.eventTracker = eventTrackerParam;
      }

      private CopyLinkViewModel createInteractor() {
        // Arguments in order: a new interactor from the parent, the clipboard manager, a new
        // ClipboardHelper, the scheduler from mainScheduler(), a new share logger, then the two
        // tracking objects.
        return new CopyLinkViewModel(this.parent.presenter(), this.clipboardManager, new ClipboardHelper(), Preconditions.checkNotNullFromComponent(this.parent.appComponent.mainScheduler()), createAnalyticsTracker(), this.tracker, this.eventTracker);
      }

      private SuperlinkShareLogger createAnalyticsTracker() {
        // The logger is built from the auth service of the activity-level AppComponent, and a null
        // service throws NullPointerException.
        return new SuperlinkShareLogger(Preconditions.checkNotNullFromComponent(this.parent.activityComponent.authService()));
      }

      private CopyLinkButtonPresenter createPresenter() {
        // Building the presenter builds the interactor, which asks the parent for a new
        // ProductTagInteractor over the shared cache. The action consumer comes from the domain
        // events component and must not be null.
        return new CopyLinkButtonPresenter(this.viewModule, createInteractor(), Preconditions.checkNotNullFromComponent(this.parent.domainEventsComponent.onCopySuperLinkActionConsumerProvider()));
      }

      @Override
      public void inject(CopyLinkIconButton typeface) {
        // Nothing is reused between calls, so injecting the same button twice builds two separate
        // presenters.
        injectButton(typeface);
      }

      private CopyLinkIconButton injectButton(CopyLinkIconButton instance) {
        CopyLinkIconButtonInjector.injectPresenter(instance, createPresenter());
        return instance;
      }
    }

    private static final class CopyLinkIconButtonComponentBuilder implements CopyLinkIconButton.CopyLinkComponent.CopyLinkComponentBuilder {
      private final CopyLinkComponentImpl parent;

      private CyvoRaView viewModule;

      private ClipboardManager clipboardManager;

      private EventSource tracker;

      private UiComponent eventTracker;

      private CopyLinkIconButtonComponentBuilder(CopyLinkComponentImpl parent) {
        this.parent = parent;
      }

      @Override
      public CopyLinkIconButtonComponentBuilder view(CyvoRaView viewModule) {
        // checkNotNull makes a null argument fail at once with NullPointerException instead of at
        // build().
        this.viewModule = Preconditions.checkNotNull(viewModule);
        return this;
      }

      @Override
      public CopyLinkIconButtonComponentBuilder clipboardManager(ClipboardManager clipboardManager) {
        this.clipboardManager = Preconditions.checkNotNull(clipboardManager);
        return this;
      }

      @Override
      public CopyLinkIconButtonComponentBuilder eventSource(EventSource tracker) {
        this.tracker = Preconditions.checkNotNull(tracker);
        return this;
      }

      @Override
      public CopyLinkIconButtonComponentBuilder uiComponent(UiComponent eventTracker) {
        // Unlike the other setters, this one stores null as given, which leaves this tracker
        // optional.
        this.eventTracker = eventTracker;
        return this;
      }

      @Override
      public CopyLinkIconButton.CopyLinkComponent build() {
        // checkBuilderRequirement throws IllegalStateException naming the class when a required
        // setter was never called. The uiComponent value is not checked.
        Preconditions.checkBuilderRequirement(viewModule, CyvoRaView.class);
        Preconditions.checkBuilderRequirement(clipboardManager, ClipboardManager.class);
        Preconditions.checkBuilderRequirement(tracker, EventSource.class);
        return new CopyLinkIconButtonComponentImpl(parent, viewModule, clipboardManager, tracker, eventTracker);
      }
    }
  }

  /**
   * Outer builder. Each setter rejects null immediately, and build() requires all five components
   * to have been set.
   */
  private static final class CopyLinkComponentBuilder implements CopyLinkComponent.CopyLinkComponentBuilder {
    private AppComponent baseComponent;

    private ApplicationComponent appComponent;

    private CoreComponent sessionComponent;

    private NetworkProvider networkComponent;

    private DomainEventsComponent domainEventsComponent;

    @Override
    public CopyLinkComponentBuilder withActivityComponent(AppComponent parentComponent) {
      this.baseComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public CopyLinkComponentBuilder withAppComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CopyLinkComponentBuilder with(CoreComponent sessionComponent) {
      this.sessionComponent = Preconditions.checkNotNull(sessionComponent);
      return this;
    }

    @Override
    public CopyLinkComponentBuilder with(NetworkProvider component) {
      this.networkComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public CopyLinkComponentBuilder with(DomainEventsComponent component) {
      this.domainEventsComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public CopyLinkComponent build() {
      Preconditions.checkBuilderRequirement(baseComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(sessionComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkProvider.class);
      Preconditions.checkBuilderRequirement(domainEventsComponent, DomainEventsComponent.class);
      // The argument order differs from the field order: domain events come before the network
      // component, matching the CopyLinkComponentImpl constructor.
      return new CopyLinkComponentImpl(baseComponent, appComponent, sessionComponent, domainEventsComponent, networkComponent);
    }
  }
}
