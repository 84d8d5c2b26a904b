/*
 * Wires the user-facing data layer into Dagger. Concrete data repositories are bound to the domain
 * interfaces that other code injects. The companion object supplies the pieces those repositories
 * are built from: per-feature Cache instances, paging seeds that pair an API repository call with
 * the shared ExceptionLogger, and RxJava streams read from emitter objects. Each seed's payload
 * type matches a cache's payload type, with Result<error, value> for EitherPagesSeed and
 * Response<value, Boolean> for PagesSeed, so the two fit together. Everything provided is marked
 * Reusable, which lets Dagger keep and hand out one instance but does not promise it.
 */
package com.zenrizo.clean.data.base.dependency

import auth.ForgotPasswordRepository
import app.brand.RecentlyTaggedBrandsRepository
import campaigns.UserCampaignsSource
import brand.Brand
import category.Category
import category.CategoryRepository
import app.closet.ClosetRepository
import app.closet.SavedCloset
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import user.search.UserApi
import app.editorial.Editorial
import app.editorial.EditorialRepository
import app.filter.FilterPriceRepository
import result.Result
import app.items.MyItemRepository
import app.model.AuthTokenHolder
import app.model.Page
import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Observable
import pricefilter.PriceFilter
import app.product.search.Product
import app.product.search.ProductRepository
import app.product.search.ProductSearchResult
import app.product.search.RecentSeenProductRepository
import app.product.search.SearchProduct
import app.product.search.SearchProductRepository
import app.product.search.SimilarProductsRepository
import app.profiles.AccountRepository
import app.profiles.EmailSubscriptionRepository
import app.profiles.Profile
import app.profiles.ProfileRepository
import app.profiles.User
import app.profiles.UserAndPosts
import app.profiles.UserService
import brands.BrandsCollaborationStore
import app.user.settings.UserRepository
import userline.data.Closet
import userline.data.Comment
import userline.data.CommentRepository
import userline.data.ItemEdit
import userline.data.Post
import userline.data.PostRepository
import userline.data.ClosetRepository as UserClosetRepository
import userline.data.UserlineRepository
import app.validation.AvailabilityChecker
import wishlist.WishlistStore
import com.zenrizo.clean.data.auth.ForgotPasswordDataRepository
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.OauthDataRepository
import com.zenrizo.clean.data.base.PagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.data.campaigns.restapi.CampaignsApiRepository
import com.zenrizo.clean.data.category.CatalogCategoryDataRepository
import com.zenrizo.clean.data.closet.ClosetsApiRepository
import com.zenrizo.clean.data.discover.DiscoverApiRepository
import com.zenrizo.clean.data.discover.DiscoverDataRepository
import com.zenrizo.clean.data.editorial.EditorialApiRepository
import com.zenrizo.clean.data.editorial.EditorialDataRepository
import com.zenrizo.clean.data.filterprice.PostPriceFiltersDataRepository
import com.zenrizo.clean.data.myitem.MyItemDataRepository
import com.zenrizo.clean.data.post.ClosetApiRepository
import com.zenrizo.clean.data.post.ClosetDataRepository
import com.zenrizo.clean.data.post.CommentDataRepository
import com.zenrizo.clean.data.post.PostApiRepository
import com.zenrizo.clean.data.post.PostDataRepository
import com.zenrizo.clean.data.post.UserlineApiRepository
import com.zenrizo.clean.data.post.UserlineDataRepository
import com.zenrizo.clean.data.product.ProductApiRepository
import com.zenrizo.clean.data.product.ProductDataRepository
import com.zenrizo.clean.data.product.SearchProductApiRepository
import com.zenrizo.clean.data.product.SearchProductDataRepository
import com.zenrizo.clean.data.product.SimilarProductDataRepository
import com.zenrizo.clean.data.product.seen.RecentSeenProductDataRepository
import com.zenrizo.clean.data.publish.PublishLocalDataRepository
import com.zenrizo.clean.data.recentbrand.RecentBrandDataRepository
import com.zenrizo.clean.data.self.Preferences_v2
import com.zenrizo.clean.data.self.SelfDataRepository
import com.zenrizo.clean.data.system.SystemApiRepository
import com.zenrizo.clean.data.user.NotificationSettingsDataRepository
import com.zenrizo.clean.data.user.OldUserDataRepository
import com.zenrizo.clean.data.user.ProfileDataRepository
import com.zenrizo.clean.data.user.UserApiRepository
import com.zenrizo.clean.data.user.UserDataRepository
import com.zenrizo.clean.data.user.cache.SelfUserRepository
import com.zenrizo.clean.data.wishlist.WishListApiRepository
import com.zenrizo.clean.data.wishlist.WishListDataRepository
import com.zenrizo.clean.domain.post.ClosetException
import com.zenrizo.clean.domain.post.UserlineException
import com.zenrizo.clean.domain.user.ProfileException
import com.zenrizo.core.model.colorfilter.CatalogColor

