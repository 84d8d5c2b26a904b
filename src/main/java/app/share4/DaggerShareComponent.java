/*
 * Builds the share graph from seven parent components and hands out two child builders, one for
 * the share screen and one for the superlink sheet. Builder collects the parents and rejects any
 * null at once; build fails unless all seven are set, and ShareComponentImpl then keeps them for
 * the child builders to read. Each child build returns a lambda that fills a fragment's fields
 * when it is called. Every such call creates a new presenter and its helpers, and it asks the
 * parent components for shared objects such as the Glide request manager at that moment rather
 * than once up front.
 */
package app.share4;

import android.content.ClipboardManager;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import app.analytics2.UiComponent;
import app.di3.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.network.NetworkProvider;
import app.share.superlink.SuperlinkTag;
import app.share.superlink.SuperlinkView;
import com.b21.feature.share.presentation.ShareFragment;
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import dagger.internal.Preconditions;
import java.util.List;
import sharing.ShareView;

/**
 * The share graph of ShareComponent: it keeps its parents and hands out the builders of the share
 * screen's and the superlink sheet's components.
 */
public final class DaggerShareComponent {

  /**
   * Each call returns a fresh, empty builder, so nothing set on one builder reaches another.
   */
  public static ShareComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and more than once, and the last value wins. Each one
   * rejects null at once through checkNotNull, so only an input that was never set can reach build
   * unset.
   */
  private static final class Builder implements ShareComponent.Builder {
    private ShareFactoryProvider factoryProvider;

    private DomainEventsComponent domainEventsComponent;

    private CoreComponent coreComponent;

    /**
     * Two different AppComponent types meet here. This field is app.component.AppComponent and
     * supplies getSelfUseCase. The appComponent field below is the imported app.di3 type and
     * supplies deepLinkRouter and authService.
     */
    private app.component.AppComponent tokenComponent;

    private ApplicationComponent applicationComponent;

    private AppComponent appComponent;

    private NetworkProvider networkProvider;

    @Override
    public Builder withFactoryProvider(ShareFactoryProvider factoryProvider) {
      this.factoryProvider = Preconditions.checkNotNull(factoryProvider);
      return this;
    }

