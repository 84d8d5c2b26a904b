package app.injection2;

import app.di2.GlideRequestManagerFactory;
import app.analytics2.BrandSearchTracker;
import app.analytics2.EventSource;
import app.analytics2.ProductEventLogger;
import app.analytics2.SuperlinkShareLogger;
import android.view.ViewGroup;
import app.auth.LoginWithFacebook;
import app.auth.SignInWithEmail;
import brand.Brand;
import app.torrinex.PelvaVikViewModel;
import pelvavik.PelvaVikInjector;
import app.categories.CategoryLoader;
import app.closet.injection.ClosetActivityInjector;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.closet.ClosetActivity;
import com.zenrizo.clean.presentation.closet.ClosetCreatePresenter;
import com.zenrizo.clean.presentation.closet.ClosetPostIdFactory;
import com.zenrizo.clean.presentation.closet.ClosetTagIdFactory;
import com.zenrizo.clean.presentation.closet.ClosetViewFactory;
import com.zenrizo.clean.presentation.login.signin.SignInActivity;
import com.zenrizo.clean.presentation.login.signin.SignInPresenter;
import com.zenrizo.clean.presentation.login.signin.SignInView;
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataActivity;
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataPresenter;
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataView;
import com.zenrizo.clean.presentation.product.SimilarProductsActivity;
import com.zenrizo.clean.presentation.product.SimilarProductsPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistLayout;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistViewContract;
import com.zenrizo.clean.presentation.tagging.FilterTaggingCategoriesPresenter;
import com.zenrizo.clean.presentation.tagging.FilterTaggingCategoriesView;
import com.zenrizo.clean.presentation.tagging.ModernSelectMyItemPresenter;
import com.zenrizo.clean.presentation.tagging.SelectCategoryActivity;
import com.zenrizo.clean.presentation.tagging.SelectCategoryPresenter;
import com.zenrizo.clean.presentation.tagging.SelectItemActivity;
import com.zenrizo.clean.presentation.tagging.SelectItemPresenter;
import com.zenrizo.clean.presentation.tagging.SelectProductActivity;
import com.zenrizo.clean.presentation.tagging.SelectProductPresenter;
import com.zenrizo.clean.presentation.tagging.TaggingCategoriesProvider;
import com.zenrizo.clean.presentation.tagging.TaggingSelectionProvider;
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikActivity;
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikPresenter;
import com.b21.feature.genderfilter.FilterPostsGenderPresenter;
import com.b21.feature.genderfilter.GenderFilterLayout;
import com.b21.feature.genderfilter.GenderFilterView;
import com.bumptech.glide.RequestManager;
import app.core.KeyboardController;
import app.core.ShopProvidesFactory;
import facebooklogin.FacebookLoginHelper;
import genderfilter.GenderFilterPresenterInjector;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import app.myitem.MyItemStore;
import productimages.ProductImagesView;
import productimages.SimilarProductsPresenterInjector;
import app.profiles.Gender;
import dagger.internal.InstanceFactory;
import app.search.ProductListViewModel;
import signin.SignInInteractor;
import signin.SignInMembersInjector;
import app.signin.inject.SignInUserDataInjector;
import tagging.presentation.BrandSearchView;
import tagging.presentation.BrandSelectionListener;
import tagging.FilterTaggingCategoriesMembersInjector;
import tagging.FilterTaggingCategoriesViewContract;
import tagging.SelectCategoryMembersInjector;
import tagging.SelectItemMembersInjector;
import tagging.SelectProductMembersInjector;
import tagging.presentation.TaggingView2;
import app.user.settings.GenderFlow;
import app.user.settings.UserInfoRetriever;
import app.di.lifecycle.ComponentFieldInjector;
import viewinject.LayoutFieldInjector;
import views.MessageBanner;
import wishlist.WishlistLayoutMembersInjector;
import wishlist3.WishlistViewModel;