/**
 * Abstract because the Binds methods below have no body and Dagger generates their implementation.
 * Methods that construct objects cannot sit beside abstract bindings as instance methods, so they
 * live in the companion object. JvmStatic lets the generated code call them as static methods, and
 * the Module annotation on the companion makes Dagger scan it.
 */
@Module
abstract class UserDataModule {

  // region Provide

  @Module
  companion object {

    // Cache

    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheEditorialProductsProvider():
        Cache<String, Result<Throwable, Page<List<Product>>>> = Cache(4 * 4)

    /**
     * Built as Cache(1) rather than the Cache(4 * 4) used by most providers here. Each provider
     * constructs its own Cache, so changing one argument affects no other cache.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheEditorialProvider():
        Cache<String, Result<Throwable, List<Editorial>>> = Cache(1)

    /**
     * Keyed by the SearchProduct object itself, so two filters map to one entry only if
     * SearchProduct's equals and hashCode say they are equal.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheCatalogProductsProvider():
        Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>> =
        Cache(4 * 4)

    /**
     * The payload comes first here and Boolean second, while Result puts the error type first. The
     * two wrapper shapes are therefore not interchangeable when a repository reads or fills a
     * cache.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheSimilarProductsProvider():
        Cache<String, Response<Page<List<Product>>, Boolean>> = Cache(4 * 4)

    /**
     * Holds a single Product per String key instead of a page, in the same Response shape as the
     * page caches.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheProductProvider():
        Cache<String, Response<Product, Boolean>> = Cache(4 * 4)

    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheWishlistProductsProvider():
        Cache<String, Result<Throwable, Page<List<Product>>>> = Cache(4 * 4)

    /**
     * The error side is UserlineException rather than Throwable, matching both userline seeds
     * below, so a failure either seed loads can be stored without widening its type.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheUserlineProvider():
        Cache<String, Result<UserlineException, Page<List<Post>>>> = Cache(4 * 4)

    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheClosetProvider():
        Cache<String, Response<Page<List<Closet>>, Boolean>> = Cache(4 * 4)

    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheCatalogCategoriesProvider(): Cache<String, Response<List<Category>, Boolean>> {
      return Cache(4 * 4)
    }

    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheClosetSingleProvider():
        Cache<String, Result<ClosetException, Closet>> = Cache(4 * 4)

    /**
     * Keyed by Unit, which has exactly one value, so every lookup in this cache uses the same key,
     * whoever asks.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheDiscoverUsersProvider():
        Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>> = Cache(1)

    /**
     * Also Unit-keyed, so the stored Preferences_v2 response sits under one shared key rather than
     * being split per request.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cachePreferencesProvider():
        Cache<Unit, Response<Preferences_v2, Boolean>> = Cache(1)

    /**
     * Filled in the same shape that the tag-based saved-closet seed below produces, whose lambda
     * receives a tag where other seeds receive a url.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheSavedClosetProvider():
        Cache<String, Response<Page<List<SavedCloset>>, Boolean>> = Cache(1)

    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheSuggestedClosetProvider():
        Cache<String, Response<Page<List<SavedCloset>>, Boolean>> = Cache(1)

    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheFilterPricesProvider():
        Cache<String, Response<PriceFilter, Boolean>> = Cache(4 * 4)

    /**
     * Profile results carry ProfileException as the error type, so readers can branch on profile
     * failures without casting a Throwable.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheProfileProvider():
        Cache<String, Result<ProfileException, Profile>> = Cache(4 * 4)

    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheListUsersProvider():
        Cache<String, Response<Page<List<User>>, Boolean>> = Cache(4 * 4)

    /**
     * Brand lists are not paged: the value is a plain List<Brand> inside Response.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheFilterBrandsProvider():
        Cache<String, Response<List<Brand>, Boolean>> = Cache(4 * 4)

    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheFilterCatalogCategoriesProvider():
        Cache<String, Response<List<Category>, Boolean>> = Cache(4 * 4)

    @JvmStatic
    @Reusable
    @Provides
    internal fun cachePostCatalogColorsProvider():
        Cache<String, Response<List<CatalogColor>, Boolean>> = Cache(4 * 4)

    /**
     * Unlike the other Result caches, the success value is a bare String rather than a model
     * object or a page.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun cacheSuperLinkProvider():
        Cache<String, Result<Throwable, String>> = Cache(4 * 4)

    // PagesSeed

    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedEditorialProductsProvider(
        repository: EditorialApiRepository, exceptionLogger: ExceptionLogger
    ): EitherPagesSeed<Throwable, Page<List<Product>>> =
        EitherPagesSeed({ url -> repository.getEditorialProductsNextPage(url) }, exceptionLogger)

    /**
     * Each seed gets a function from a string to an API call, plus the shared ExceptionLogger.
     * Here the string is passed unchanged to similarProductsUrl, so the seed itself never builds
     * or edits the url.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedSimilarProductsProvider(
        repository: ProductApiRepository, exceptionLogger: ExceptionLogger
    ): PagesSeed<Page<List<Product>>, Boolean> =
        PagesSeed({ url -> repository.similarProductsUrl(url) }, exceptionLogger)

    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedWishlistProductsProvider(
        repository: WishListApiRepository, exceptionLogger: ExceptionLogger
    ): EitherPagesSeed<Throwable, Page<List<Product>>> =
        EitherPagesSeed({ url -> repository.getNextPage(url) }, exceptionLogger)

    /**
     * Reads editorial posts through UserlineApiRepository, not through EditorialApiRepository,
     * which the editorial product seed uses.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedUserlineEditorialProvider(
        repository: UserlineApiRepository,
        exceptionLogger: ExceptionLogger
    ): EitherPagesSeed<UserlineException, Page<List<Post>>> =
        EitherPagesSeed({ url -> repository.getEditorialPostsNextPage(url) }, exceptionLogger)

    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedUserlineProvider(
        repository: UserlineApiRepository,
        exceptionLogger: ExceptionLogger
    ): EitherPagesSeed<UserlineException, Page<List<Post>>> =
        EitherPagesSeed({ url -> repository.userlinesUrl(url) }, exceptionLogger)

    /**
     * Comments come through the Boolean-typed PagesSeed, whereas posts from this same
     * PostApiRepository use EitherPagesSeed.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedCommentsProvider(
        repository: PostApiRepository, exceptionLogger: ExceptionLogger
    ): PagesSeed<Page<List<Comment>>, Boolean> =
        PagesSeed({ url -> repository.commentsUrl(url) }, exceptionLogger)

    /**
     * Uses EitherPagesSeed with a Throwable error side, although the comments and likers seeds
     * built from the same repository use PagesSeed.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedPostsProvider(
        repository: PostApiRepository, exceptionLogger: ExceptionLogger
    ): EitherPagesSeed<Throwable, Page<List<Post>>> =
        EitherPagesSeed({ url -> repository.postsUrl(url) }, exceptionLogger)

    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedLikersProvider(
        repository: PostApiRepository, exceptionLogger: ExceptionLogger
    ): PagesSeed<Page<List<User>>, Boolean> =
        PagesSeed({ url -> repository.likersUrl(url) }, exceptionLogger)

    /**
     * Uses the post-package ClosetApiRepository. The saved and suggested closet seeds below use
     * the closet-package ClosetsApiRepository instead.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedClosetProvider(
        repository: ClosetApiRepository, exceptionLogger: ExceptionLogger
    ): PagesSeed<Page<List<Closet>>, Boolean> =
        PagesSeed({ url -> repository.closetsUrl(url) }, exceptionLogger)

    /**
     * This is the imported UserApiRepository from the user package, not the api-subpackage class
     * that provideSelfUserRepository names in full.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedDiscoverUserProvider(
        repository: UserApiRepository, exceptionLogger: ExceptionLogger
    ): PagesSeed<Page<List<UserAndPosts>>, Boolean> =
        PagesSeed({ url -> repository.discoverUsersUrl(url) }, exceptionLogger)

    /**
     * The lambda parameter is a tag passed to getClosetsForTag, so the string this seed receives
     * selects closets by tag rather than by page url.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedSaveClosetProvider(
        repository: ClosetsApiRepository, exceptionLogger: ExceptionLogger
    ): PagesSeed<Page<List<SavedCloset>>, Boolean> =
        PagesSeed({ tag -> repository.getClosetsForTag(tag) }, exceptionLogger)

    /**
     * The lambda names no parameter and calls getSuggestedClosets with no arguments, so whatever
     * string the seed passes in does not change the request.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedSuggestedClosetProvider(
        repository: ClosetsApiRepository, exceptionLogger: ExceptionLogger
    ): PagesSeed<Page<List<SavedCloset>>, Boolean> =
        PagesSeed({ repository.getSuggestedClosets() }, exceptionLogger)

    /**
     * The product search seed's error side is Throwable, matching the Result in the
     * catalog-products cache above.
     */
    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedCatalogProductsProvider(
        repository: SearchProductApiRepository, exceptionLogger: ExceptionLogger
    ): EitherPagesSeed<Throwable, Page<ProductSearchResult>> =
        EitherPagesSeed({ url -> repository.productsUrl(url) }, exceptionLogger)

    @JvmStatic
    @Reusable
    @Provides
    internal fun pagesSeedFollowsProvider(
        repository: UserApiRepository, exceptionLogger: ExceptionLogger
    ): PagesSeed<Page<List<User>>, Boolean> =
        PagesSeed({ url -> repository.followsUrl(url) }, exceptionLogger)

    // Stream

    @JvmStatic
    @Provides
    @Reusable
    internal fun closetRepositoryEditStreamProvider(emitter: ClosetDataRepository.Edit):
        Flowable<Pair<String, ItemEdit>> = emitter.stream()

    /**
     * The Flowable is taken from the injected Subscribe emitter. Changes pushed through
     * UserService.Emitter, bound further down to the same type, appear here only when both
     * injections resolve to one Subscribe instance.
     */
    @JvmStatic
    @Provides
    @Reusable
    internal fun userRepositorySubscribeStreamProvider(
        emitter: UserDataRepository.Subscribe
    ): Flowable<Pair<String, Boolean>> = emitter.stream()

    /**
     * Unlike the other three streams, this one is exposed as Observable rather than Flowable.
     */
    @JvmStatic
    @Provides
    @Reusable
    internal fun profileRepositoryParticipateStreamProvider(
        emitter: ProfileDataRepository.Participate
    ): Observable<Pair<String, Boolean>> = emitter.stream()

    /**
     * Emits pairs of two strings rather than a string and a Boolean. The same Delete type is bound
     * to ClosetDeleteRepository below, so deletions reach this stream only through a shared Delete
     * instance.
     */
    @JvmStatic
    @Provides
    @Reusable
    internal fun closerRepositoryDeleteStreamProvider(
        emitter: ClosetDataRepository.Delete
    ): Flowable<Pair<String, String>> = emitter.stream()

    // Others

    @JvmStatic
    @Provides
    @Reusable
    internal fun provideSelfUserRepository(
        userApiRepository: com.zenrizo.clean.data.user.api.UserApiRepository,
        selfRepository: UserRepository
    ): SelfUserRepository = SelfUserRepository(userApiRepository, selfRepository)

    /**
     * Wraps DiscoverApiRepository in a new DiscoverDataRepository and exposes it as UserApi from
     * the user.search package, which is not any of the UserApiRepository classes.
     */
    @JvmStatic
    @Provides
    @Reusable
    internal fun provideDiscoverRepository(
        apiRepository: DiscoverApiRepository
    ): UserApi = DiscoverDataRepository(apiRepository)

  }

