/*
 * Builds the app's dependency graph from component objects, each made by a builder that is handed
 * the other components it needs. The domain-events component and the session callbacks are created
 * eagerly with the graph. Every other component waits in a lazy property until something reads it,
 * and that read builds its inputs first, so build order follows the reads, not the declaration
 * order. Once built, a component is cached, and the same instance goes to every component that
 * takes it as an input. The get functions at the end expose chosen components under names that do
 * not always match the property they return.
 */
package app.di

import abtest.AbTestComponent
import abtest.DaggerAbTestComponent
import altero.AccountDependencies
import altero.DaggerAccountDependencies
import app.brand2.BrandDependencies
import app.brand2.DaggerBrandComponent
import app.component.AppComponent as UseCaseComponent
import app.component.AppComponentFactory
import app.controlpanel.di.ControlPanelComponent
import app.controlpanel.di.DaggerControlPanelComponent
import app.copylink.di.CopyLinkComponent
import app.copylink.di.DaggerCopyLinkComponent
import app.cropping.CropImageComponent
import app.cropping.DaggerCropImageComponent
import app.di.editprofile.EditProfileComponent
import app.di.editprofile.EditProfileComponents
import app.di.simpleproductdetail.ProductDetailComponent
import app.di.simpleproductdetail.SimpleProductDetailComponents
import app.di3.AnalyticsComponent
import app.di3.ApplicationComponent
import app.di3.ContextComponent
import app.di3.CoreComponent
import app.di3.DaggerInAppNotificationComponent
import app.di3.InAppNotificationComponent
import app.di3.AppComponent
import app.di3.SystemServicesComponent
import app.discover.di.DaggerDiscoverComponent
import app.discover.di.DiscoverComponent
import app.fbbanner.FacebookBannerComponent
import app.fbbanner.FbBannerComponent
import app.filterposts.FilterPostsComponentProvider
import app.filterposts.FilterPostsComponents
import app.filterposts.di.DaggerFilterPostsComponent
import app.filterposts.di.FilterPostsComponent
import app.highlights3.DaggerHighlightsComponent
import app.highlights3.HighlightsComponent
import app.injection.facebookfriends.DaggerFacebookFriendsComponent
import app.injection.facebookfriends.FacebookFriendsComponent
import app.injection2.ActivityComponent
import app.injection2.ActivityComponentFactory
import app.injection2.ComponentFactory
import app.model.RepositoryContainer
import app.navigation.WelcomeTutorialNavigator
import app.network.DaggerComponent
import app.network.NetworkProvider
import app.publish.di.DaggerPublishComponent
import app.publish.di.PublishComponent
import app.pushnotification.PushNotificationComponentFactory
import app.pushnotification.PushNotificationDependencies
import app.rewards.component.RewardsActivityComponent
import app.rewards.component.RewardsComponents
import app.share4.DaggerShareComponent
import app.share4.ShareComponent
import app.tag.di.DaggerTagComponent
import app.tag.di.TagComponent
import app.tutorial.TutorialComponent
import app.tutorial.TutorialComponentFactory
import app.wishlist.di.DaggerWishlistComponent
import app.wishlist.di.WishlistComponent
import com.zenrizo.App
import com.zenrizo.clean.data.base.dependency.DaggerDataComponentImpl
import com.zenrizo.clean.data.base.dependency.DaggerDatabaseComponentImpl
import com.zenrizo.clean.data.base.dependency.DatabaseComponent
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent
import com.zenrizo.clean.presentation.base.SessionCallbacks
import com.b21.feature.accountmanagermessages.presentation.DaggerMessagesComponent
import com.b21.feature.accountmanagermessages.presentation.MessagesComponentProvider
import hashtag.di.DaggerHashtagComponent
import hashtag.di.HashtagComponent
import tagdetail.component.DaggerTagDetailComponent
import tagdetail.component.TagDetailComponent
import cynozo.component.DaggerCynoZoComponent
import cynozo.component.CynoZoComponent
import com.b21.feature.welcome.DaggerWelcomeComponent
import com.b21.feature.welcome.WelcomeComponent

