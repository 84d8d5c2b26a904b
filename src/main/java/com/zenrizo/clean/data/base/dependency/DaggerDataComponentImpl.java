/*
 * Builds the data layer's repositories from five upstream sources (network, storage, database,
 * domain events and brand dependencies) and hands them out through the DataComponentImpl
 * accessors. ComponentBuilder collects the five sources, and build() passes them to
 * DataComponentImplementation. Its constructor wires a graph of javax.inject.Provider fields once:
 * first the general repositories, then the editorial chain, which reuses fields set in the first
 * pass. Accessors backed by a DoubleCheck provider return one memoized instance per component.
 * Accessors backed by private factory methods build a new repository on every call and read the
 * upstream sources again each time. Small nested Provider classes adapt upstream getters so the
 * graph pulls network, preferences, database and event objects lazily, rejecting a null from any
 * of them.
 */
package com.zenrizo.clean.data.base.dependency;

import android.content.SharedPreferences;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.auth.AuthDataRepository;
import com.zenrizo.clean.data.auth.ForgotPasswordApiRepository;
import com.zenrizo.clean.data.auth.ForgotPasswordDataRepository;
import com.zenrizo.clean.data.auth.ForgotPasswordRestApi;
import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.OauthDataRepository;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory_Factory;
import com.zenrizo.clean.data.base.ObservablePageListFactory_Factory;
import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.SharedPrefsRepository;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer_Factory_Factory;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.base.net.ExceptionLogger_Factory;
import com.zenrizo.clean.data.campaigns.restapi.CampaignsApiRepository;
import com.zenrizo.clean.data.campaigns.restapi.CampaignsApiRest;
import com.zenrizo.clean.data.category.CatalogCategoryApiRepository;
import com.zenrizo.clean.data.category.CatalogCategoryApiRepository_Factory;
import com.zenrizo.clean.data.category.CatalogCategoryDataRepository;
import com.zenrizo.clean.data.category.CatalogCategoryDataRepository_Factory;
import com.zenrizo.clean.data.category.CatalogCategoryRestApi;
import com.zenrizo.clean.data.closet.ClosetDataRepository_Factory;
import com.zenrizo.clean.data.closet.ClosetsApiRepository;
import com.zenrizo.clean.data.closet.ClosetsApiRepository_Factory;
import com.zenrizo.clean.data.closet.ClosetsRestApi;
import com.zenrizo.clean.data.discover.DiscoverApiRepository;
import com.zenrizo.clean.data.discover.DiscoverApiRepository_Factory;
import com.zenrizo.clean.data.discover.DiscoverRestApi;
import com.zenrizo.clean.data.editorial.EditorialApiRepository;
import com.zenrizo.clean.data.editorial.EditorialApiRepository_Factory;
import com.zenrizo.clean.data.editorial.EditorialDataRepository;
import com.zenrizo.clean.data.editorial.EditorialDataRepository_Factory;
import com.zenrizo.clean.data.editorial.EditorialProductsObservableFactory;
import com.zenrizo.clean.data.editorial.EditorialProductsObservableFactory_Factory;
import com.zenrizo.clean.data.editorial.EditorialRestApi;
import com.zenrizo.clean.data.filterprice.PostPriceFiltersApiRepository;
import com.zenrizo.clean.data.filterprice.PostPriceFiltersApiRepository_Factory;
import com.zenrizo.clean.data.filterprice.PostPriceFiltersDataRepository;
import com.zenrizo.clean.data.filterprice.PostPriceFiltersDataRepository_Factory;
import com.zenrizo.clean.data.filterprice.PostPriceFiltersRestApi;
import com.zenrizo.clean.data.myitem.MyItemApiRepository;
import com.zenrizo.clean.data.myitem.MyItemApiRepository_Factory;
import com.zenrizo.clean.data.myitem.MyItemDataRepository;
import com.zenrizo.clean.data.myitem.MyItemDataRepository_Factory;
import com.zenrizo.clean.data.myitem.MyItemRestApi;
import com.zenrizo.clean.data.post.ClosetApiRepository;
import com.zenrizo.clean.data.post.ClosetApiRepository_Factory;
import com.zenrizo.clean.data.post.ClosetCacheInvalidator;
import com.zenrizo.clean.data.post.ClosetCacheInvalidator_Factory;
import com.zenrizo.clean.data.post.ClosetDataRepository;
import com.zenrizo.clean.data.post.ClosetDataRepository_Delete_Factory;
import com.zenrizo.clean.data.post.ClosetDataRepository_Edit_Factory;
import com.zenrizo.clean.data.post.ClosetObservableFactory;
import com.zenrizo.clean.data.post.ClosetObservableFactory_Factory;
import com.zenrizo.clean.data.post.ClosetRestApi;
import com.zenrizo.clean.data.post.ClosetSingleObservableFactory;
import com.zenrizo.clean.data.post.ClosetSingleObservableFactory_Factory;
import com.zenrizo.clean.data.post.CommentDataRepository;
import com.zenrizo.clean.data.post.CommentDataRepository_Factory;
import com.zenrizo.clean.data.post.CommentObservableFactory_Factory;
import com.zenrizo.clean.data.post.PostApiRepository;
import com.zenrizo.clean.data.post.PostApiRepository_Factory;
import com.zenrizo.clean.data.post.PostDataRepository;
import com.zenrizo.clean.data.post.PostDataRepository_Factory;
import com.zenrizo.clean.data.post.PostRestApi;
import com.zenrizo.clean.data.post.UserlineApiRepository;
import com.zenrizo.clean.data.post.UserlineApiRepository_Factory;
import com.zenrizo.clean.data.post.UserlineDataRepository;
import com.zenrizo.clean.data.post.UserlineDataRepository_Factory;
import com.zenrizo.clean.data.post.UserlineObservableFactory;
import com.zenrizo.clean.data.post.UserlineObservableFactory_Factory;
import com.zenrizo.clean.data.post.UserlineRestApi;
import com.zenrizo.clean.data.product.ProductApiRepository;
import com.zenrizo.clean.data.product.ProductApiRepository_Factory;
import com.zenrizo.clean.data.product.ProductDataRepository;
import com.zenrizo.clean.data.product.ProductDataRepository_Factory;
import com.zenrizo.clean.data.product.ProductObservableFactory;
import com.zenrizo.clean.data.product.ProductObservableFactory_Factory;
import com.zenrizo.clean.data.product.ProductRestApi;
import com.zenrizo.clean.data.product.ProductsObservableFactory;
import com.zenrizo.clean.data.product.ProductsObservableFactory_Factory;
import com.zenrizo.clean.data.product.SearchProductApiRepository;
import com.zenrizo.clean.data.product.SearchProductApiRepository_Factory;
import com.zenrizo.clean.data.product.SearchProductDataRepository;
import com.zenrizo.clean.data.product.SearchProductDataRepository_Factory;
import com.zenrizo.clean.data.product.SearchProductRestApi;
import com.zenrizo.clean.data.product.SimilarProductDataRepository;
import com.zenrizo.clean.data.product.SimilarProductDataRepository_Factory;
import com.zenrizo.clean.data.product.SimilarProductsObservableFactory;
import com.zenrizo.clean.data.product.SimilarProductsObservableFactory_Factory;
import com.zenrizo.clean.data.product.seen.RecentSeenProductDataRepository;
import com.zenrizo.clean.data.product.seen.RecentSeenProductMapper;
import com.zenrizo.clean.data.publish.PublishLocalDataRepository;
import com.zenrizo.clean.data.recentbrand.RecentBrandDao;
import com.zenrizo.clean.data.recentbrand.RecentBrandDataRepository;
import com.zenrizo.clean.data.recentbrand.RecentBrandDataRepository_Factory;
import com.zenrizo.clean.data.rewards.BalanceApiRepository;
import com.zenrizo.clean.data.rewards.BalanceDataRepository;
import com.zenrizo.clean.data.rewards.BalanceRestApi;
import com.zenrizo.clean.data.self.PreferencesCache;
import com.zenrizo.clean.data.self.PreferencesCache_Factory;
import com.zenrizo.clean.data.self.PreferencesObservableFactory;
import com.zenrizo.clean.data.self.PreferencesObservableFactory_Factory;
import com.zenrizo.clean.data.self.SavedUserLocalStorageRepository;
import com.zenrizo.clean.data.self.SavedUserLocalStorageRepository_Factory;
import com.zenrizo.clean.data.self.SelfApiRepository;
import com.zenrizo.clean.data.self.SelfApiRepository_Factory;
import com.zenrizo.clean.data.self.SelfDataRepository;
import com.zenrizo.clean.data.self.SelfDataRepository_Factory;
import com.zenrizo.clean.data.self.SelfLocalStorageRepository;
import com.zenrizo.clean.data.self.SelfLocalStorageRepository_Factory;
import com.zenrizo.clean.data.self.SelfRestApi;
import com.zenrizo.clean.data.system.SystemApiRepository;
import com.zenrizo.clean.data.system.SystemRestApi;
import com.zenrizo.clean.data.systeminfo.SystemInfoApiRepository;
import com.zenrizo.clean.data.systeminfo.SystemInfoDataRepository;
import com.zenrizo.clean.data.systeminfo.SystemInfoRestApi;
import com.zenrizo.clean.data.user.NotificationSettingsDataRepository;
import com.zenrizo.clean.data.user.OldUserDataRepository;
import com.zenrizo.clean.data.user.OldUserDataRepository_Factory;
import com.zenrizo.clean.data.user.ProfileDataRepository;
import com.zenrizo.clean.data.user.ProfileDataRepository_Factory;
import com.zenrizo.clean.data.user.ProfileDataRepository_Participate_Factory;
import com.zenrizo.clean.data.user.ProfileObservableFactory;
import com.zenrizo.clean.data.user.ProfileObservableFactory_Factory;
import com.zenrizo.clean.data.user.StylesApiRepository;
import com.zenrizo.clean.data.user.StylesDataRepository;
import com.zenrizo.clean.data.user.StylesRestApi;
import com.zenrizo.clean.data.user.UserDataRepository;
import com.zenrizo.clean.data.user.UserDataRepository_Factory;
import com.zenrizo.clean.data.user.UserDataRepository_Subscribe_Factory;
import com.zenrizo.clean.data.user.UserObservableFactory;
import com.zenrizo.clean.data.user.UserObservableFactory_Factory;
import com.zenrizo.clean.data.user.UserRegistrationDataRepository;
import com.zenrizo.clean.data.user.UserRegistrationDataRepository_Factory;
import com.zenrizo.clean.data.user.UserRestApi;
import com.zenrizo.clean.data.user.api.UserActionsRestApi;
import com.zenrizo.clean.data.user.api.UserApiRepository;
import com.zenrizo.clean.data.user.api.UserApiRepository_Factory;
import com.zenrizo.clean.data.user.cache.SelfUserRepository;
import com.zenrizo.clean.data.wishlist.WishListApiRepository;
import com.zenrizo.clean.data.wishlist.WishListApiRepository_Factory;
import com.zenrizo.clean.data.wishlist.WishListDataRepository;
import com.zenrizo.clean.data.wishlist.WishListDataRepository_Factory;
import com.zenrizo.clean.data.wishlist.WishlistRestApi;
import com.zenrizo.clean.domain.post.UserlineException;