  // endregion

  @Binds
  @JvmSuppressWildcards
  internal abstract fun oauthRepositoryProvider(oauthDataRepository: OauthDataRepository):
      AuthTokenHolder

  /**
   * OldUserDataRepository serves AccountRepository, while UserDataRepository is bound separately
   * as UserService. They are different classes behind different interfaces.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun provideUserRepository(repositoryOld: OldUserDataRepository):
      AccountRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun provideSystemRepository(apiRepository: SystemApiRepository):
      AvailabilityChecker

  @Binds
  @JvmSuppressWildcards
  internal abstract fun provideNotificationSettingsRepository(repository: NotificationSettingsDataRepository):
      EmailSubscriptionRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun provideWishListRepository(repository: WishListDataRepository): WishlistStore

  @Binds
  @JvmSuppressWildcards
  internal abstract fun searchProductRepositoryProvider(repository: SearchProductDataRepository):
      SearchProductRepository

  /**
   * ProductRepository and SearchProductRepository are separate bindings to separate classes, so
   * replacing one implementation leaves the other untouched.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun productRepositoryProvider(repository: ProductDataRepository):
      ProductRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun editorialRepositoryProvider(repository: EditorialDataRepository):
      EditorialRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun myItemRepositoryProvider(repository: MyItemDataRepository):
      MyItemRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun filterPriceRepositoryProvider(repository: PostPriceFiltersDataRepository):
      FilterPriceRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun commentsRepositoryProvider(repository: CommentDataRepository):
      CommentRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun userlineRepositoryProvider(repository: UserlineDataRepository):
      UserlineRepository

  /**
   * ClosetDataRepository.Edit also feeds the Flowable edit stream above. Edits reach that stream's
   * subscribers only when both resolve to one Edit instance.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun closetDataRepositoryEditProvider(emitter: ClosetDataRepository.Edit):
      UserClosetRepository.ClosetEditRepository

  /**
   * The outer UserDataRepository backs UserService, while its nested Subscribe class backs
   * UserService.Emitter in the next binding.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun userRepositoryProvider(repository: UserDataRepository):
      UserService

  /**
   * Binding Subscribe here and reading its stream in the companion is how subscription changes
   * published by callers can reach stream subscribers.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun userRepositorySubscribeProvider(emitter: UserDataRepository.Subscribe):
      UserService.Emitter

  /**
   * SelfDataRepository becomes the UserRepository that provideSelfUserRepository receives, so
   * SelfUserRepository is built on top of this binding.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun selfRepositoryProvider(repository: SelfDataRepository):
      UserRepository

  /**
   * Same Participate type as the Observable stream provider, so the same instance-sharing rule applies.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun profileRepositoryParticipateProvider(emitter: ProfileDataRepository.Participate):
      ProfileRepository.ProfileEmitter

  /**
   * Binding the nested Delete type lets code that only deletes closets inject that role without
   * the whole closet repository.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun closerRepositoryDeleteProvider(emitter: ClosetDataRepository.Delete):
      UserClosetRepository.ClosetDeleteRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun postRepositoryProvider(repository: PostDataRepository):
      PostRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun catalogCategoryRepositoryProvider(
      repository: CatalogCategoryDataRepository
  ): CategoryRepository

  /**
   * The bound interface is ForgotPasswordRepository, implemented by ForgotPasswordDataRepository
   * from the auth data package.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun recoverPasswordRepository(repository: ForgotPasswordDataRepository): ForgotPasswordRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun publishLocalRepositoryProvider(repository: PublishLocalDataRepository):
      BrandsCollaborationStore

  @Binds
  @JvmSuppressWildcards
  internal abstract fun recentBrandRepositoryProvider(
      repository: RecentBrandDataRepository
  ): RecentlyTaggedBrandsRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun provideProfileRepository(repository: ProfileDataRepository):
      ProfileRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun similarProductRepository(repository: SimilarProductDataRepository):
      SimilarProductsRepository

  @Binds
  @JvmSuppressWildcards
  internal abstract fun recentSeenProductRepository(repository: RecentSeenProductDataRepository):
      RecentSeenProductRepository

  /**
   * Binds the API repository straight to UserCampaignsSource, with no separate data-repository
   * class in between.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun campaignRepositoryProvider(
      repository: CampaignsApiRepository
  ): UserCampaignsSource

  /**
   * Fully qualified because the closet package has its own ClosetDataRepository, distinct from the
   * imported post-package class bound to UserClosetRepository below.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun provideAddToClosetRepository(
      repository: com.zenrizo.clean.data.closet.ClosetDataRepository
  ): ClosetRepository

  /**
   * UserClosetRepository is the import alias for userline.data.ClosetRepository. Its nested edit
   * and delete interfaces are bound to the Edit and Delete types above, so the outer interface and
   * those two roles can be served by different instances.
   */
  @Binds
  @JvmSuppressWildcards
  internal abstract fun provideClosetCleanRepository(
      repository: ClosetDataRepository
  ): UserClosetRepository

}
