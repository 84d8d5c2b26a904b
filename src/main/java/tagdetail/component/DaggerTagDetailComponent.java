/*
 * Builds the tag detail graph in two stages. The Builder collects six parent components, each one
 * required and non-null, and build() yields one TagDetailComponentImpl that holds them. That
 * component hands out a fresh per-screen builder on each call; the caller sets the activity, the
 * view and the screen's values, and build() returns an injector lambda. Calling that lambda on a
 * TagDetailActivity first fills its shared fields and then assigns a newly constructed presenter.
 * Nothing is cached: each injection asks the parents again and builds a new navigator, snackbar
 * helper, view-factory product and tracker.
 */
package tagdetail.component;

import abtest.AbTestComponent;
import app.analytics2.EventSource;
import app.analytics2.ProductEventTracker;
import app.di.tagdetail.TagDetailView;
import app.di3.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.model.ColorInfo;
import app.model.ImageSet;
import app.product.search.Product;
import app.product.search.ProductSection;
import base.BaseActivity;
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity;
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailPresenter;
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailWithIdPresenter;
import dagger.internal.Preconditions;
import shared.SharedComponent;
import tagdetail.TagDetailNavigator;
import ui.SnackbarHelper;

/**
 * The tag detail graph of TagDetailComponent: it keeps its parents and hands out the builders of
 * TagDetailActivity's injector (product given by id, TagDetailWithIdPresenter) and view component
 * (product given whole, TagDetailPresenter).
 */
public final class DaggerTagDetailComponent {

  /**
   * Each call starts a new, empty Builder, so no parent component is shared between builders.
   */
  public static TagDetailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Every setter rejects null at once through checkNotNull, and build() then rejects any parent
   * that was never set, so all six parents are required. Setting one twice keeps the last value.
   */
  private static final class Builder implements TagDetailComponent.Builder {
    private CoreComponent coreComponent;

    private ApplicationComponent applicationComponent;

    private AppComponent appComponent;

    private app.component.AppComponent commonComponent;

    private SharedComponent sharedComponent;

    private AbTestComponent featureComponent;