import java.util.List;

import io.reactivex.Scheduler;

import app.profiles.ClustersRepository;
import app.profiles.User;
import app.profiles.UserAndPosts;

import app.profiles.UserService;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import javax.inject.Provider;
import kotlin.Pair;

/**
 * The suppression covers the raw (Provider) casts in initDataRepositories. Those casts drop the
 * generic type of selfDataRepositoryProvider, closetDataRepositoryProvider and
 * userlineDataRepositoryProvider when they are handed to other factories.
 */
@SuppressWarnings("unchecked")
public final class DaggerDataComponentImpl {

  /**
   * The constructor is private, so the class is never instantiated; the static builder() is the
   * only way in.
   */
  private DaggerDataComponentImpl() {
  }

  /**
   * Returns a fresh ComponentBuilder on each call, so separate callers never share half-filled
   * builder state. Each builder still needs all five with() calls before build().
   */
  public static DataComponentImpl.Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * Mutable collector for the five upstream sources. The with() overloads are chosen by parameter
   * type, store the value and return this for chaining. A second call with the same type replaces
   * the earlier value.
   */
  private static final class ComponentBuilder implements DataComponentImpl.Builder {

    /**
     * Source of the tutorial, settings and system shared preferences and of the IO scheduler. It
     * stays null until with(app.di3.CoreComponent) runs.
     */
    private app.di3.CoreComponent storageComponent;

    /**
     * Source of the recent-brand and recent-seen-product DAOs.
     */
    private DatabaseComponent databaseComponent;

    /**
     * Source of the Retrofit instance, Moshi, and the auth, profile and user APIs used below.
     */
    private app.network.NetworkProvider networkComponent;

    /**
     * Source of every event observable and consumer in the graph: notifications, follows, created
     * and updated posts, and wishlist actions.
     */
    private DomainEventsComponent domainEventsComponent;

    /**
     * Holds the BrandDependencies; getImageProvider() is the only member read from it, through
     * CoreComponentProvider.
     */
    private app.brand2.BrandDependencies coreComponent;