    @Override
    public Builder with(DomainEventsComponent component) {
      this.domainEventsComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder with(CoreComponent component) {
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder withTokenComponent(app.component.AppComponent component) {
      this.tokenComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Despite its name this setter takes an ApplicationComponent; the CoreComponent is set through
     * with(CoreComponent).
     */
    @Override
    public Builder withCoreComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder withAccountComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder with(NetworkProvider component) {
      this.networkProvider = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public ShareComponent build() {
      // All seven inputs are required. The first one still unset makes build throw, naming that
      // class, and no component is created.
      Preconditions.checkBuilderRequirement(factoryProvider, ShareFactoryProvider.class);
      Preconditions.checkBuilderRequirement(domainEventsComponent, DomainEventsComponent.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(tokenComponent, app.component.AppComponent.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      return new ShareComponentImpl(factoryProvider, domainEventsComponent, coreComponent,
          tokenComponent, applicationComponent, appComponent, networkProvider);
    }
  }

  private static final class ShareComponentImpl implements ShareComponent {
    private final ShareFactoryProvider factoryProvider;

    private final DomainEventsComponent domainEventsComponent;

    private final CoreComponent coreComponent;

    private final app.component.AppComponent tokenComponent;

    private final ApplicationComponent applicationComponent;

    private final AppComponent appComponent;

    private final NetworkProvider networkProvider;

    private ShareComponentImpl(ShareFactoryProvider factoryProvider,
        DomainEventsComponent domainEventsComponent, CoreComponent coreComponent,
        app.component.AppComponent tokenComponent, ApplicationComponent applicationComponent,
        AppComponent appComponent, NetworkProvider networkProvider) {
      this.factoryProvider = factoryProvider;
      this.domainEventsComponent = domainEventsComponent;
      this.coreComponent = coreComponent;
      this.tokenComponent = tokenComponent;
      this.applicationComponent = applicationComponent;
      this.appComponent = appComponent;
      this.networkProvider = networkProvider;
    }

    /**
     * Builds a new launcher with a new HttpsUriBuilder on every call. A caller that needs the same
     * launcher in two places must keep the result, as SuperlinkBuilder does through
     * instance.analytics.
     */
    private app.share3.ShareLauncher shareLauncher(AppCompatActivity activity) {
      return new app.share3.ShareLauncher(activity, appComponent.deepLinkRouter(), new urls.HttpsUriBuilder());
    }

    @Override
    public com.b21.feature.share.presentation.share.ShareFragment.Component.Builder shareScreenComponent() {
      return new ShareScreenBuilder();
    }

    @Override
    public ShareFragment.ShareFragmentComponent.Builder superlinkComponent() {
      return new SuperlinkBuilder();
    }

    /**
     * Collects the share screen's inputs. uiComponent is the only one that is neither null-checked
     * nor required by build, so it can reach SharePresenter as null.
     */
    private final class ShareScreenBuilder
        implements com.b21.feature.share.presentation.share.ShareFragment.Component.Builder {
      private ShareView view;

      private AppCompatActivity activity;

      private ViewGroup container;

      private UiComponent uiComponent;

      private ClipboardManager clipboardManager;

      @Override
      public ShareScreenBuilder view(ShareView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public ShareScreenBuilder activity(AppCompatActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ShareScreenBuilder container(ViewGroup view) {
        this.container = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public ShareScreenBuilder uiComponent(UiComponent uiComponent) {
        this.uiComponent = uiComponent;
        return this;
      }

      @Override
      public ShareScreenBuilder clipboardManager(ClipboardManager clipboardManager) {
        this.clipboardManager = Preconditions.checkNotNull(clipboardManager);
        return this;
      }

      @Override
      public com.b21.feature.share.presentation.share.ShareFragment.Component build() {
        Preconditions.checkBuilderRequirement(view, ShareView.class);
        Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
        Preconditions.checkBuilderRequirement(container, ViewGroup.class);
        Preconditions.checkBuilderRequirement(clipboardManager, ClipboardManager.class);
        // The returned component is a lambda that reads this builder's fields when inject runs,
        // not when build ran, so a setter called after build changes what later injections
        // receive. Each injection creates a new presenter, a new view model and a MessageBanner
        // attached to container.
        return instance -> {
          instance.requestManager = coreComponent.glideRequestManager();
          instance.topSnackViewManager = new views.MessageBanner(container);
          instance.presenter = new com.b21.feature.share.presentation.share.SharePresenter(view,
              new ShareSuperlinkLauncher(activity),
              factoryProvider.getShareOutNavigatorFactory().create(activity), shareViewModel(),
              appComponent.deepLinkRouter(), uiComponent);
        };
      }

      /**
       * The Context comes from the core component, not from the activity. The share.ShareLauncher
       * and the view model each get their own ShareUtils built on that context.
       */
      private share.action.ShareViewModel shareViewModel() {
        android.content.Context context = coreComponent.context();
        return new share.action.ShareViewModel(shareLauncher(activity),
            new share.ShareLauncher(activity, appComponent.deepLinkRouter(), new sharing.ShareUtils(context)),
            new image.uri.ImageUrlUriConverter(context, coreComponent.glideRequestManager()),
            new sharing.ShareUtils(context), clipboardManager, new app.crop.ClipboardHelper(),
            tokenComponent.getSelfUseCase(), coreComponent.mainScheduler());
      }
    }

    /**
     * postImageUrl is the only input that is neither null-checked nor required, so
     * SuperLinkPresenter can receive null for it.
     */
    private final class SuperlinkBuilder implements ShareFragment.ShareFragmentComponent.Builder {
      private SuperlinkView view;

      private String postImageUrl;

      private AppCompatActivity activity;

      private ViewGroup viewGroup;

      private List<SuperlinkTag> tags;

      @Override
      public SuperlinkBuilder view(SuperlinkView fragment) {
        this.view = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public SuperlinkBuilder postImageUrl(String url) {
        this.postImageUrl = url;
        return this;
      }

      @Override
      public SuperlinkBuilder activity(AppCompatActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public SuperlinkBuilder viewGroup(ViewGroup viewGroup) {
        this.viewGroup = Preconditions.checkNotNull(viewGroup);
        return this;
      }

      @Override
      public SuperlinkBuilder tags(List<SuperlinkTag> tags) {
        this.tags = Preconditions.checkNotNull(tags);
        return this;
      }

      @Override
      public ShareFragment.ShareFragmentComponent build() {
        Preconditions.checkBuilderRequirement(view, SuperlinkView.class);
        Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
        Preconditions.checkBuilderRequirement(viewGroup, ViewGroup.class);
        Preconditions.checkBuilderRequirement(tags, List.class);
        // As with the share screen, the fields are read from this builder each time inject runs,
        // and every run builds new objects.
        return instance -> {
          instance.requestManager = coreComponent.glideRequestManager();
          instance.topSnackManager = new views.MessageBanner(viewGroup);
          instance.exceptionLogger = new ExceptionLogger();
          // This must be set before the presenter line below, which reads it back. As a result,
          // the same ShareLauncher instance goes both into the ShareViewModel and to the
          // presenter.
          instance.analytics = shareLauncher(activity);
          // A new navigator is made from the factory for this activity on each injection.
          instance.presenter = new com.b21.feature.share.presentation.SuperLinkPresenter(view,
              new app.share2.ShareViewModel(instance.analytics,
                  new image.uri.BitmapUriConverter(coreComponent.context()), coreComponent.mainScheduler()),
              factoryProvider.getShareOutNavigatorFactory().create(activity),
              new app.analytics2.SuperlinkShareLogger(appComponent.authService()), instance.analytics,
              postImageUrl, domainEventsComponent.onCopySuperLinkActionObservableProvider());
        };
      }
    }
  }
}