/**
 * Holds the app's dependency components; each one is built lazily on first access.
 */
class ComponentGraph(private val app: App) {
    /**
     * Created during construction, so the same instance exists before any lazy component that
     * takes it is built: the data, application, rewards, push-notification, copy-link, publish,
     * share and in-app notification components.
     */
    private val domainEvents = DomainEventsComponent()
    /**
     * Also eager; the session callbacks get the app and a tutorial navigator made from it. Within
     * this class they are passed only to eventComponent, as its logout presentation.
     */
    private val presentationComponent = SessionCallbacks(app, WelcomeTutorialNavigator(app))
    /**
     * Depends only on app, so it is a leaf of the graph. Many components take it, and whichever of
     * them is read first builds it; every later reader gets the cached instance.
     */
    private val contextComponent: CoreComponent by lazy {
        ContextComponent.builder().withContext(app).build()
    }
    /**
     * Built from the application object rather than the context, and also a leaf. Feature builders
     * receive it through slots with application, core, host, module or app names.
     */
    private val storeComponent: ApplicationComponent by lazy {
        SystemServicesComponent.builder().withApplication(app).build()
    }
    /**
     * Built from the context alone, so building it never triggers another lazy property.
     */
    private val databaseComponent: DatabaseComponent by lazy {
        DaggerDatabaseComponentImpl.builder().withContext(app).build()
    }
    /**
     * Combines the context and database components with the eager session callbacks. It is the
     * base that most other lazy components lead back to.
     */
    val eventComponent: NetworkProvider by lazy {
        DaggerComponent.builder()
                .with(contextComponent)
                .with(databaseComponent)
                .withLogoutPresentation(presentationComponent)
                .build()
    }
    /**
     * Passes contextComponent, databaseComponent and eventComponent before brandComponent. So when
     * brandComponent is built here and reads eventComponent, it gets the cached instance rather
     * than building a second chain.
     */
    private val dataComponent: RepositoryContainer by lazy {
        DaggerDataComponentImpl.builder()
                .with(contextComponent)
                .with(databaseComponent)
                .with(eventComponent)
                .with(domainEvents)
                .with(brandComponent)
                .build()
    }
    /**
     * Typed as AbTestComponent. It needs imageComponent, so building it also builds dataComponent
     * and notificationComponent through that input if they are not cached yet.
     */
    private val feedComponent: AbTestComponent by lazy {
        DaggerAbTestComponent.builder()
                .applicationComponent(storeComponent)
                .with(eventComponent)
                .with(contextComponent)
                .appComponent(imageComponent)
                .build()
    }
    /**
     * Returned by getAppComponent(). Trace of a first call on a fresh graph: this reads
     * eventComponent, which builds contextComponent and then databaseComponent. When this builder
     * then passes databaseComponent and contextComponent itself, both come from cache.
     */
    val notificationComponent: AppComponent by lazy {
        AnalyticsComponent.builder()
                .with(eventComponent)
                .with(databaseComponent)
                .with(contextComponent).build()
    }
    /**
     * The widest component, with fourteen inputs, domainEvents among them. Its first read builds
     * every lazy component those inputs need, including searchComponent and collectionComponent,
     * which nothing else in this class reads. The enabled flag is bound to a constant false at
     * build time.
     */
    val applicationComponent: app.injection2.AppComponent by lazy {
        ActivityComponentFactory.builder()
                .contextComponent(contextComponent)
                .databaseComponent(databaseComponent)
                .eventComponent(eventComponent)
                .storeComponent(storeComponent)
                .notificationComponent(notificationComponent)
                .dataComponent(dataComponent)
                .domainEvents(domainEvents)
                .imageComponent(imageComponent)
                .shareComponent(shareComponent)
                .mediaComponent(mediaComponent)
                .feedComponent(feedComponent)
                .searchComponent(searchComponent)
                .brandComponent(brandComponent)
                .collectionComponent(collectionComponent)
                .enabled(false)
                .build()
    }
    /**
     * Typed as a tutorial component and read only by applicationComponent. The core slot gets
     * storeComponent, the tracking slot imageComponent and the analytics slot feedComponent.
     */
    private val searchComponent: TutorialComponent by lazy {
        TutorialComponentFactory.builder()
                .setCoreComponent(storeComponent)
                .with(contextComponent)
                .setTrackingComponent(imageComponent)
                .with(eventComponent)
                .setAnalyticsComponent(feedComponent)
                .build()
    }
    /**
     * Built from notificationComponent and the context. Most feature components below take it
     * under navigator, parent, presenter, factory or dependency slot names.
     */
    private val mediaComponent: ActivityComponent by lazy {
        ComponentFactory.builder()
                .withAppComponent(notificationComponent)
                .with(contextComponent)
                .build()
    }
    /**
     * Typed through the UseCaseComponent alias, since two different AppComponent types are
     * imported. Its inputs must stay free of cycles. If dataComponent or notificationComponent
     * ever read imageComponent, the first read would enter this initializer again before it
     * returned, recursing without end.
     */
    private val imageComponent: UseCaseComponent by lazy {
        AppComponentFactory.createBuilder()
                .setNetworkModule(dataComponent)
                .setCoreModule(notificationComponent)
                .build()
    }
    /**
     * Its cart slot takes the private cartComponent, so reading the wishlist first also builds
     * that component and, through it, imageComponent.
     */
    val wishlistComponent: WishlistComponent by lazy {
        DaggerWishlistComponent.builder()
                .storeComponent(storeComponent)
                .with(contextComponent)
                .imageComponent(imageComponent)
                .notificationComponent(notificationComponent)
                .cartComponent(cartComponent)
                .build()
    }
    /**
     * Typed as a hashtag component but passed into the cart slot of wishlistComponent and the
     * analytics slot of ratingComponent. It is built from imageComponent and eventComponent only.
     */
    private val cartComponent: HashtagComponent by lazy {
        DaggerHashtagComponent.builder()
                .withCoreComponent(imageComponent)
                .with(eventComponent)
                .build()
    }
    /**
     * Control-panel component; mediaComponent fills its navigator-factory-provider slot, and
     * storeComponent goes to the host slot.
     */
    val userComponent: ControlPanelComponent by lazy {
        DaggerControlPanelComponent.builder()
                .with(eventComponent)
                .withHostComponent(storeComponent)
                .with(contextComponent)
                .withControlPanelNavigatorFactoryProvider(mediaComponent)
                .build()
    }
    /**
     * Edit-profile component. Both getEditProfileComponent() and getEditProfileEffect() return
     * this same instance.
     */
    val productComponent: EditProfileComponent by lazy {
        EditProfileComponents.builder()
                .setParentComponent(mediaComponent)
                .setDataComponent(imageComponent)
                .setCoreComponent(storeComponent)
                .with(eventComponent)
                .build()
    }
    /**
     * Returned by getFacebookFriendsComponent(). mediaComponent fills its navigator-factory slot,
     * and storeComponent and notificationComponent go in under application-level slot names.
     */
    val orderComponent: FacebookFriendsComponent by lazy {
        DaggerFacebookFriendsComponent.builder()
                .appComponent(imageComponent)
                .applicationComponent(storeComponent)
                .facebookFriendsNavigatorFactory(mediaComponent)
                .diAppComponent(notificationComponent)
                .with(eventComponent)
                .build()
    }
    /**
     * Rewards component with eleven inputs. The slot names do not match what they get: the image
     * slot takes feedComponent, the bindings slot imageComponent and the tracking slot
     * dataComponent.
     */
    val activityComponent: RewardsActivityComponent by lazy {
        RewardsComponents.builder()
                .setAppComponent(storeComponent)
                .with(contextComponent)
                .with(eventComponent)
                .setBindingsComponent(imageComponent)
                .setNetworkComponent(notificationComponent)
                .with(databaseComponent)
                .setImageComponent(feedComponent)
                .setParentComponent(mediaComponent)
                .with(brandComponent)
                .with(domainEvents)
                .setTrackingComponent(dataComponent)
                .build()
    }
    /**
     * Push-notification dependencies, held in a property named shareComponent. The
     * applicationComponent and profileComponent builders take this instance, while
     * getShareComponent() returns settingsComponent instead.
     */
    val shareComponent: PushNotificationDependencies by lazy {
        PushNotificationComponentFactory.builder()
                .setAppComponent(storeComponent)
                .with(eventComponent)
                .with(contextComponent)
                .setDataComponent(imageComponent)
                .with(databaseComponent)
                .setActivityComponent(notificationComponent)
                .with(domainEvents)
                .setNavigationComponent(mediaComponent)
                .build()
    }
    /**
     * Copy-link component; it takes domainEvents but, unlike most feature components here, no
     * mediaComponent.
     */
    val lookbookComponent: CopyLinkComponent by lazy {
        DaggerCopyLinkComponent.builder()
                .withAppComponent(storeComponent)
                .with(contextComponent)
                .withActivityComponent(notificationComponent)
                .with(eventComponent)
                .with(domainEvents)
                .build()
    }
    /**
     * Publish component, returned by getPublishComponent(). Its analytics slot takes
     * cartComponent, so reading it also builds that component.
     */
    val ratingComponent: PublishComponent by lazy {
        DaggerPublishComponent.builder()
                .withNavigationComponent(feedComponent)
                .with(eventComponent)
                .withDataComponent(imageComponent)
                .withActivityComponent(storeComponent)
                .with(contextComponent)
                .withPresenterComponent(mediaComponent)
                .withAnalyticsComponent(cartComponent)
                .withAppComponent(notificationComponent)
                .with(domainEvents)
                .build()
    }
    /**
     * The share4 ShareComponent, held under the name settingsComponent; getShareComponent()
     * returns it.
     */
    val settingsComponent: ShareComponent by lazy {
        DaggerShareComponent.builder()
                .with(eventComponent)
                .withAccountComponent(notificationComponent)
                .withCoreComponent(storeComponent)
                .with(contextComponent)
                .withFactoryProvider(mediaComponent)
                .with(domainEvents)
                .withTokenComponent(imageComponent)
                .build()
    }
    /**
     * Returned by getFilterPostsComponent(). It is separate from followComponent, the
     * FilterPostsComponentProvider returned by getPostFilterComponent(): different builders make
     * them, and they share no instance.
     */
    val locationComponent: FilterPostsComponent by lazy {
        DaggerFilterPostsComponent.builder()
                .with(eventComponent)
                .withAppComponent(storeComponent)
                .with(databaseComponent)
                .withActivityComponent(imageComponent)
                .with(contextComponent)
                .withParentComponent(notificationComponent)
                .with(brandComponent)
                .withViewModelComponent(mediaComponent)
                .build()
    }
    /**
     * Its profile slot takes shareComponent, the push-notification dependencies, so reading this
     * first also builds that component and all of its inputs.
     */
    val profileComponent: InAppNotificationComponent by lazy {
        DaggerInAppNotificationComponent.builder()
                .withApplicationComponent(storeComponent)
                .with(eventComponent)
                .with(contextComponent)
                .withCheckoutComponent(imageComponent)
                .withAppComponent(notificationComponent)
                .with(domainEvents)
                .withInAppNotificationComponent(mediaComponent)
                .withProfileComponent(shareComponent)
                .build()
    }
    /**
     * Like applicationComponent, this is built with a constant enabled(false); nothing in this
     * class passes true.
     */
    val tagComponent: TagComponent by lazy {
        DaggerTagComponent.builder()
                .notificationComponent(notificationComponent)
                .imageComponent(imageComponent)
                .storeComponent(storeComponent)
                .with(contextComponent)
                .mediaComponent(mediaComponent)
                .enabled(false)
                .build()
    }
    /**
     * Trace of a first read on a fresh graph: storeComponent is built, then dataComponent
     * (context, database, event, brand). Then imageComponent reuses that dataComponent and builds
     * notificationComponent. The media and feed components are built last, from cached inputs
     * only.
     */
    val photoComponent: DiscoverComponent by lazy {
        DaggerDiscoverComponent.builder()
                .storeComponent(storeComponent)
                .dataComponent(dataComponent)
                .imageComponent(imageComponent)
                .with(contextComponent)
                .mediaComponent(mediaComponent)
                .notificationComponent(notificationComponent)
                .feedComponent(feedComponent)
                .build()
    }
    /**
     * Tag-detail component held in postComponent, returned by getTagDetailComponent();
     * feedComponent fills its feature slot.
     */
    val postComponent: TagDetailComponent by lazy {
        DaggerTagDetailComponent.builder()
                .withApplicationComponent(storeComponent)
                .with(contextComponent)
                .withCommonComponent(imageComponent)
                .withAppComponent(notificationComponent)
                .withSharedComponent(mediaComponent)
                .withFeatureComponent(feedComponent)
                .build()
    }
    /**
     * Banner component held in a property named hashtagComponent, returned by
     * getFbBannerComponent(). It is not the HashtagComponent, which lives in cartComponent.
     */
    val hashtagComponent: FbBannerComponent by lazy {
        FacebookBannerComponent.builder()
                .withHostModule(storeComponent)
                .withNetworkModule(imageComponent)
                .with(contextComponent)
                .withActivityModule(notificationComponent)
                .withDependencies(mediaComponent)
                .build()
    }
    /**
     * Crop-image component needing only notificationComponent, storeComponent and the context, so
     * it never builds dataComponent or imageComponent.
     */
    val inviteComponent: CropImageComponent by lazy {
        DaggerCropImageComponent.builder()
                .setDependencies(notificationComponent)
                .setModule(storeComponent)
                .with(contextComponent)
                .build()
    }
    /**
     * The FilterPostsComponentProvider; its feed slot takes mediaComponent and its navigation slot
     * takes feedComponent.
     */
    val followComponent: FilterPostsComponentProvider by lazy {
        FilterPostsComponents.builder()
                .setAppComponent(storeComponent)
                .setDataComponent(imageComponent)
                .with(contextComponent)
                .setActivityComponent(notificationComponent)
                .setFeedComponent(mediaComponent)
                .setNavigationComponent(feedComponent)
                .build()
    }
    /**
     * Product-detail component held in newsComponent. Its module-named builder methods receive
     * whole components: store, notification, media and feed.
     */
    val newsComponent: ProductDetailComponent by lazy {
        SimpleProductDetailComponents.builder()
                .productModule(storeComponent)
                .with(contextComponent)
                .networkModule(notificationComponent)
                .storageModule(mediaComponent)
                .analyticsModule(feedComponent)
                .build()
    }
    /**
     * Highlights component held in commentComponent. It takes both dataComponent and
     * imageComponent, the latter built from the former, plus brandComponent.
     */
    val commentComponent: HighlightsComponent by lazy {
        DaggerHighlightsComponent.builder()
                .withHostModule(storeComponent)
                .with(contextComponent)
                .withNetworkModule(imageComponent)
                .withStorageModule(dataComponent)
                .withImageModule(feedComponent)
                .withDependencies(mediaComponent)
                .withActivityModule(notificationComponent)
                .with(brandComponent)
                .build()
    }
    /**
     * Messages provider held in landeRiaComponent, returned by getMessagesComponent(). It needs
     * only storeComponent, the context and mediaComponent.
     */
    val landeRiaComponent: MessagesComponentProvider by lazy {
        DaggerMessagesComponent.builder()
                .appDependencies(storeComponent)
                .with(contextComponent)
                .messagesModule(mediaComponent)
                .build()
    }
    /**
     * Built from eventComponent alone and kept private. It is handed to the data, application,
     * rewards, filter-posts and highlights components.
     */
    private val brandComponent: BrandDependencies by lazy {
        DaggerBrandComponent.builder()
                .with(eventComponent)
                .build()
    }
    /**
     * Account dependencies held in collectionComponent; only applicationComponent reads it.
     */
    private val collectionComponent: AccountDependencies by lazy {
        DaggerAccountDependencies.builder()
                .with(eventComponent)
                .with(contextComponent)
                .build()
    }