    @Override
    public ComponentBuilder with(app.network.NetworkProvider networkComponent) {
      // Preconditions.checkNotNull throws NullPointerException here for a null argument. A null
      // therefore fails at the with() call rather than later as a missing requirement in build().
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public ComponentBuilder with(app.di3.CoreComponent storageComponent) {
      // Same immediate null rejection as the network overload. Only the parameter type tells the
      // overloads apart.
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }

    @Override
    public ComponentBuilder with(DatabaseComponent databaseComponent) {
      this.databaseComponent = Preconditions.checkNotNull(databaseComponent);
      return this;
    }

    @Override
    public ComponentBuilder with(DomainEventsComponent domainEventsComponent) {
      this.domainEventsComponent = Preconditions.checkNotNull(domainEventsComponent);
      return this;
    }

    @Override
    public ComponentBuilder with(app.brand2.BrandDependencies coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Each of the five fields goes through dagger.internal.Preconditions.checkBuilderRequirement with its class before the component is
     * created. Only the full set of five matters, not the order in which the with() calls were
     * made. Calling build() again creates a separate DataComponentImplementation with its own
     * provider fields.
     */
    @Override
    public DataComponentImpl build() {
      // Each check throws IllegalStateException naming the missing class. The checks run in this
      // fixed order, so only the first gap is reported; for example, a builder with every source
      // except the database fails on the DatabaseComponent line.
      Preconditions.checkBuilderRequirement(storageComponent, app.di3.CoreComponent.class);
      Preconditions.checkBuilderRequirement(databaseComponent, DatabaseComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, app.network.NetworkProvider.class);
      Preconditions.checkBuilderRequirement(domainEventsComponent, DomainEventsComponent.class);
      Preconditions.checkBuilderRequirement(coreComponent, app.brand2.BrandDependencies.class);
      // The builder keeps its fields after this call. The new component stores only the network,
      // storage and database sources as fields; the domain-events and brand sources survive only
      // inside the adapter providers created during initialisation.
      return new DataComponentImplementation(storageComponent, databaseComponent, networkComponent,
          domainEventsComponent, coreComponent);
    }
  }

  /**
   * Owns the whole provider graph. Fields are written only during construction and then read by
   * the accessors; the class has no locking of its own and relies on DoubleCheck for the memoized
   * providers.
   */
  private static final class DataComponentImplementation implements DataComponentImpl {

    /**
     * Kept as a field because the private factory methods below read the network source again on
     * every accessor call, long after construction.
     */
    private final app.network.NetworkProvider networkComponent;

    /**
     * Read after construction by selfLocalStorageRepository(), sharedPrefsRepository() and
     * recentSeenProductDataRepository().
     */
    private final app.di3.CoreComponent storageComponent;

    /**
     * Read after construction only by recentSeenProductDataRepository().
     */
    private final DatabaseComponent databaseComponent;

    private final DataComponentImplementation component = this;

    /**
     * Holds an SdkProvider. Every DataModule REST API factory in both init methods takes this one
     * provider, so each REST API pulls retrofit() from the network source when it is built.
     */
    private Provider<Retrofit> networkProvider;

    private Provider<MyItemRestApi> myItemRestApiProvider;

    private Provider<MyItemApiRepository> myItemApiRepositoryProvider;

    private Provider<MyItemDataRepository> myItemDataRepositoryProvider;

    private Provider<UserActionsRestApi> userActionsRestApiProvider;

    /**
     * Shared by the user-actions API repository and the userline API repository.
     */
    private Provider<com.squareup.moshi.Moshi> moshiProvider;

    /**
     * com.zenrizo.clean.data.user.api.UserApiRepository built over UserActionsRestApi and Moshi.
     * Its only consumer is selfUserRepositoryProvider.
     */
    private Provider<UserApiRepository> userApiRepositoryProvider;

    private Provider<SelfRestApi> selfRestApiProvider;

    private Provider<SelfApiRepository> selfApiRepositoryProvider;

    /**
     * Adapter over the domain-events notification-received stream. Like the notifications-read
     * adapter on the next field, it feeds only preferencesObservableFactoryProvider.
     */
    private Provider<Observable<?>> notificationReceivedObservableProvider;

    private Provider<Observable<?>> notificationsReadObservableProvider;

    private Provider<PreferencesObservableFactory> preferencesObservableFactoryProvider;

    /**
     * Not memoized itself, but its only consumer is the memoized selfDataRepositoryProvider. That
     * factory's get() runs once, so one PreferencesCache is built per component.
     */
    private Provider<PreferencesCache> preferencesCacheProvider;

    private Provider<UserRestApi> userRestApiProvider;

    /**
     * Holds com.zenrizo.clean.data.user.UserApiRepository, built over UserRestApi. The
     * subscribe, participate, profile, follows and discover-user bindings use this one, not
     * userApiRepositoryProvider.
     */
    private Provider<com.zenrizo.clean.data.user.UserApiRepository> userRestApiRepositoryProvider;

    /**
     * Follow events from the domain-events source, read by the profile, userline and user
     * observable factories.
     */
    private Provider<Observable<Pair<String, Boolean>>> followObservableProvider;

    /**
     * Memoized, so the Subscribe returned by userRepositorySubscribe() is the same object whose
     * stream subscribeStreamProvider exposes.
     */
    private Provider<UserDataRepository.Subscribe> subscribeProvider;

    /**
     * Derived from the single memoized Subscribe and consumed by the profile, userline and user
     * observable factories.
     */
    private Provider<Flowable<Pair<String, Boolean>>> subscribeStreamProvider;

    /**
     * Memoized like subscribeProvider; profileRepositoryParticipate() returns the instance whose
     * stream participateStreamProvider exposes.
     */
    private Provider<ProfileDataRepository.Participate> participateProvider;

    private Provider<Observable<Pair<String, Boolean>>> participateStreamProvider;

    private Provider<ProfileObservableFactory> profileObservableFactoryProvider;

    /**
     * Post-created events, passed to both the profile repository and the userline repository.
     */
    private Provider<Observable<String>> postCreatedObservableProvider;

    private Provider<ProfileDataRepository> profileDataRepositoryProvider;

    /**
     * Reads tutorialPreferences(), the same preferences that the non-memoized
     * selfLocalStorageRepository() method uses.
     */
    private Provider<SharedPreferences> cacheSharedPreferencesProvider;

    private Provider<SelfLocalStorageRepository> selfLocalStorageRepositoryProvider;

    /**
     * Reads settingsPreferences() and feeds only savedUserLocalStorageRepositoryProvider.
     */
    private Provider<SharedPreferences> selfSharedPreferencesProvider;

    private Provider<SavedUserLocalStorageRepository> savedUserLocalStorageRepositoryProvider;

    private Provider<SelfDataRepository> selfDataRepositoryProvider;

    /**
     * Memoized. Its one instance is shared by oldUserDataRepositoryProvider and by every
     * NotificationSettingsDataRepository built after construction.
     */
    private Provider<SelfUserRepository> selfUserRepositoryProvider;

    private Provider<OldUserDataRepository> oldUserDataRepositoryProvider;

    /**
     * Forwards networkComponent.userApi(), typed here as registration2.RegisterRepository.
     */
    private Provider<registration2.RegisterRepository> registerRepositoryProvider;

    private Provider<UserRegistrationDataRepository> userRegistrationDataRepositoryProvider;

    private Provider<DiscoverRestApi> discoverRestApiProvider;

    private Provider<DiscoverApiRepository> discoverApiRepositoryProvider;

    private Provider<user.search.UserApi> discoverRepositoryProvider;

    /**
     * Typed as brand.filter.GetBrandUseCase and fed by BrandDependencies.getImageProvider(); only
     * the recent-brand repository consumes it.
     */
    private Provider<brand.filter.GetBrandUseCase> coreComponentProvider;

    private Provider<RecentBrandDao> recentBrandDaoProvider;

    /**
     * The storage source's IO scheduler, consumed only by recentBrandDataRepositoryProvider.
     */
    private Provider<Scheduler> storageComponentProvider;

    private Provider<RecentBrandDataRepository> recentBrandDataRepositoryProvider;

    private Provider<ProductRestApi> productRestApiProvider;

    private Provider<ProductApiRepository> productApiRepositoryProvider;

    /**
     * Wishlist action events shared by five consumers: the product, products, similar-products,
     * userline and editorial observable factories.
     */
    private Provider<Observable<Pair<String, Boolean>>> wishlistActionObservableProvider;

    private Provider<ProductObservableFactory> productObservableFactoryProvider;

    private Provider<ProductDataRepository> productDataRepositoryProvider;

    private Provider<SearchProductRestApi> searchProductRestApiProvider;

    private Provider<SearchProductApiRepository> searchProductApiRepositoryProvider;

    private Provider<EitherPagesSeed<Throwable, app.model.Page<app.product.search.ProductSearchResult>>> pagesSeedCatalogProductsProvider;

    private Provider<ProductsObservableFactory> productsObservableFactoryProvider;

    private Provider<SearchProductDataRepository> searchProductDataRepositoryProvider;

    private Provider<PagesSeed<app.model.Page<List<app.product.search.Product>>, Boolean>> pagesSeedSimilarProductsProvider;

    private Provider<SimilarProductsObservableFactory> similarProductsObservableFactoryProvider;

    private Provider<SimilarProductDataRepository> similarProductDataRepositoryProvider;

    private Provider<ClosetRestApi> closetRestApiProvider;

    private Provider<ClosetApiRepository> closetApiRepositoryProvider;

    private Provider<ClosetsRestApi> closetsRestApiProvider;

    private Provider<ClosetsApiRepository> closetsApiRepositoryProvider;

    /**
     * This seed and the next have the same type and are both built over
     * closetsApiRepositoryProvider by different module methods. Both are passed to the
     * closet-package ClosetDataRepository factory.
     */
    private Provider<PagesSeed<app.model.Page<List<app.closet.SavedCloset>>, Boolean>> pagesSeedSaveClosetProvider;

    private Provider<PagesSeed<app.model.Page<List<app.closet.SavedCloset>>, Boolean>> pagesSeedSuggestedClosetProvider;

    /**
     * A DelegateFactory that stays empty until setDelegate in initDataRepositories. It is never
     * wrapped in DoubleCheck, so the graph does not memoize the invalidator itself.
     */
    private Provider<ClosetCacheInvalidator> closetCacheInvalidatorProvider;

    /**
     * The closet-package repository returned by closetRepository2(). It is a different class from
     * the post-package ClosetDataRepository held in closetDataRepositoryProvider.
     */
    private Provider<com.zenrizo.clean.data.closet.ClosetDataRepository> closetsDataRepositoryProvider;

    /**
     * A DelegateFactory for the post-package ClosetDataRepository. Its target is set only after
     * the closet edit and delete providers exist.
     */
    private Provider<ClosetDataRepository> closetDataRepositoryProvider;

    private Provider<PostRestApi> postRestApiProvider;

    private Provider<PostApiRepository> postApiRepositoryProvider;

    private Provider<EitherPagesSeed<Throwable, app.model.Page<List<userline.data.Post>>>> pagesSeedPostsProvider;

    private Provider<PostDataRepository> postDataRepositoryProvider;

    private Provider<PagesSeed<app.model.Page<List<userline.data.Comment>>, Boolean>> pagesSeedCommentsProvider;

    private Provider<CommentDataRepository> commentDataRepositoryProvider;

    private Provider<Observable<userline.data.Post>> postUpdatedObservableProvider;

    private Provider<UserlineObservableFactory> userlineObservableFactoryProvider;

    private Provider<UserlineRestApi> userlineRestApiProvider;

    private Provider<UserlineApiRepository> userlineApiRepositoryProvider;

    /**
     * This seed and pagesSeedUserlineEditorialProvider share a type and are both built over
     * userlineApiRepositoryProvider, by the userline and userline-editorial module methods
     * respectively.
     */
    private Provider<EitherPagesSeed<UserlineException, app.model.Page<List<userline.data.Post>>>> pagesSeedUserlineProvider;

    private Provider<EitherPagesSeed<UserlineException, app.model.Page<List<userline.data.Post>>>> pagesSeedUserlineEditorialProvider;

    private Provider<UserlineDataRepository> userlineDataRepositoryProvider;

    /**
     * Memoized. closetRepositoryEdit() returns the same instance that closetEditStreamProvider
     * draws its stream from.
     */
    private Provider<ClosetDataRepository.Edit> closetEditProvider;

    private Provider<Flowable<Pair<String, userline.data.ItemEdit>>> closetEditStreamProvider;

    /**
     * Memoized. closetRepositoryDelete() returns the same instance that closetDeleteStreamProvider
     * draws its stream from.
     */
    private Provider<ClosetDataRepository.Delete> closetDeleteProvider;

    private Provider<Flowable<Pair<String, String>>> closetDeleteStreamProvider;

    private Provider<ClosetObservableFactory> closetObservableFactoryProvider;

    private Provider<ClosetSingleObservableFactory> closetSingleObservableFactoryProvider;

    private Provider<PagesSeed<app.model.Page<List<userline.data.Closet>>, Boolean>> pagesSeedClosetProvider;

    private Provider<UserObservableFactory> userObservableFactoryProvider;

    private Provider<PagesSeed<app.model.Page<List<User>>, Boolean>> pagesSeedLikersProvider;

    private Provider<PagesSeed<app.model.Page<List<User>>, Boolean>> pagesSeedFollowsProvider;

    private Provider<PagesSeed<app.model.Page<List<UserAndPosts>>, Boolean>> pagesSeedDiscoverUserProvider;

    /**
     * Consumer side of follow events, handed only to UserDataRepository; the observable side lives
     * in followObservableProvider.
     */
    private Provider<Consumer<Pair<String, Boolean>>> followConsumerProvider;

    private Provider<UserDataRepository> userDataRepositoryProvider;

    private Provider<CatalogCategoryRestApi> catalogCategoryRestApiProvider;

    private Provider<CatalogCategoryApiRepository> catalogCategoryApiRepositoryProvider;

    private Provider<CatalogCategoryDataRepository> catalogCategoryDataRepositoryProvider;

    private Provider<PostPriceFiltersRestApi> postPriceFiltersRestApiProvider;

    private Provider<PostPriceFiltersApiRepository> postPriceFiltersApiRepositoryProvider;

    private Provider<PostPriceFiltersDataRepository> postPriceFiltersDataRepositoryProvider;

    private Provider<WishlistRestApi> wishlistRestApiProvider;

    private Provider<WishListApiRepository> wishListApiRepositoryProvider;

    private Provider<EitherPagesSeed<Throwable, app.model.Page<List<app.product.search.Product>>>> pagesSeedWishlistProductsProvider;

    /**
     * Consumer side of wishlist actions, handed only to WishListDataRepository.
     */
    private Provider<Consumer<Pair<String, Boolean>>> wishlistActionConsumerProvider;

    private Provider<WishListDataRepository> wishListDataRepositoryProvider;

    private Provider<EditorialRestApi> editorialRestApiProvider;

    private Provider<EditorialApiRepository> editorialApiRepositoryProvider;

    private Provider<EitherPagesSeed<Throwable, app.model.Page<List<app.product.search.Product>>>> pagesSeedEditorialProductsProvider;

    private Provider<EditorialProductsObservableFactory> editorialProductsObservableFactoryProvider;

    private Provider<EditorialDataRepository> editorialDataRepositoryProvider;

    /**
     * Stores only the three sources that the non-memoized factory methods read later. Domain
     * events and brand dependencies are used only during the two init calls.
     */
    private DataComponentImplementation(app.di3.CoreComponent storageComponent,
        DatabaseComponent databaseComponent, app.network.NetworkProvider networkComponent,
        DomainEventsComponent domainEventsComponent, app.brand2.BrandDependencies coreComponent) {
      this.networkComponent = networkComponent;
      this.storageComponent = storageComponent;
      this.databaseComponent = databaseComponent;
      // Must run first. initEditorialRepositories reads the networkProvider and
      // wishlistActionObservableProvider fields that this call assigns; swapping the calls would
      // pass null provider fields into the editorial factories.
      initDataRepositories(storageComponent, databaseComponent, networkComponent,
          domainEventsComponent, coreComponent);
      initEditorialRepositories(storageComponent, databaseComponent, networkComponent,
          domainEventsComponent, coreComponent);
    }

    /**
     * Builds a new AuthDataRepository on every authRepository() call. checkNotNullFromComponent
     * turns a null authApi() into a NullPointerException at call time, not at construction.
     */
    private AuthDataRepository authDataRepository() {
      return new AuthDataRepository(Preconditions.checkNotNullFromComponent(networkComponent.authApi()));
    }

    /**
     * authRepository() and balanceRepository() follow the same pattern. Each balanceRepository()
     * call builds the data repository, the API repository and the REST API anew, creating the REST
     * API from the current retrofit().
     */
    private BalanceApiRepository balanceApiRepository() {
      return new BalanceApiRepository(balanceRestApi());
    }

    private BalanceDataRepository balanceDataRepository() {
      return new BalanceDataRepository(balanceApiRepository());
    }

    private BalanceRestApi balanceRestApi() {
      return DataModule_Companion_BalanceApiRest$data_releaseFactory.balanceApiRest$data_release(
          Preconditions.checkNotNullFromComponent(networkComponent.retrofit()));
    }

    /**
     * campaignsRepository() returns this API repository directly, with no data repository layered
     * on top.
     */
    private CampaignsApiRepository campaignsApiRepository() {
      return new CampaignsApiRepository(campaignsApiRest());
    }

    private CampaignsApiRest campaignsApiRest() {
      return DataModule_Companion_CampaignsApiRest$data_releaseFactory.campaignsApiRest$data_release(
          Preconditions.checkNotNullFromComponent(networkComponent.retrofit()));
    }

    /**
     * Combines a new REST API with the network source's Moshi instance; both are fetched on every
     * forgotPasswordRepository() call.
     */
    private ForgotPasswordApiRepository forgotPasswordApiRepository() {
      return new ForgotPasswordApiRepository(forgotPasswordRestApi(),
          Preconditions.checkNotNullFromComponent(networkComponent.moshi()));
    }

    private ForgotPasswordDataRepository forgotPasswordDataRepository() {
      return new ForgotPasswordDataRepository(forgotPasswordApiRepository());
    }

    /**
     * Produced by the module's recoverPasswordRestApi method from the current retrofit().
     */
    private ForgotPasswordRestApi forgotPasswordRestApi() {
      return DataModule_Companion_RecoverPasswordRestApi$data_releaseFactory.recoverPasswordRestApi$data_release(
          Preconditions.checkNotNullFromComponent(networkComponent.retrofit()));
    }

    /**
     * Wires the provider graph in dependency order: a field may appear as an argument only after
     * the line that assigns it. Every provider that a public accessor reads is wrapped in
     * dagger.internal.DoubleCheck.provider, or, for closetDataRepositoryProvider, is set from such a wrapped provider.
     * Unwrapped factory providers are only passed along as dependencies.
     * ExpirationTimer_Factory_Factory.create() and ExceptionLogger_Factory.create() are called
     * again at every use, once per consumer.
     */
    private void initDataRepositories(app.di3.CoreComponent storageComponent,
        DatabaseComponent databaseComponent, app.network.NetworkProvider networkComponent,
        DomainEventsComponent domainEventsComponent, app.brand2.BrandDependencies coreComponent) {
      // Wraps the network source once; every REST API factory below reads this provider rather
      // than calling retrofit() directly.
      this.networkProvider = new SdkProvider(networkComponent);
      this.myItemRestApiProvider = DataModule_Companion_MyItemRestApiProvider$data_releaseFactory.create(networkProvider);
      this.myItemApiRepositoryProvider = MyItemApiRepository_Factory.create(myItemRestApiProvider);
      // The REST API and API-repository factories under this wrapper are unmemoized, but
      // DoubleCheck calls them only on its first get(). The whole chain is therefore built once,
      // on the first myItemRepository() call.
      this.myItemDataRepositoryProvider = DoubleCheck.provider(MyItemDataRepository_Factory.create(myItemApiRepositoryProvider));
      this.userActionsRestApiProvider = DataModule_Companion_UserRestApiProvider$data_releaseFactory.create(networkProvider);
      this.moshiProvider = new MoshiProvider(networkComponent);
      // User-actions API repository over UserActionsRestApi and Moshi. It is unrelated to
      // userRestApiRepositoryProvider further down, which wraps UserRestApi.
      this.userApiRepositoryProvider = UserApiRepository_Factory.create(userActionsRestApiProvider, moshiProvider);
      this.selfRestApiProvider = DataModule_Companion_SelfRestApiProvider$data_releaseFactory.create(networkProvider);
      this.selfApiRepositoryProvider = SelfApiRepository_Factory.create(selfRestApiProvider);
      this.notificationReceivedObservableProvider = new NotificationReceivedObservableProvider(domainEventsComponent);
      this.notificationsReadObservableProvider = new NotificationsReadObservableProvider(domainEventsComponent);
      // The preferences observable factory combines the self API repository with the
      // notification-received and notifications-read streams.
      this.preferencesObservableFactoryProvider = PreferencesObservableFactory_Factory.create(selfApiRepositoryProvider, notificationReceivedObservableProvider, notificationsReadObservableProvider);
      // Combines the preferences observable factory, a module-provided cache and an
      // expiration-timer factory; nothing reads it until selfDataRepositoryProvider's first get().
      this.preferencesCacheProvider = PreferencesCache_Factory.create(preferencesObservableFactoryProvider, UserDataModule_Companion_CachePreferencesProvider$data_releaseFactory.create(), ExpirationTimer_Factory_Factory.create());
      this.userRestApiProvider = DataModule_Companion_ProvideUserRestApi$data_releaseFactory.create(networkProvider);
      this.userRestApiRepositoryProvider = com.zenrizo.clean.data.user.UserApiRepository_Factory.create(userRestApiProvider);
      this.followObservableProvider = new FollowObservableProvider(domainEventsComponent);
      // Subscribe is built over the UserRestApi repository, not the user-actions one, and receives
      // its own ExceptionLogger provider.
      this.subscribeProvider = DoubleCheck.provider(UserDataRepository_Subscribe_Factory.create(userRestApiRepositoryProvider, ExceptionLogger_Factory.create()));
      // The stream comes from the memoized Subscribe. Every consumer of this stream therefore
      // observes the same instance that userRepositorySubscribe() hands out.
      this.subscribeStreamProvider = UserDataModule_Companion_UserRepositorySubscribeStreamProvider$data_releaseFactory.create(subscribeProvider);
      this.participateProvider = DoubleCheck.provider(ProfileDataRepository_Participate_Factory.create(userRestApiRepositoryProvider, ExceptionLogger_Factory.create()));
      this.participateStreamProvider = UserDataModule_Companion_ProfileRepositoryParticipateStreamProvider$data_releaseFactory.create(participateProvider);
      // The profile observable factory receives follow events plus the subscribe and participate
      // streams, tying the profile to both emitters.
      this.profileObservableFactoryProvider = ProfileObservableFactory_Factory.create(followObservableProvider, subscribeStreamProvider, participateStreamProvider);
      this.postCreatedObservableProvider = new PostCreatedObservableProvider(domainEventsComponent);
      // The profile repository also receives post-created events. Memoization gives
      // profileRepository() and selfDataRepositoryProvider one shared ProfileDataRepository.
      this.profileDataRepositoryProvider = DoubleCheck.provider(ProfileDataRepository_Factory.create(UserDataModule_Companion_CacheProfileProvider$data_releaseFactory.create(), userRestApiRepositoryProvider, profileObservableFactoryProvider, ExpirationTimer_Factory_Factory.create(), ExceptionLogger_Factory.create(), postCreatedObservableProvider));
      this.cacheSharedPreferencesProvider = new CacheSharedPreferencesProvider(storageComponent);
      this.selfLocalStorageRepositoryProvider = SelfLocalStorageRepository_Factory.create(cacheSharedPreferencesProvider);
      this.selfSharedPreferencesProvider = new SelfSharedPreferencesProvider(storageComponent);
      this.savedUserLocalStorageRepositoryProvider = SavedUserLocalStorageRepository_Factory.create(selfSharedPreferencesProvider);
      // The self repository combines the preferences cache, the self API repository, the memoized
      // profile repository and two local-storage repositories: one over tutorial preferences and
      // one over settings preferences.
      this.selfDataRepositoryProvider = DoubleCheck.provider(SelfDataRepository_Factory.create(preferencesCacheProvider, selfApiRepositoryProvider, profileDataRepositoryProvider, selfLocalStorageRepositoryProvider, savedUserLocalStorageRepositoryProvider));
      // The raw cast passes selfDataRepositoryProvider without its generic type. Together with the
      // user-actions API repository, this yields the one SelfUserRepository described on its
      // field.
      this.selfUserRepositoryProvider = DoubleCheck.provider(UserDataModule_Companion_ProvideSelfUserRepository$data_releaseFactory.create(userApiRepositoryProvider, (Provider) selfDataRepositoryProvider));
      this.oldUserDataRepositoryProvider = DoubleCheck.provider(OldUserDataRepository_Factory.create(selfUserRepositoryProvider));
      this.registerRepositoryProvider = new RegisterRepositoryProvider(networkComponent);
      // Registration goes through the network source's userApi(), not through any REST API factory
      // built from networkProvider.
      this.userRegistrationDataRepositoryProvider = DoubleCheck.provider(UserRegistrationDataRepository_Factory.create(registerRepositoryProvider));
      this.discoverRestApiProvider = DataModule_Companion_ProvideDiscoverRestApi$data_releaseFactory.create(networkProvider);
      this.discoverApiRepositoryProvider = DiscoverApiRepository_Factory.create(discoverRestApiProvider);
      // The discover repository comes from a module method wrapping the discover API repository;
      // it is memoized and returned by discoverRepository().
      this.discoverRepositoryProvider = DoubleCheck.provider(UserDataModule_Companion_ProvideDiscoverRepository$data_releaseFactory.create(discoverApiRepositoryProvider));
      this.coreComponentProvider = new CoreComponentProvider(coreComponent);
      this.recentBrandDaoProvider = new RecentBrandDaoProvider(databaseComponent);
      this.storageComponentProvider = new StorageComponentProvider(storageComponent);
      // The recent-brand repository takes the brand use case, the recent-brand DAO, an exception
      // logger and the IO scheduler. The DAO and scheduler are fetched from their sources when
      // this memoized provider first runs.
      this.recentBrandDataRepositoryProvider = DoubleCheck.provider(RecentBrandDataRepository_Factory.create(coreComponentProvider, recentBrandDaoProvider, ExceptionLogger_Factory.create(), storageComponentProvider));
      this.productRestApiProvider = DataModule_Companion_ProductRestApiProvider$data_releaseFactory.create(networkProvider);
      this.productApiRepositoryProvider = ProductApiRepository_Factory.create(productRestApiProvider);
      this.wishlistActionObservableProvider = new WishlistActionObservableProvider(domainEventsComponent);
      this.productObservableFactoryProvider = ProductObservableFactory_Factory.create(wishlistActionObservableProvider);
      // The product repository receives wishlist action events only through
      // productObservableFactoryProvider.
      this.productDataRepositoryProvider = DoubleCheck.provider(ProductDataRepository_Factory.create(productApiRepositoryProvider, ExpirationTimer_Factory_Factory.create(), ExceptionLogger_Factory.create(), UserDataModule_Companion_CacheProductProvider$data_releaseFactory.create(), productObservableFactoryProvider));
      this.searchProductRestApiProvider = DataModule_Companion_SearchProductRestApiProvider$data_releaseFactory.create(networkProvider);
      this.searchProductApiRepositoryProvider = SearchProductApiRepository_Factory.create(searchProductRestApiProvider);
      // The catalog seed is built over the search API repository; the memoized search repository
      // below is its only consumer.
      this.pagesSeedCatalogProductsProvider = UserDataModule_Companion_PagesSeedCatalogProductsProvider$data_releaseFactory.create(searchProductApiRepositoryProvider, ExceptionLogger_Factory.create());
      this.productsObservableFactoryProvider = ProductsObservableFactory_Factory.create(wishlistActionObservableProvider);
      this.searchProductDataRepositoryProvider = DoubleCheck.provider(SearchProductDataRepository_Factory.create(searchProductApiRepositoryProvider, ExpirationTimer_Factory_Factory.create(), ExceptionLogger_Factory.create(), UserDataModule_Companion_CacheCatalogProductsProvider$data_releaseFactory.create(), pagesSeedCatalogProductsProvider, productsObservableFactoryProvider));
      // The similar-products seed is built over productApiRepositoryProvider, the same API
      // repository the product repository uses, not the search one.
      this.pagesSeedSimilarProductsProvider = UserDataModule_Companion_PagesSeedSimilarProductsProvider$data_releaseFactory.create(productApiRepositoryProvider, ExceptionLogger_Factory.create());
      this.similarProductsObservableFactoryProvider = SimilarProductsObservableFactory_Factory.create(wishlistActionObservableProvider);
      this.similarProductDataRepositoryProvider = DoubleCheck.provider(SimilarProductDataRepository_Factory.create(productApiRepositoryProvider, ExpirationTimer_Factory_Factory.create(), ExceptionLogger_Factory.create(), UserDataModule_Companion_CacheSimilarProductsProvider$data_releaseFactory.create(), pagesSeedSimilarProductsProvider, similarProductsObservableFactoryProvider));
      // Two different REST APIs follow: ClosetRestApi for post closets here, and ClosetsRestApi,
      // from the SaveClosetRestApi module method, for saved and suggested closets.
      this.closetRestApiProvider = DataModule_Companion_ClosetRestApiProvider$data_releaseFactory.create(networkProvider);
      this.closetApiRepositoryProvider = ClosetApiRepository_Factory.create(closetRestApiProvider);
      this.closetsRestApiProvider = DataModule_Companion_SaveClosetRestApiProvider$data_releaseFactory.create(networkProvider);
      this.closetsApiRepositoryProvider = ClosetsApiRepository_Factory.create(closetsRestApiProvider);
      this.pagesSeedSaveClosetProvider = UserDataModule_Companion_PagesSeedSaveClosetProvider$data_releaseFactory.create(closetsApiRepositoryProvider, ExceptionLogger_Factory.create());
      this.pagesSeedSuggestedClosetProvider = UserDataModule_Companion_PagesSeedSuggestedClosetProvider$data_releaseFactory.create(closetsApiRepositoryProvider, ExceptionLogger_Factory.create());
      // The closet repositories and the cache invalidator depend on each other, so delegates are wired first and set later.
      this.closetCacheInvalidatorProvider = new DelegateFactory<>();
      // Only the empty invalidator delegate is captured here. No init code calls get(), so the
      // delegate is filled before anything could read it.
      this.closetsDataRepositoryProvider = DoubleCheck.provider(ClosetDataRepository_Factory.create(closetsApiRepositoryProvider, UserDataModule_Companion_CacheSavedClosetProvider$data_releaseFactory.create(), UserDataModule_Companion_CacheSuggestedClosetProvider$data_releaseFactory.create(), pagesSeedSaveClosetProvider, pagesSeedSuggestedClosetProvider, ObservablePageListFactory_Factory.create(), ObservablePageListFactory_Factory.create(), closetCacheInvalidatorProvider, ExceptionLogger_Factory.create(), ExpirationTimer_Factory_Factory.create()));
      // Created empty now so that the invalidator can capture it before the post-package closet
      // repository has its dependencies.
      this.closetDataRepositoryProvider = new DelegateFactory<>();
      this.postRestApiProvider = DataModule_Companion_PostRestApiProvider$data_releaseFactory.create(networkProvider);
      this.postApiRepositoryProvider = PostApiRepository_Factory.create(postRestApiProvider);
      this.pagesSeedPostsProvider = UserDataModule_Companion_PagesSeedPostsProvider$data_releaseFactory.create(postApiRepositoryProvider, ExceptionLogger_Factory.create());
      // The post repository is memoized; the userline observable factory and postRepository()
      // share its one instance.
      this.postDataRepositoryProvider = DoubleCheck.provider(PostDataRepository_Factory.create(postApiRepositoryProvider, pagesSeedPostsProvider, ExceptionLogger_Factory.create()));
      this.pagesSeedCommentsProvider = UserDataModule_Companion_PagesSeedCommentsProvider$data_releaseFactory.create(postApiRepositoryProvider, ExceptionLogger_Factory.create());
      // The comment repository is memoized and shared by commentRepository() and the userline
      // observable factory.
      this.commentDataRepositoryProvider = DoubleCheck.provider(CommentDataRepository_Factory.create(CommentObservableFactory_Factory.create(), postApiRepositoryProvider, pagesSeedCommentsProvider, ExceptionLogger_Factory.create()));
      this.postUpdatedObservableProvider = new PostUpdatedObservableProvider(domainEventsComponent);
      // The userline observable factory gathers the post and comment repositories, the subscribe
      // stream, follow events, wishlist actions, the closet-package repository and post-updated
      // events.
      this.userlineObservableFactoryProvider = UserlineObservableFactory_Factory.create(postDataRepositoryProvider, subscribeStreamProvider, followObservableProvider, commentDataRepositoryProvider, wishlistActionObservableProvider, closetsDataRepositoryProvider, postUpdatedObservableProvider);
      this.userlineRestApiProvider = DataModule_Companion_UserlineRestApiProvider$data_releaseFactory.create(networkProvider);
      // The userline API repository combines the userline, post and closet REST APIs with Moshi.
      this.userlineApiRepositoryProvider = UserlineApiRepository_Factory.create(userlineRestApiProvider, postRestApiProvider, closetRestApiProvider, moshiProvider);
      this.pagesSeedUserlineProvider = UserDataModule_Companion_PagesSeedUserlineProvider$data_releaseFactory.create(userlineApiRepositoryProvider, ExceptionLogger_Factory.create());
      this.pagesSeedUserlineEditorialProvider = UserDataModule_Companion_PagesSeedUserlineEditorialProvider$data_releaseFactory.create(userlineApiRepositoryProvider, ExceptionLogger_Factory.create());
      // The userline repository takes two seeds, regular and editorial, plus post-created events
      // and the self repository through a raw cast.
      this.userlineDataRepositoryProvider = DoubleCheck.provider(UserlineDataRepository_Factory.create(UserDataModule_Companion_CacheUserlineProvider$data_releaseFactory.create(), userlineObservableFactoryProvider, userlineApiRepositoryProvider, pagesSeedUserlineProvider, pagesSeedUserlineEditorialProvider, ExpirationTimer_Factory_Factory.create(), ExceptionLogger_Factory.create(), postCreatedObservableProvider, (Provider) selfDataRepositoryProvider));
      // Fills the invalidator delegate now that closetsDataRepositoryProvider and
      // userlineDataRepositoryProvider exist. closetDataRepositoryProvider is still empty here,
      // which is acceptable because it is only captured, not read.
      DelegateFactory.setDelegate(closetCacheInvalidatorProvider, ClosetCacheInvalidator_Factory.create(closetsDataRepositoryProvider, (Provider) closetDataRepositoryProvider, (Provider) userlineDataRepositoryProvider));
      // Edit and delete both call the closet API repository and both hold the invalidator
      // provider. The invalidator is what closes the loop back to the closet-package, post-package
      // and userline repositories.
      this.closetEditProvider = DoubleCheck.provider(ClosetDataRepository_Edit_Factory.create(closetApiRepositoryProvider, ExceptionLogger_Factory.create(), closetCacheInvalidatorProvider));
      this.closetEditStreamProvider = UserDataModule_Companion_ClosetRepositoryEditStreamProvider$data_releaseFactory.create(closetEditProvider);
      this.closetDeleteProvider = DoubleCheck.provider(ClosetDataRepository_Delete_Factory.create(closetApiRepositoryProvider, ExceptionLogger_Factory.create(), closetCacheInvalidatorProvider));
      this.closetDeleteStreamProvider = UserDataModule_Companion_CloserRepositoryDeleteStreamProvider$data_releaseFactory.create(closetDeleteProvider);
      // The closet observable factory listens to both the edit and delete streams.
      this.closetObservableFactoryProvider = ClosetObservableFactory_Factory.create(closetEditStreamProvider, closetDeleteStreamProvider);
      // The single-closet observable factory listens only to the edit stream.
      this.closetSingleObservableFactoryProvider = ClosetSingleObservableFactory_Factory.create(closetEditStreamProvider);
      this.pagesSeedClosetProvider = UserDataModule_Companion_PagesSeedClosetProvider$data_releaseFactory.create(closetApiRepositoryProvider, ExceptionLogger_Factory.create());
      // Fills the second delegate last, once closetObservableFactoryProvider,
      // closetSingleObservableFactoryProvider and pagesSeedClosetProvider exist. Its value is the
      // dagger.internal.DoubleCheck.provider-wrapped post ClosetDataRepository that closetRepository() returns from.
      DelegateFactory.setDelegate(closetDataRepositoryProvider, DoubleCheck.provider(com.zenrizo.clean.data.post.ClosetDataRepository_Factory.create(UserDataModule_Companion_CacheClosetProvider$data_releaseFactory.create(), UserDataModule_Companion_CacheClosetSingleProvider$data_releaseFactory.create(), closetApiRepositoryProvider, closetObservableFactoryProvider, closetSingleObservableFactoryProvider, pagesSeedClosetProvider, ExpirationTimer_Factory_Factory.create(), ExceptionLogger_Factory.create())));
      // The user observable factory merges follow events with the subscribe stream, the same two
      // sources the profile factory uses minus participation.
      this.userObservableFactoryProvider = UserObservableFactory_Factory.create(followObservableProvider, subscribeStreamProvider);
      // The likers seed uses the post API repository. The follows and discover-user seeds on the
      // next lines use the UserRestApi repository.
      this.pagesSeedLikersProvider = UserDataModule_Companion_PagesSeedLikersProvider$data_releaseFactory.create(postApiRepositoryProvider, ExceptionLogger_Factory.create());
      this.pagesSeedFollowsProvider = UserDataModule_Companion_PagesSeedFollowsProvider$data_releaseFactory.create(userRestApiRepositoryProvider, ExceptionLogger_Factory.create());
      this.pagesSeedDiscoverUserProvider = UserDataModule_Companion_PagesSeedDiscoverUserProvider$data_releaseFactory.create(userRestApiRepositoryProvider, ExceptionLogger_Factory.create());
      this.followConsumerProvider = new FollowConsumerProvider(domainEventsComponent);
      // The user repository gets two module caches, both API repositories, three page seeds, a
      // page-list factory and the follow consumer, so it both reads and emits follow events.
      this.userDataRepositoryProvider = DoubleCheck.provider(UserDataRepository_Factory.create(UserDataModule_Companion_CacheListUsersProvider$data_releaseFactory.create(), UserDataModule_Companion_CacheDiscoverUsersProvider$data_releaseFactory.create(), userRestApiRepositoryProvider, postApiRepositoryProvider, userObservableFactoryProvider, pagesSeedLikersProvider, pagesSeedFollowsProvider, ObservablePageListFactory_Factory.create(), pagesSeedDiscoverUserProvider, followConsumerProvider, ExceptionLogger_Factory.create(), ExpirationTimer_Factory_Factory.create()));
      this.catalogCategoryRestApiProvider = DataModule_Companion_CatalogCategoryRestApiProvider$data_releaseFactory.create(networkProvider);
      this.catalogCategoryApiRepositoryProvider = CatalogCategoryApiRepository_Factory.create(catalogCategoryRestApiProvider);
      // The category and price-filter repositories follow the same pattern: API repository,
      // expiration timer, exception logger and a module cache, each memoized.
      this.catalogCategoryDataRepositoryProvider = DoubleCheck.provider(CatalogCategoryDataRepository_Factory.create(catalogCategoryApiRepositoryProvider, ExpirationTimer_Factory_Factory.create(), ExceptionLogger_Factory.create(), UserDataModule_Companion_CacheCatalogCategoriesProvider$data_releaseFactory.create()));
      this.postPriceFiltersRestApiProvider = DataModule_Companion_FilterPriceRestApiProvider$data_releaseFactory.create(networkProvider);
      this.postPriceFiltersApiRepositoryProvider = PostPriceFiltersApiRepository_Factory.create(postPriceFiltersRestApiProvider);
      this.postPriceFiltersDataRepositoryProvider = DoubleCheck.provider(PostPriceFiltersDataRepository_Factory.create(postPriceFiltersApiRepositoryProvider, ExpirationTimer_Factory_Factory.create(), ExceptionLogger_Factory.create(), UserDataModule_Companion_CacheFilterPricesProvider$data_releaseFactory.create()));
      this.wishlistRestApiProvider = DataModule_Companion_WishlistRestApiProvider$data_releaseFactory.create(networkProvider);
      this.wishListApiRepositoryProvider = WishListApiRepository_Factory.create(wishlistRestApiProvider);
      this.pagesSeedWishlistProductsProvider = UserDataModule_Companion_PagesSeedWishlistProductsProvider$data_releaseFactory.create(wishListApiRepositoryProvider, ExceptionLogger_Factory.create());
      this.wishlistActionConsumerProvider = new WishlistActionConsumerProvider(domainEventsComponent);
      // The wishlist repository reads the self repository through a raw cast and publishes actions
      // through wishlistActionConsumerProvider. The observable side of those actions feeds the
      // product factories above.
      this.wishListDataRepositoryProvider = DoubleCheck.provider(WishListDataRepository_Factory.create(wishListApiRepositoryProvider, ExceptionLogger_Factory.create(), ExpirationTimer_Factory_Factory.create(), (Provider) selfDataRepositoryProvider, UserDataModule_Companion_CacheWishlistProductsProvider$data_releaseFactory.create(), pagesSeedWishlistProductsProvider, ObservableEitherPageListFactory_Factory.create(), wishlistActionConsumerProvider));
    }

    /**
     * Finishes the graph with the editorial chain. It receives all five sources but reads the
     * networkProvider and wishlistActionObservableProvider fields, which is why the constructor
     * calls it second.
     */
    private void initEditorialRepositories(app.di3.CoreComponent storageComponent,
        DatabaseComponent databaseComponent, app.network.NetworkProvider networkComponent,
        DomainEventsComponent domainEventsComponent, app.brand2.BrandDependencies coreComponent) {
      this.editorialRestApiProvider = DataModule_Companion_EditorialApiRest$data_releaseFactory.create(networkProvider);
      this.editorialApiRepositoryProvider = EditorialApiRepository_Factory.create(editorialRestApiProvider);
      // The editorial products seed wraps the editorial API repository with its own exception
      // logger provider.
      this.pagesSeedEditorialProductsProvider = UserDataModule_Companion_PagesSeedEditorialProductsProvider$data_releaseFactory.create(editorialApiRepositoryProvider, ExceptionLogger_Factory.create());
      this.editorialProductsObservableFactoryProvider = EditorialProductsObservableFactory_Factory.create(wishlistActionObservableProvider);
      // The editorial repository uses two module caches, one for editorials and one for editorial
      // products, plus the products seed and the wishlist-aware observable factory.
      this.editorialDataRepositoryProvider = DoubleCheck.provider(EditorialDataRepository_Factory.create(editorialApiRepositoryProvider, ExceptionLogger_Factory.create(), ExpirationTimer_Factory_Factory.create(), UserDataModule_Companion_CacheEditorialProvider$data_releaseFactory.create(), UserDataModule_Companion_CacheEditorialProductsProvider$data_releaseFactory.create(), pagesSeedEditorialProductsProvider, editorialProductsObservableFactoryProvider));
    }

    /**
     * Builds a new wrapper per call, but selfUserRepositoryProvider.get() returns the one memoized
     * SelfUserRepository, so every wrapper shares it.
     */
    private NotificationSettingsDataRepository notificationSettingsDataRepository() {
      return new NotificationSettingsDataRepository(selfUserRepositoryProvider.get());
    }

    /**
     * Built on every oauthRepository() call over the network source's profileApi().
     */
    private OauthDataRepository oauthDataRepository() {
      return new OauthDataRepository(Preconditions.checkNotNullFromComponent(networkComponent.profileApi()));
    }

    /**
     * Builds its own SelfLocalStorageRepository through selfLocalStorageRepository(), not through
     * selfLocalStorageRepositoryProvider. It therefore never shares an instance with the self
     * repository, although both read tutorialPreferences().
     */
    private PublishLocalDataRepository publishLocalDataRepository() {
      return new PublishLocalDataRepository(selfLocalStorageRepository());
    }

    /**
     * Each call builds a new repository with a new RecentSeenProductMapper, fetching the DAO and
     * the IO scheduler again.
     */
    private RecentSeenProductDataRepository recentSeenProductDataRepository() {
      return new RecentSeenProductDataRepository(
          Preconditions.checkNotNullFromComponent(databaseComponent.recentSeenProductDao()),
          new RecentSeenProductMapper(),
          Preconditions.checkNotNullFromComponent(storageComponent.ioScheduler()));
    }

    private SelfLocalStorageRepository selfLocalStorageRepository() {
      return new SelfLocalStorageRepository(
          Preconditions.checkNotNullFromComponent(storageComponent.tutorialPreferences()));
    }

    /**
     * Reads systemPreferences(). configRepository() and systemInfoDataRepository() each get their
     * own new instance.
     */
    private SharedPrefsRepository sharedPrefsRepository() {
      return new SharedPrefsRepository(
          Preconditions.checkNotNullFromComponent(storageComponent.systemPreferences()));
    }

    private StylesApiRepository stylesApiRepository() {
      return new StylesApiRepository(stylesRestApi());
    }

    /**
     * stylesRepository() builds this three-level chain anew on each call, like the balance chain.
     */
    private StylesDataRepository stylesDataRepository() {
      return new StylesDataRepository(stylesApiRepository());
    }

    private StylesRestApi stylesRestApi() {
      return DataModule_Companion_StylesRestApiProvider$data_releaseFactory.stylesRestApiProvider$data_release(
          Preconditions.checkNotNullFromComponent(networkComponent.retrofit()));
    }

    private SystemApiRepository systemApiRepository() {
      return new SystemApiRepository(systemRestApi());
    }

    private SystemInfoApiRepository systemInfoApiRepository() {
      return new SystemInfoApiRepository(systemInfoRestApi());
    }

    /**
     * Constructs an ExceptionLogger directly, unlike the init methods, which obtain loggers
     * through ExceptionLogger_Factory.
     */
    private SystemInfoDataRepository systemInfoDataRepository() {
      return new SystemInfoDataRepository(systemInfoApiRepository(), sharedPrefsRepository(),
          new ExceptionLogger());
    }

    private SystemInfoRestApi systemInfoRestApi() {
      return DataModule_Companion_ProvideSystemInfoRestApi$data_releaseFactory.provideSystemInfoRestApi$data_release(
          Preconditions.checkNotNullFromComponent(networkComponent.retrofit()));
    }

    /**
     * systemRepository() and systemInfoRepository() use different REST APIs (SystemRestApi here,
     * SystemInfoRestApi above), each from the current retrofit().
     */
    private SystemRestApi systemRestApi() {
      return DataModule_Companion_ProvideSystemRestApi$data_releaseFactory.provideSystemRestApi$data_release(
          Preconditions.checkNotNullFromComponent(networkComponent.retrofit()));
    }

    /**
     * Accessors fall into two groups. Those reading a memoized provider return one instance per
     * component; those calling a private factory method return a new object each time.
     */
    @Override
    public auth.AuthRepository authRepository() {
      return authDataRepository();
    }

    @Override
    public app.balance.BalanceRepository balanceRepository() {
      return balanceDataRepository();
    }

    @Override
    public campaigns.UserCampaignsSource campaignsRepository() {
      return campaignsApiRepository();
    }

    /**
     * Memoized; the first call builds the category repository together with its REST API and API
     * repository.
     */
    @Override
    public category.CategoryRepository categoryRepository() {
      return catalogCategoryDataRepositoryProvider.get();
    }

    /**
     * Reads through the delegate, whose target is a DoubleCheck provider, so repeated calls return
     * one post-package ClosetDataRepository.
     */
    @Override
    public userline.data.ClosetRepository closetRepository() {
      return closetDataRepositoryProvider.get();
    }

    /**
     * Returns the closet-package repository, which the invalidator also holds.
     */
    @Override
    public app.closet.ClosetRepository closetRepository2() {
      return closetsDataRepositoryProvider.get();
    }

    /**
     * Same Delete instance whose stream feeds the closet observable factory.
     */
    @Override
    public userline.data.ClosetRepository.ClosetDeleteRepository closetRepositoryDelete() {
      return closetDeleteProvider.get();
    }

    /**
     * Same Edit instance whose stream feeds both closet observable factories.
     */
    @Override
    public userline.data.ClosetRepository.ClosetEditRepository closetRepositoryEdit() {
      return closetEditProvider.get();
    }

    @Override
    public userline.data.CommentRepository commentRepository() {
      return commentDataRepositoryProvider.get();
    }

    /**
     * Returns a new SharedPrefsRepository, typed as SoundSettings, on every call.
     */
    @Override
    public app.model.SoundSettings configRepository() {
      return sharedPrefsRepository();
    }

    /**
     * Memoized discover repository; repeated calls return one instance.
     */
    @Override
    public user.search.UserApi discoverRepository() {
      return discoverRepositoryProvider.get();
    }

    @Override
    public app.editorial.EditorialRepository editorialRepository() {
      return editorialDataRepositoryProvider.get();
    }

    @Override
    public app.filter.FilterPriceRepository filterPriceRepository() {
      return postPriceFiltersDataRepositoryProvider.get();
    }

    @Override
    public auth.ForgotPasswordRepository forgotPasswordRepository() {
      return forgotPasswordDataRepository();
    }

    @Override
    public app.items.MyItemRepository myItemRepository() {
      // Memoized; see the myItem chain in initDataRepositories.
      return myItemDataRepositoryProvider.get();
    }

    @Override
    public app.profiles.EmailSubscriptionRepository notificationSettingsRepository() {
      // New wrapper per call around the shared SelfUserRepository.
      return notificationSettingsDataRepository();
    }

    @Override
    public app.model.AuthTokenHolder oauthRepository() {
      // New OauthDataRepository per call, typed as AuthTokenHolder.
      return oauthDataRepository();
    }

    @Override
    public app.profiles.AccountRepository oldUserRepository() {
      // Memoized, and built over the same SelfUserRepository that notificationSettingsRepository()
      // wraps.
      return oldUserDataRepositoryProvider.get();
    }

    @Override
    public userline.data.PostRepository postRepository() {
      return postDataRepositoryProvider.get();
    }

    @Override
    public app.product.search.ProductRepository productRepository() {
      return productDataRepositoryProvider.get();
    }

    @Override
    public app.profiles.ProfileRepository profileRepository() {
      // The same instance that selfDataRepositoryProvider received during its own construction.
      return profileDataRepositoryProvider.get();
    }

    @Override
    public app.profiles.ProfileRepository.ProfileEmitter profileRepositoryParticipate() {
      // The same Participate instance whose stream feeds the profile observable factory.
      return participateProvider.get();
    }

    @Override
    public brands.BrandsCollaborationStore publishLocalRepository() {
      // New per call; see publishLocalDataRepository() for why it does not share storage objects
      // with the self repository.
      return publishLocalDataRepository();
    }

    @Override
    public app.brand.RecentlyTaggedBrandsRepository recentBrandRepository() {
      return recentBrandDataRepositoryProvider.get();
    }

    @Override
    public app.product.search.RecentSeenProductRepository recentSeenProductRepository() {
      // New per call, fetching the DAO and IO scheduler again each time.
      return recentSeenProductDataRepository();
    }

    @Override
    public app.product.search.SearchProductRepository searchProductRepository() {
      return searchProductDataRepositoryProvider.get();
    }

    @Override
    public app.user.settings.UserRepository selfRepository() {
      // Memoized; the first call also builds the preferences cache, the profile repository and
      // both local-storage repositories.
      return selfDataRepositoryProvider.get();
    }

    @Override
    public app.product.search.SimilarProductsRepository similarProductRepository() {
      return similarProductDataRepositoryProvider.get();
    }

    @Override
    public ClustersRepository stylesRepository() {
      // New three-level styles chain per call, typed as ClustersRepository.
      return stylesDataRepository();
    }

    @Override
    public app.system.SystemRepository systemInfoRepository() {
      return systemInfoDataRepository();
    }

    @Override
    public app.validation.AvailabilityChecker systemRepository() {
      // Returns a new SystemApiRepository typed as AvailabilityChecker.
      return systemApiRepository();
    }

    @Override
    public app.profiles.AuthRepository userRegistrationRepository() {
      // Memoized registration repository over the network source's userApi().
      return userRegistrationDataRepositoryProvider.get();
    }

    @Override
    public UserService userRepository() {
      // Memoized user repository, typed as UserService.
      return userDataRepositoryProvider.get();
    }

    @Override
    public UserService.Emitter userRepositorySubscribe() {
      // Same Subscribe instance that feeds subscribeStreamProvider, typed as UserService.Emitter.
      return subscribeProvider.get();
    }

    @Override
    public userline.data.UserlineRepository userlineRepository() {
      // Memoized; the first call also fills any closet-package and post dependencies not yet
      // built.
      return userlineDataRepositoryProvider.get();
    }

    @Override
    public wishlist.WishlistStore wishListRepository() {
      // Memoized wishlist repository; its first get() also builds the self repository if nothing
      // has yet.
      return wishListDataRepositoryProvider.get();
    }

    /**
     * Reads moshi() again on every get() and caches nothing. Both API repositories that take it
     * call get() only when they are themselves built.
     */
    private static final class MoshiProvider implements Provider<com.squareup.moshi.Moshi> {

      private final app.network.NetworkProvider networkComponent;

      MoshiProvider(app.network.NetworkProvider networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public com.squareup.moshi.Moshi get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.moshi());
      }
    }

    /**
     * Named SdkProvider, but it forwards networkComponent.retrofit(), typed as Retrofit.
     */
    private static final class SdkProvider implements Provider<Retrofit> {

      private final app.network.NetworkProvider networkComponent;

      SdkProvider(app.network.NetworkProvider networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        // Runs each time an unmemoized REST API factory builds an API, so a different retrofit()
        // result after construction reaches only APIs built later.
        return Preconditions.checkNotNullFromComponent(networkComponent.retrofit());
      }
    }

    /**
     * Adapter that forwards the notification-received stream on every get(); a null from the
     * source raises NullPointerException here.
     */
    private static final class NotificationReceivedObservableProvider implements Provider<Observable<?>> {

      private final DomainEventsComponent domainEventsComponent;

      NotificationReceivedObservableProvider(DomainEventsComponent domainEventsComponent) {
        this.domainEventsComponent = domainEventsComponent;
      }

      @Override
      public Observable<?> get() {
        return Preconditions.checkNotNullFromComponent(domainEventsComponent.onNotificationReceivedObservableProvider());
      }
    }

    /**
     * Adapter for the notifications-read stream, paired with the received-stream adapter in the
     * preferences observable factory.
     */
    private static final class NotificationsReadObservableProvider implements Provider<Observable<?>> {

      private final DomainEventsComponent domainEventsComponent;

      NotificationsReadObservableProvider(DomainEventsComponent domainEventsComponent) {
        this.domainEventsComponent = domainEventsComponent;
      }

      @Override
      public Observable<?> get() {
        return Preconditions.checkNotNullFromComponent(domainEventsComponent.onNotificationsReadObservableProvider());
      }
    }

    /**
     * Forwards onFollowObservableProvider(); three observable factories consume it.
     */
    private static final class FollowObservableProvider implements Provider<Observable<Pair<String, Boolean>>> {

      private final DomainEventsComponent domainEventsComponent;

      FollowObservableProvider(DomainEventsComponent domainEventsComponent) {
        this.domainEventsComponent = domainEventsComponent;
      }

      @Override
      public Observable<Pair<String, Boolean>> get() {
        return Preconditions.checkNotNullFromComponent(domainEventsComponent.onFollowObservableProvider());
      }
    }

    /**
     * Forwards the post-created stream, typed as Observable<String>.
     */
    private static final class PostCreatedObservableProvider implements Provider<Observable<String>> {

      private final DomainEventsComponent domainEventsComponent;

      PostCreatedObservableProvider(DomainEventsComponent domainEventsComponent) {
        this.domainEventsComponent = domainEventsComponent;
      }

      @Override
      public Observable<String> get() {
        return Preconditions.checkNotNullFromComponent(domainEventsComponent.onPostCreatedObservableProvider());
      }
    }

    /**
     * Despite the class name, it returns tutorialPreferences().
     */
    private static final class CacheSharedPreferencesProvider implements Provider<SharedPreferences> {

      private final app.di3.CoreComponent storageComponent;

      CacheSharedPreferencesProvider(app.di3.CoreComponent storageComponent) {
        this.storageComponent = storageComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(storageComponent.tutorialPreferences());
      }
    }

    /**
     * Returns settingsPreferences(), consumed only by the saved-user local storage repository.
     */
    private static final class SelfSharedPreferencesProvider implements Provider<SharedPreferences> {

      private final app.di3.CoreComponent storageComponent;

      SelfSharedPreferencesProvider(app.di3.CoreComponent storageComponent) {
        this.storageComponent = storageComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(storageComponent.settingsPreferences());
      }
    }

    /**
     * Forwards networkComponent.userApi() as the registration repository.
     */
    private static final class RegisterRepositoryProvider implements Provider<registration2.RegisterRepository> {

      private final app.network.NetworkProvider networkComponent;

      RegisterRepositoryProvider(app.network.NetworkProvider networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public registration2.RegisterRepository get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.userApi());
      }
    }