// Generated-style component graph: each nested class wires one screen's dependencies.
public final class ActivityComponentFactory {

  /**
   * Builder for the category-filter view that sits inside a select-category screen. The app,
   * activity and parent select-category graphs are fixed when SelectCategoryComponentImpl creates
   * the builder. Only the view is supplied later, and it must be set before build().
   */
  private static final class FilterTaggingCategoriesComponentBuilder
      implements FilterTaggingCategoriesView.Component.Builder {
    private FilterTaggingCategoriesViewContract view;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SelectCategoryComponentImpl selectCategoryComponentImpl;

    @Override
    public FilterTaggingCategoriesComponentBuilder view(FilterTaggingCategoriesViewContract view) {
      // A null view is rejected here, so the failure shows up at the call that passes it rather
      // than later in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FilterTaggingCategoriesView.Component build() {
      // Covers the case where view(...) was never called, so build() never returns a component
      // holding a null view.
      Preconditions.checkBuilderRequirement(view, FilterTaggingCategoriesViewContract.class);
      // The parent select-category component is passed through because the child presenter reads
      // the parent's brand, relay and categoryId directly.
      return new FilterTaggingCategoriesComponentImpl(appComponentImpl, activityComponentImpl,
          selectCategoryComponentImpl, view);
    }

    private FilterTaggingCategoriesComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl,
        SelectCategoryComponentImpl selectCategoryComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.selectCategoryComponentImpl = selectCategoryComponentImpl;
    }
  }

  /**
   * Builder for the gender filter layout inside a select-category screen. It has the same rules as
   * the category-filter builder: the three graphs are fixed at creation and the view must be set
   * before build().
   */
  private static final class GenderFilterComponentBuilder implements GenderFilterLayout.Component.Builder {
    private GenderFilterView view;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SelectCategoryComponentImpl selectCategoryComponentImpl;

    @Override
    public GenderFilterComponentBuilder view(GenderFilterView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GenderFilterLayout.Component build() {
      Preconditions.checkBuilderRequirement(view, GenderFilterView.class);
      // The built type is FilterPostsGenderComponentImpl, which shares the parent relay with the
      // category filter.
      return new FilterPostsGenderComponentImpl(appComponentImpl, activityComponentImpl,
          selectCategoryComponentImpl, view);
    }

    private GenderFilterComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl,
        SelectCategoryComponentImpl selectCategoryComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.selectCategoryComponentImpl = selectCategoryComponentImpl;
    }
  }

  /**
   * Graph for the remembered-account sign-in screen. The view and viewGroup are bound once per
   * component. The RequestManager is cached, and every other dependency is built fresh on each
   * call.
   */
  private static final class SignInUserDataComponentImpl
      implements SignInUserDataActivity.SignInUserDataComponent {
    private InstanceFactory<RequestManager> requestManagerProvider;

    private final SignInUserDataComponentImpl signInUserDataComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SignInUserDataView view;

    private final ViewGroup viewGroup;

    /**
     * Built anew on each call. Email and Facebook sign-in take the same three data repositories,
     * and each gets its own ExceptionLogger.
     */
    private LoginWithFacebook loginWithFacebook() {
      return new LoginWithFacebook(Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.authRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.oauthRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()), new ExceptionLogger());
    }

    private SignInWithEmail signInWithEmail() {
      return new SignInWithEmail(Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.authRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.oauthRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()), new ExceptionLogger());
    }

    /**
     * Reads activityComponentImpl, so it must run after that field is assigned. Until it runs,
     * requestManagerProvider is null and inject would fail. The cache gives one RequestManager per
     * component instance, reused across inject calls. The view and viewGroup parameters are not
     * read.
     */
    private void initialize(SignInUserDataView view, ViewGroup viewGroup) {
      requestManagerProvider = Preconditions.cache(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private SignInUserDataActivity injectSignInUserDataActivity(SignInUserDataActivity instance) {
      // Each inject call builds a new presenter, interactor and sign-in use cases, so injecting
      // the same activity twice replaces its presenter with a different one.
      SignInUserDataInjector.injectSetPresenter(instance, signInUserDataPresenter());
      SignInUserDataInjector.injectSetFacebookLoginHelper(instance, new FacebookLoginHelper());
      // The banner wraps the viewGroup bound when this component was created, not a view taken
      // from the activity at injection time.
      SignInUserDataInjector.injectSetView(instance, messageBanner());
      // This is the cached instance, so repeated injections share one RequestManager.
      SignInUserDataInjector.injectSetImageLoader(instance, requestManagerProvider.get());
      return instance;
    }

    /**
     * Wired the same way as SignInComponentImpl.signInInteractor. The login manager and URL spec
     * repository come from the activity component rather than being built here.
     */
    private SignInInteractor signInInteractor() {
      return new SignInInteractor(signInWithEmail(), loginWithFacebook(), activityComponentImpl.provideLoginManager(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.eventLogger()), new ExceptionLogger());
    }

    private SignInUserDataPresenter signInUserDataPresenter() {
      // Unlike SignInPresenter, this presenter also receives the remembered accounts repository.
      return new SignInUserDataPresenter(view, signInInteractor(), activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.eventLogger()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.rememberedAccounts()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private MessageBanner messageBanner() {
      return new MessageBanner(viewGroup);
    }

    @Override
    public void inject(SignInUserDataActivity activity) {
      injectSignInUserDataActivity(activity);
    }

    private SignInUserDataComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, SignInUserDataView view, ViewGroup viewGroup) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.viewGroup = viewGroup;
      // Runs last so the fields it depends on are already set.
      initialize(view, viewGroup);
    }
  }

  /**
   * Graph for the plain sign-in screen. It holds no RequestManager, so it has no initialize step,
   * and everything is built per injection.
   */
  private static final class SignInComponentImpl implements SignInActivity.SignInComponent {
    private final SignInComponentImpl signInComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SignInView view;

    private final ViewGroup viewGroup;

    private LoginWithFacebook loginWithFacebook() {
      return new LoginWithFacebook(Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.authRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.oauthRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()), new ExceptionLogger());
    }

    private SignInWithEmail signInWithEmail() {
      return new SignInWithEmail(Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.authRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.oauthRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()), new ExceptionLogger());
    }

    private SignInActivity injectSignInActivity(SignInActivity instance) {
      // The presenter, its interactor and both sign-in use cases are created anew on every
      // injection.
      SignInMembersInjector.injectSetPresenter(instance, signInPresenter());
      SignInMembersInjector.injectSetView(instance, messageBanner());
      // A new FacebookLoginHelper is created per injection, the same as on the remembered-account
      // screen.
      SignInMembersInjector.injectSetFacebookLoginHelper(instance, new FacebookLoginHelper());
      return instance;
    }

    private SignInInteractor signInInteractor() {
      return new SignInInteractor(signInWithEmail(), loginWithFacebook(), activityComponentImpl.provideLoginManager(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.eventLogger()), new ExceptionLogger());
    }

    private SignInPresenter signInPresenter() {
      return new SignInPresenter(view, signInInteractor(), activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.eventLogger()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private MessageBanner messageBanner() {
      return new MessageBanner(viewGroup);
    }

    @Override
    public void inject(SignInActivity activity) {
      injectSignInActivity(activity);
    }

    private SignInComponentImpl(AppComponentImpl appComponentImpl, ActivityComponentImpl activityComponentImpl,
        SignInView view, ViewGroup viewGroup) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.viewGroup = viewGroup;
    }
  }

  /**
   * Graph for the brand selector screen. The view is bound at creation, and the view model,
   * tracker and presenter are new on each injection.
   */
  private static final class PelvaVikComponentImpl implements PelvaVikActivity.Component {
    private final PelvaVikComponentImpl pelvaVikComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final PelvaVikView view;

    /**
     * Built per call over the shared domain events, brand repository and main thread from the app
     * component.
     */
    private PelvaVikViewModel pelvaVikViewModel() {
      return new PelvaVikViewModel(Preconditions.checkNotNullFromComponent(appComponentImpl.eventsComponent.domainEvents()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.domainComponent.brandRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private PelvaVikPresenter pelvaVikPresenter() {
      return new PelvaVikPresenter(view, pelvaVikViewModel(), brandSearchTracker(),
          activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.navigationComponent.navigator()));
    }

    private PelvaVikActivity injectPelvaVikActivity(PelvaVikActivity instance) {
      PelvaVikInjector.injectPresenter(instance, pelvaVikPresenter());
      return instance;
    }

    /**
     * BrandSearchTracker is built here and again in SelectProductComponentImpl. The two screens do
     * not share an instance.
     */
    private BrandSearchTracker brandSearchTracker() {
      return new BrandSearchTracker(Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.analytics()));
    }

    @Override
    public void inject(PelvaVikActivity activity) {
      injectPelvaVikActivity(activity);
    }

    private PelvaVikComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, PelvaVikView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
    }
  }

  /**
   * Select-item graph driven by a SelectType. Items come from a MyItemStore over the closet
   * repository, whereas SelectItemComponentImpl lists products filtered by brand, category and
   * gender.
   */
  private static final class ModernSelectItemComponentImpl implements SelectItemActivity.ModernComponent {
    private InstanceFactory<RequestManager> requestManagerProvider;

    private final ModernSelectItemComponentImpl modernSelectItemComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final TaggingView2 view;

    private final SelectItemActivity.SelectType selectType;

    private void initialize(TaggingView2 view, SelectItemActivity.SelectType selectType) {
      // Must run after activityComponentImpl is set in the constructor. It yields one
      // RequestManager per component instance.
      requestManagerProvider = Preconditions.cache(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private SelectItemActivity injectSelectItemActivity(SelectItemActivity instance) {
      SelectItemMembersInjector.injectPresenter(instance, modernSelectItemPresenter());
      SelectItemMembersInjector.injectKeyboardController(instance, keyboardController());
      SelectItemMembersInjector.injectGlideRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private ModernSelectMyItemPresenter modernSelectItemPresenter() {
      // The selectType bound at creation is passed straight to the presenter. A different type
      // needs a new component.
      return new ModernSelectMyItemPresenter(view, myItemStore(), activityComponentImpl.provideUrlSpecRepository(),
          activityComponentImpl.provideMiscModule(), superlinkShareLogger(), selectType,
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private MyItemStore myItemStore() {
      return new MyItemStore(Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.closetRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    /**
     * The binder is handed over through a lazy wrapper, so it is not fetched while the
     * KeyboardController is being built.
     */
    private KeyboardController keyboardController() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.inputMethodManager()),
          DoubleCheck.lazy(activityComponentImpl.binderProvider));
    }

    private SuperlinkShareLogger superlinkShareLogger() {
      return new SuperlinkShareLogger(Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.analytics()));
    }

    @Override
    public void inject(SelectItemActivity activity) {
      injectSelectItemActivity(activity);
    }

    private ModernSelectItemComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, TaggingView2 view,
        SelectItemActivity.SelectType selectType) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.selectType = selectType;
      initialize(view, selectType);
    }
  }

  /**
   * Select-item graph for a product list fixed to one brand, category id and gender, all bound at
   * creation.
   */
  private static final class SelectItemComponentImpl implements SelectItemActivity.Component {
    private InstanceFactory<RequestManager> requestManagerProvider;

    private final SelectItemComponentImpl selectItemComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final TaggingView2 view;

    private final Brand brand;

    private final String categoryId;

    private final Gender gender;

    /**
     * The category id, gender and brand are captured when this component is created. Listing with
     * other filters needs a new component, not another inject call.
     */
    private ProductListViewModel productListViewModel() {
      return new ProductListViewModel(Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.productRepository()),
          categoryId, gender, brand, Preconditions.checkNotNullFromComponent(appComponentImpl.domainComponent.brandRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    /**
     * Only the Glide provider is set up here. The brand, category and gender parameters are read
     * from the fields instead.
     */
    private void initialize(TaggingView2 view, Brand brand, String categoryId, Gender gender) {
      requestManagerProvider = Preconditions.cache(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private SelectItemActivity injectSelectItemActivity(SelectItemActivity instance) {
      SelectItemMembersInjector.injectPresenter(instance, selectItemPresenter());
      // keyboardController() builds a new instance on every call, and selectItemPresenter() calls
      // it again. The activity and the presenter therefore hold two separate KeyboardController
      // objects over the same input method manager and binder provider.
      SelectItemMembersInjector.injectKeyboardController(instance, keyboardController());
      SelectItemMembersInjector.injectGlideRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private SelectItemPresenter selectItemPresenter() {
      // The same brand goes to both the presenter and, through productListViewModel(), the view
      // model.
      return new SelectItemPresenter(view, brand,
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.taggingTracker()), productListViewModel(),
          activityComponentImpl.provideUrlSpecRepository(), activityComponentImpl.provideMiscModule(),
          superlinkShareLogger(), Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()),
          keyboardController());
    }

    private KeyboardController keyboardController() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.inputMethodManager()),
          DoubleCheck.lazy(activityComponentImpl.binderProvider));
    }

    private SuperlinkShareLogger superlinkShareLogger() {
      return new SuperlinkShareLogger(Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.analytics()));
    }

    @Override
    public void inject(SelectItemActivity activity) {
      injectSelectItemActivity(activity);
    }

    private SelectItemComponentImpl(AppComponentImpl appComponentImpl, ActivityComponentImpl activityComponentImpl,
        TaggingView2 view, Brand brand, String categoryId, Gender gender) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.brand = brand;
      this.categoryId = categoryId;
      this.gender = gender;
      initialize(view, brand, categoryId, gender);
    }
  }

  /**
   * Parent graph for the select-category screen. The gender filter and category filter
   * subcomponents keep a reference to it and read brand, relay and categoryId from its fields.
   * Those fields are final and set in the constructor, so every child sees the values bound here.
   */
  private static final class SelectCategoryComponentImpl implements SelectCategoryActivity.Component {
    private final SelectCategoryComponentImpl selectCategoryComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final BrandSelectionListener listener;

    private final Brand brand;

    private final SelectCategoryActivity.ProductResultRelay relay;

    private final String categoryId;

    private GenderFlow genderFlow() {
      return new GenderFlow(Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.sessionManager()));
    }

    private SelectCategoryActivity injectSelectCategoryActivity(SelectCategoryActivity instance) {
      SelectCategoryMembersInjector.injectPresenter(instance, selectCategoryPresenter());
      return instance;
    }

    private SelectCategoryPresenter selectCategoryPresenter() {
      // The selection provider is derived from the screen's relay. The gender filter derives its
      // providers from this same relay.
      return new SelectCategoryPresenter(listener, brand, TaggingSelectionProvider.provide(relay), genderFlow(),
          activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.taggingTracker()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    @Override
    public GenderFilterLayout.Component.Builder genderFilterComponentBuilder() {
      // Passes this component so the child is tied to this screen's brand, relay and categoryId.
      // Each call returns a new builder.
      return new GenderFilterComponentBuilder(appComponentImpl, activityComponentImpl, selectCategoryComponentImpl);
    }

    @Override
    public FilterTaggingCategoriesView.Component.Builder filterTaggingCategoriesComponentBuilder() {
      // Same as the gender filter builder: each call returns a new builder bound to this parent.
      return new FilterTaggingCategoriesComponentBuilder(appComponentImpl, activityComponentImpl,
          selectCategoryComponentImpl);
    }

    @Override
    public void inject(SelectCategoryActivity activity) {
      injectSelectCategoryActivity(activity);
    }

    private SelectCategoryComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, SelectCategoryActivity.ProductResultRelay relay, Brand brand,
        BrandSelectionListener listener, String categoryId) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.listener = listener;
      this.brand = brand;
      this.relay = relay;
      this.categoryId = categoryId;
    }
  }

  /**
   * Graph for the category filter view inside a select-category screen. It combines its own view
   * with state read from the parent component.
   */
  private static final class FilterTaggingCategoriesComponentImpl implements FilterTaggingCategoriesView.Component {
    private InstanceFactory<RequestManager> requestManagerProvider;

    private final FilterTaggingCategoriesComponentImpl filterTaggingCategoriesComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SelectCategoryComponentImpl selectCategoryComponentImpl;

    private final FilterTaggingCategoriesViewContract view;

    private FilterTaggingCategoriesPresenter filterTaggingCategoriesPresenter() {
      // Brand, relay and categoryId are read from the parent at each call. Both this presenter and
      // the gender filter derive their providers from the same relay.
      return new FilterTaggingCategoriesPresenter(view, selectCategoryComponentImpl.brand,
          TaggingCategoriesProvider.provide(selectCategoryComponentImpl.relay), categoryLoader(),
          selectCategoryComponentImpl.categoryId, activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.taggingTracker()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    /**
     * A new CategoryLoader and UserInfoRetriever are built on each presenter creation.
     */
    private CategoryLoader categoryLoader() {
      return new CategoryLoader(Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.categoryRepository()),
          userInfoRetriever());
    }

    /**
     * Reads activityComponentImpl, so it runs after the constructor assigns that field. The cache
     * gives one RequestManager per instance.
     */
    private void initialize(FilterTaggingCategoriesViewContract view) {
      requestManagerProvider = Preconditions.cache(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private FilterTaggingCategoriesView injectFilterTaggingCategoriesView(FilterTaggingCategoriesView instance) {
      // The lifecycle owner and router come from the activity and app graphs, not from this view's
      // builder.
      ComponentFieldInjector.injectLifecycleOwner(instance, activityComponentImpl.provideLifecycleOwner());
      ComponentFieldInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.router()));
      FilterTaggingCategoriesMembersInjector.injectPresenter(instance, filterTaggingCategoriesPresenter());
      FilterTaggingCategoriesMembersInjector.injectLayoutInflater(instance,
          activityComponentImpl.provideLayoutInflater());
      // This is the cached instance, shared across repeated inject calls on this component.
      FilterTaggingCategoriesMembersInjector.injectGlideRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private UserInfoRetriever userInfoRetriever() {
      return new UserInfoRetriever(Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.sessionManager()),
          new ExceptionLogger());
    }

    @Override
    public void inject(FilterTaggingCategoriesView view) {
      injectFilterTaggingCategoriesView(view);
    }

    private FilterTaggingCategoriesComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, SelectCategoryComponentImpl selectCategoryComponentImpl,
        FilterTaggingCategoriesViewContract view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.selectCategoryComponentImpl = selectCategoryComponentImpl;
      this.view = view;
      initialize(view);
    }
  }

  /**
   * Gender filter graph inside a select-category screen. Both providers below are derived from the
   * parent's relay, the same one used by SelectCategoryPresenter and the category filter, so all
   * three work from one relay.
   */
  private static final class FilterPostsGenderComponentImpl implements GenderFilterLayout.Component {
    private final FilterPostsGenderComponentImpl filterPostsGenderComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SelectCategoryComponentImpl selectCategoryComponentImpl;

    private final GenderFilterView view;

    private FilterPostsGenderPresenter filterPostsGenderPresenter() {
      return new FilterPostsGenderPresenter(view, TaggingCategoriesProvider.provide(selectCategoryComponentImpl.relay),
          TaggingSelectionProvider.provide(selectCategoryComponentImpl.relay),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private GenderFilterLayout injectGenderFilterLayout(GenderFilterLayout instance) {
      // The lifecycle owner and router are injected through LayoutFieldInjector, while the
      // presenter uses the gender filter's own injector.
      LayoutFieldInjector.injectLifecycleOwner(instance, activityComponentImpl.provideLifecycleOwner());
      LayoutFieldInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.router()));
      GenderFilterPresenterInjector.injectPresenter(instance, filterPostsGenderPresenter());
      return instance;
    }

    @Override
    public void inject(GenderFilterLayout layout) {
      injectGenderFilterLayout(layout);
    }

    private FilterPostsGenderComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, SelectCategoryComponentImpl selectCategoryComponentImpl,
        GenderFilterView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.selectCategoryComponentImpl = selectCategoryComponentImpl;
      this.view = view;
    }
  }

  /**
   * Graph for the product selection screen. It has no RequestManager, and its tracker, share
   * logger and ExceptionLogger are new for each presenter.
   */
  private static final class SelectProductComponentImpl implements SelectProductActivity.Component {
    private final SelectProductComponentImpl selectProductComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final BrandSearchView view;

    private SelectProductActivity injectSelectProductActivity(SelectProductActivity instance) {
      SelectProductMembersInjector.injectPresenter(instance, selectProductPresenter());
      return instance;
    }

    private BrandSearchTracker brandSearchTracker() {
      return new BrandSearchTracker(Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.analytics()));
    }

    private SelectProductPresenter selectProductPresenter() {
      // Most collaborators come from the repository component. The URL spec repository and misc
      // module come from the activity component.
      return new SelectProductPresenter(view, activityComponentImpl.provideUrlSpecRepository(),
          activityComponentImpl.provideMiscModule(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.brandsManager()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.currentSearchSession()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.closetRepository()), brandSearchTracker(),
          new ExceptionLogger(), Preconditions.checkNotNullFromComponent(appComponentImpl.domainComponent.brandRepository()),
          superlinkShareLogger(), Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.userManager()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.navigationComponent.navigator()));
    }

    private SuperlinkShareLogger superlinkShareLogger() {
      return new SuperlinkShareLogger(Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.analytics()));
    }

    @Override
    public void inject(SelectProductActivity activity) {
      injectSelectProductActivity(activity);
    }

    private SelectProductComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, BrandSearchView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
    }
  }

  /**
   * Wishlist graph bound to one view and one EventSource. The same source feeds both the product
   * event logger and the presenter, so their events carry the same origin.
   */
  private static final class WishlistComponentImpl implements WishlistLayout.Component {
    private InstanceFactory<RequestManager> requestManagerProvider;

    private final WishlistComponentImpl wishlistComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final WishlistViewContract view;

    private final EventSource source;

    /**
     * Must run after activityComponentImpl is assigned. It gives one RequestManager per component
     * instance.
     */
    private void initialize(WishlistViewContract view, EventSource source) {
      requestManagerProvider = Preconditions.cache(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private WishlistLayout injectWishlistLayout(WishlistLayout instance) {
      WishlistLayoutMembersInjector.injectPresenter(instance, wishlistPresenter());
      // The router and lifecycle owner are shared from the app and activity graphs, while the
      // presenter is built per injection.
      WishlistLayoutMembersInjector.injectRouter(instance,
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.router()));
      WishlistLayoutMembersInjector.injectLifecycleOwner(instance, activityComponentImpl.provideLifecycleOwner());
      WishlistLayoutMembersInjector.injectGlideRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private ProductEventLogger productEventLogger() {
      // The logger is bound to the source given at creation. Another source needs another
      // component.
      return ShopProvidesFactory.provide(source, Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.logger()));
    }

    private WishlistViewModel wishlistViewModel() {
      // A new view model is built per presenter over the private closet post repository.
      return new WishlistViewModel(
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.privateClosetPostRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private WishlistPresenter wishlistPresenter() {
      return new WishlistPresenter(view, wishlistViewModel(), activityComponentImpl.provideMiscModule(),
          productEventLogger(), source, Preconditions.checkNotNullFromComponent(appComponentImpl.domainComponent.errorHandler()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    @Override
    public void inject(WishlistLayout layout) {
      injectWishlistLayout(layout);
    }

    private WishlistComponentImpl(AppComponentImpl appComponentImpl, ActivityComponentImpl activityComponentImpl,
        WishlistViewContract view, EventSource source) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.source = source;
      initialize(view, source);
    }
  }

  /**
   * Closet graph. The view comes from viewModule, and both the post id and the tag id are derived
   * from the one postTagModule given at creation.
   */
  private static final class ClosetComponentImpl implements ClosetActivity.ClosetComponent {
    private final ClosetComponentImpl closetComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final ClosetActivity.ViewModule viewModule;

    private final ClosetActivity.PostTagModule postTagModule;

    private ClosetCreatePresenter closetCreatePresenter() {
      // Each injection builds a new presenter with its own ExceptionLogger.
      return new ClosetCreatePresenter(ClosetViewFactory.create(viewModule), ClosetPostIdFactory.create(postTagModule),
          ClosetTagIdFactory.create(postTagModule),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.closetService()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.postsRepository()), new ExceptionLogger(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.navigationComponent.navigator()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private ClosetActivity injectClosetActivity(ClosetActivity instance) {
      ClosetActivityInjector.injectCreatePresenter(instance, closetCreatePresenter());
      ClosetActivityInjector.injectRouter(instance, keyboardController());
      return instance;
    }

    /**
     * A new instance is built per call, using a lazy binder from the activity graph.
     */
    private KeyboardController keyboardController() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.inputMethodManager()),
          DoubleCheck.lazy(activityComponentImpl.binderProvider));
    }

    @Override
    public void inject(ClosetActivity activity) {
      injectClosetActivity(activity);
    }

    private ClosetComponentImpl(AppComponentImpl appComponentImpl, ActivityComponentImpl activityComponentImpl,
        ClosetActivity.ViewModule viewModule, ClosetActivity.PostTagModule postTagModule) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.viewModule = viewModule;
      this.postTagModule = postTagModule;
    }
  }

  /**
   * Similar-products graph for one product id bound at creation. A different product needs a new
   * component.
   */
  private static final class SimilarProductsComponentImpl implements SimilarProductsActivity.Component {
    private InstanceFactory<RequestManager> requestManagerProvider;

    private final SimilarProductsComponentImpl similarProductsComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final ProductImagesView view;

    private final String productId;

    /**
     * Parameters arrive in the order productId, view, matching the constructor. Only
     * activityComponentImpl is read here, so this call must follow that field's assignment.
     */
    private void initialize(String productId, ProductImagesView view) {
      requestManagerProvider = Preconditions.cache(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private SimilarProductsActivity injectSimilarProductsActivity(SimilarProductsActivity instance) {
      SimilarProductsPresenterInjector.injectPresenter(instance, similarProductsPresenter());
      SimilarProductsPresenterInjector.injectGlideRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private SimilarProductsPresenter similarProductsPresenter() {
      // The productId from creation is passed as-is. The presenter receives it after the view and
      // before the misc module.
      return new SimilarProductsPresenter(
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.similarProductsManager()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()), view, productId,
          activityComponentImpl.provideMiscModule());
    }

    @Override
    public void inject(SimilarProductsActivity activity) {
      injectSimilarProductsActivity(activity);
    }

    private SimilarProductsComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, String productId, ProductImagesView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.productId = productId;
      initialize(productId, view);
    }
  }
}