    /**
     * Held in listComponent and returned by getCynoZoComponent(). Its store slot takes
     * imageComponent and its network slot notificationComponent.
     */
    val listComponent: CynoZoComponent by lazy {
        DaggerCynoZoComponent.builder()
                .setCoreComponent(storeComponent)
                .with(eventComponent)
                .with(contextComponent)
                .setStoreComponent(imageComponent)
                .setNetworkComponent(notificationComponent)
                .setRecordingNavigatorFactoryProvider(mediaComponent)
                .build()
    }

    /**
     * The getters that App's providers read, each one the graph's component of that type.
     */
    /** The welcome screen's graph; its double-tap shortcut out of the tutorial stays off. */
    val welcomeComponent: WelcomeComponent by lazy {
        // No get function below returns this component, so callers read the property directly. It
        // needs only the context, notification and image components.
        DaggerWelcomeComponent.builder()
                .with(contextComponent)
                .analyticsComponent(notificationComponent)
                .imageComponent(imageComponent)
                .doubleTapEnabled(false)
                .build()
    }

    /**
     * Each get function reads its lazy property. The first call builds that component and whatever
     * it needs; later calls return the cached instance.
     */
    fun getAppComponent() = notificationComponent
    fun getCynoZoComponent() = listComponent
    fun getPostFilterComponent() = followComponent
    fun getInAppNotificationComponent() = profileComponent
    /**
     * Returns applicationComponent, the injection2 AppComponent, which is a different object from
     * the di3 AppComponent returned by getAppComponent().
     */
    fun getAdsComponent() = applicationComponent
    fun getEditProfileComponent() = productComponent
    /**
     * Returns the same instance as getEditProfileComponent().
     */
    fun getEditProfileEffect() = productComponent
    fun getCopyLinkComponent() = lookbookComponent
    /**
     * Returns the property named shareComponent, the push-notification dependencies, not the
     * component returned by getShareComponent().
     */
    fun getPushNotificationDependencies() = shareComponent
    fun getControlPanelComponent() = userComponent
    fun getPublishComponent() = ratingComponent
    fun getRewardsComponent() = activityComponent
    fun getDiscoverComponent() = photoComponent
    fun getSimpleProductDetailComponent() = newsComponent
    fun getHighlightsComponent() = commentComponent
    @JvmName("wishlistComponentOfApp") fun getWishlistComponent() = wishlistComponent
    fun getTagDetailComponent() = postComponent
    fun getCropComponent() = inviteComponent
    fun getFbBannerComponent() = hashtagComponent
    fun getMessagesComponent() = landeRiaComponent
    fun getFacebookFriendsComponent() = orderComponent
    fun getFilterPostsComponent() = locationComponent
    /**
     * Returns settingsComponent, the share4 ShareComponent. Kotlin code reading the shareComponent
     * property gets the push-notification dependencies instead.
     */
    fun getShareComponent() = settingsComponent
}