    /**
     * Returns coreComponent.getImageProvider(), typed as GetBrandUseCase.
     */
    private static final class CoreComponentProvider implements Provider<brand.filter.GetBrandUseCase> {

      private final app.brand2.BrandDependencies coreComponent;

      CoreComponentProvider(app.brand2.BrandDependencies coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public brand.filter.GetBrandUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getImageProvider());
      }
    }

    /**
     * Fetches the recent-brand DAO from the database source on every get().
     */
    private static final class RecentBrandDaoProvider implements Provider<RecentBrandDao> {

      private final DatabaseComponent databaseComponent;

      RecentBrandDaoProvider(DatabaseComponent databaseComponent) {
        this.databaseComponent = databaseComponent;
      }

      @Override
      public RecentBrandDao get() {
        return Preconditions.checkNotNullFromComponent(databaseComponent.recentBrandDao());
      }
    }

    /**
     * Returns the storage source's ioScheduler(); recentSeenProductDataRepository() reads the same
     * scheduler directly.
     */
    private static final class StorageComponentProvider implements Provider<Scheduler> {

      private final app.di3.CoreComponent storageComponent;

      StorageComponentProvider(app.di3.CoreComponent storageComponent) {
        this.storageComponent = storageComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(storageComponent.ioScheduler());
      }
    }