    @Override
    public Builder with(CoreComponent component) {
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder withApplicationComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder withAppComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder withCommonComponent(app.component.AppComponent component) {
      this.commonComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder withSharedComponent(SharedComponent component) {
      this.sharedComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder withFeatureComponent(AbTestComponent component) {
      this.featureComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public TagDetailComponent build() {
      // The checks run in this order, so with several parents missing, the error names the first
      // unset one in this list.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, app.component.AppComponent.class);
      Preconditions.checkBuilderRequirement(sharedComponent, SharedComponent.class);
      Preconditions.checkBuilderRequirement(featureComponent, AbTestComponent.class);
      // The builder's fields are copied into final fields, so setter calls made on the builder
      // afterwards do not change a component that is already built.
      return new TagDetailComponentImpl(coreComponent, applicationComponent, appComponent,
          commonComponent, sharedComponent, featureComponent);
    }
  }

  /**
   * Holds the six parents for the component's lifetime and keeps no scoped state of its own; each
   * getter below returns a new per-screen builder.
   */
  private static final class TagDetailComponentImpl implements TagDetailComponent {
    private final CoreComponent coreComponent;

    private final ApplicationComponent applicationComponent;

    private final AppComponent appComponent;

    private final app.component.AppComponent commonComponent;

    private final SharedComponent sharedComponent;

    private final AbTestComponent featureComponent;

    private TagDetailComponentImpl(CoreComponent coreComponent,
        ApplicationComponent applicationComponent, AppComponent appComponent,
        app.component.AppComponent commonComponent, SharedComponent sharedComponent,
        AbTestComponent featureComponent) {
      this.coreComponent = coreComponent;
      this.applicationComponent = applicationComponent;
      this.appComponent = appComponent;
      this.commonComponent = commonComponent;
      this.sharedComponent = sharedComponent;
      this.featureComponent = featureComponent;
    }

    @Override
    public TagDetailActivity.TagDetailInjector.InjectorBuilder getTagDetailBuilder() {
      // A new builder on every call, so two screens never share half-set values.
      return new InjectorBuilder();
    }

    @Override
    public TagDetailActivity.TagDetailComponent.ComponentBuilder getTagDetailViewBuilder() {
      return new ComponentBuilder();
    }

    /**
     * Both presenter paths call this first, so the Glide request manager and the display width are
     * set on the activity before its presenter is assigned.
     */
    private void injectCommon(TagDetailActivity instance) {
      instance.requestManager = coreComponent.glideRequestManager();
      instance.screenWidth = applicationComponent.displayWidth();
    }

    /**
     * Asks the app component's tracker factory for a new ProductEventTracker tied to the source.
     * Neither builder checks source, so it can reach create() as null.
     */
    private ProductEventTracker tracker(EventSource source) {
      return appComponent.feedBuilder().create(source);
    }

    /**
     * Optional values: source and sectionType have no null check and are not required by build(),
     * so they stay null when never set; activity, view and productId must be set and non-null.
     */
    private final class InjectorBuilder implements TagDetailActivity.TagDetailInjector.InjectorBuilder {
      private BaseActivity activity;

      private TagDetailView view;

      private String productId;

      private EventSource source;

      private ProductSection sectionType;

      @Override
      public InjectorBuilder activity(BaseActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public InjectorBuilder view(TagDetailView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public InjectorBuilder productId(String productId) {
        this.productId = Preconditions.checkNotNull(productId);
        return this;
      }

      @Override
      public InjectorBuilder source(EventSource source) {
        this.source = source;
        return this;
      }

      @Override
      public InjectorBuilder sectionType(ProductSection sectionType) {
        this.sectionType = sectionType;
        return this;
      }

      @Override
      public TagDetailActivity.TagDetailInjector build() {
        Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
        Preconditions.checkBuilderRequirement(view, TagDetailView.class);
        Preconditions.checkBuilderRequirement(productId, String.class);
        // The lambda reads this builder's fields when it runs, not when build() returns, so
        // setters called later on the same builder still change what later injections receive.
        return instance -> {
          injectCommon(instance);
          // The activity is used three times, for the view factory, the navigator and the snackbar
          // helper, each built fresh on every injection. The display width is read again here,
          // separately from injectCommon.
          instance.presenter = new TagDetailWithIdPresenter(applicationComponent.displayWidth(),
              productId, coreComponent.mainScheduler(), view,
              sharedComponent.tagDetailViewFactory().create(activity), new TagDetailNavigator(activity),
              commonComponent.getProductInteractor(), commonComponent.getSimilarProductsInteractor(),
              commonComponent.getCombinePostsSourceFactory(), tracker(source), sectionType,
              commonComponent.getRecentlySeenProductsInteractor(), commonComponent.getWishlistActions(),
              new SnackbarHelper(activity));
        };
      }
    }

    /**
     * Only activity, view, product and allowSuperlinkShare are required. Every other value (the
     * tag, the post, the superlink URL, and the tag position and color) may stay null and then
     * reaches TagDetailPresenter as null.
     */
    private final class ComponentBuilder implements TagDetailActivity.TagDetailComponent.ComponentBuilder {
      private BaseActivity activity;

      private TagDetailView view;

      private Product product;

      private String tagId;

      private String postId;

      private ImageSet postImage;

      private String postOwnerUsername;

      /**
       * Boxed so that build() can tell a flag that was never set (null) from false.
       */
      private Boolean allowSuperlinkShare;

      private String superlinkLongUrl;

      private EventSource source;

      private ProductSection sectionType;

      private Float tagX;

      private Float tagY;

      private ColorInfo tagColor;

      @Override
      public ComponentBuilder activity(BaseActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ComponentBuilder view(TagDetailView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public ComponentBuilder product(Product product) {
        this.product = Preconditions.checkNotNull(product);
        return this;
      }

      @Override
      public ComponentBuilder tagId(String tagId) {
        this.tagId = tagId;
        return this;
      }

      @Override
      public ComponentBuilder postId(String postId) {
        this.postId = postId;
        return this;
      }

      @Override
      public ComponentBuilder postImage(ImageSet postImage) {
        this.postImage = postImage;
        return this;
      }

      @Override
      public ComponentBuilder postOwnerUsername(String postOwnerUsername) {
        this.postOwnerUsername = postOwnerUsername;
        return this;
      }

      /**
       * Takes a primitive, so once this is called the field can no longer be null; autoboxing
       * stores the value as a Boolean.
       */
      @Override
      public ComponentBuilder allowSuperlinkShare(boolean allowSuperlinkShare) {
        this.allowSuperlinkShare = allowSuperlinkShare;
        return this;
      }

      @Override
      public ComponentBuilder superlinkLongUrl(String superlinkLongUrl) {
        this.superlinkLongUrl = superlinkLongUrl;
        return this;
      }

      @Override
      public ComponentBuilder source(EventSource source) {
        this.source = source;
        return this;
      }

      @Override
      public ComponentBuilder sectionType(ProductSection sectionType) {
        this.sectionType = sectionType;
        return this;
      }

      @Override
      public ComponentBuilder tagX(Float tagX) {
        this.tagX = tagX;
        return this;
      }

      @Override
      public ComponentBuilder tagY(Float tagY) {
        this.tagY = tagY;
        return this;
      }

      @Override
      public ComponentBuilder tagColor(ColorInfo tagColor) {
        this.tagColor = tagColor;
        return this;
      }

      @Override
      public TagDetailActivity.TagDetailComponent build() {
        Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
        Preconditions.checkBuilderRequirement(view, TagDetailView.class);
        Preconditions.checkBuilderRequirement(product, Product.class);
        // The flag must have been set to one value or the other; build() throws if
        // allowSuperlinkShare() was never called.
        Preconditions.checkBuilderRequirement(allowSuperlinkShare, Boolean.class);
        return instance -> {
          injectCommon(instance);
          // Unlike the id path, no product interactor is passed here, because the Product arrives
          // whole. The tag position and color and the post fields may all reach the presenter as
          // null.
          instance.presenter = new TagDetailPresenter(postImage, product, postId, postOwnerUsername,
              tagId, coreComponent.mainScheduler(), applicationComponent.displayWidth(), view,
              sharedComponent.tagDetailViewFactory().create(activity), new TagDetailNavigator(activity),
              commonComponent.getSimilarProductsInteractor(), commonComponent.getCombinePostsSourceFactory(),
              tracker(source), sectionType, commonComponent.getRecentlySeenProductsInteractor(),
              commonComponent.getWishlistActions(), new SnackbarHelper(activity), superlinkLongUrl, tagX,
              tagY, tagColor);
        };
      }
    }
  }
}