    /**
     * Forwards the wishlist action stream shared by the five observable factories.
     */
    private static final class WishlistActionObservableProvider implements Provider<Observable<Pair<String, Boolean>>> {

      private final DomainEventsComponent domainEventsComponent;

      WishlistActionObservableProvider(DomainEventsComponent domainEventsComponent) {
        this.domainEventsComponent = domainEventsComponent;
      }

      @Override
      public Observable<Pair<String, Boolean>> get() {
        return Preconditions.checkNotNullFromComponent(domainEventsComponent.onWishlistActionObservableProvider());
      }
    }

    /**
     * Forwards post-updated events, typed as Observable<userline.data.Post>; only the userline
     * observable factory consumes them.
     */
    private static final class PostUpdatedObservableProvider implements Provider<Observable<userline.data.Post>> {

      private final DomainEventsComponent domainEventsComponent;

      PostUpdatedObservableProvider(DomainEventsComponent domainEventsComponent) {
        this.domainEventsComponent = domainEventsComponent;
      }

      @Override
      public Observable<userline.data.Post> get() {
        return Preconditions.checkNotNullFromComponent(domainEventsComponent.onPostUpdatedObservableProvider());
      }
    }

    /**
     * Forwards the follow consumer; a null from the events source raises NullPointerException when
     * UserDataRepository is first built.
     */
    private static final class FollowConsumerProvider implements Provider<Consumer<Pair<String, Boolean>>> {

      private final DomainEventsComponent domainEventsComponent;

      FollowConsumerProvider(DomainEventsComponent domainEventsComponent) {
        this.domainEventsComponent = domainEventsComponent;
      }

      @Override
      public Consumer<Pair<String, Boolean>> get() {
        return Preconditions.checkNotNullFromComponent(domainEventsComponent.onFollowConsumerProvider());
      }
    }

    /**
     * Forwards the wishlist action consumer, read once when the memoized wishlist repository is
     * first built.
     */
    private static final class WishlistActionConsumerProvider implements Provider<Consumer<Pair<String, Boolean>>> {

      private final DomainEventsComponent domainEventsComponent;

      WishlistActionConsumerProvider(DomainEventsComponent domainEventsComponent) {
        this.domainEventsComponent = domainEventsComponent;
      }

      @Override
      public Consumer<Pair<String, Boolean>> get() {
        return Preconditions.checkNotNullFromComponent(domainEventsComponent.onWishlistActionConsumerProvider());
      }
    }
  }
}
