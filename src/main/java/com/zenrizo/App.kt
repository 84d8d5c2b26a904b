/*
 * Acts as the Android Application and as the provider of many features' dependency components,
 * each obtained from one ComponentGraph built with the app itself as argument. Startup in onCreate
 * records the instance, starts Bugsnag, refreshes system info on a worker thread, and initializes
 * ThreeTenABP and the Audience Network SDK. Every component getter reads the graph through
 * componentSafe, and resetComponent resets the SafeLazy holder so later reads go through it again.
 */
package com.zenrizo

import android.annotation.SuppressLint
import android.app.Application
import landeria.LandeRiaProvider
import app.controlpanel.di.ControlPanelComponent
import app.controlpanel.di.ControlPanelComponentProvider
import app.copylink.di.CopyLinkComponent
import app.copylink.di.CopyLinkComponentProvider
import app.core.AppNavigator
import app.core.SafeLazy
import app.cropping.CropImageComponent
import app.cropping.CropImageComponentProvider
import app.di.ComponentGraph
import app.di.editprofile.EditProfileComponent
import app.di.editprofile.EditProfileComponentProvider
import app.di.simpleproductdetail.ProductDetailComponent
import app.di.simpleproductdetail.ProductDetailComponentProvider
import app.di3.AppComponent
import app.di3.AppComponentProvider
import app.di3.InAppNotificationComponent
import app.di3.InAppNotificationComponentProvider
import app.discover.di.DiscoverComponent
import app.discover.di.DiscoverComponentProvider
import app.editprofile.EditProfileEffect
import app.editprofile.EditProfileFeature
import app.fbbanner.FbBannerComponent
import app.fbbanner.FbBannerComponentProvider
import app.filterposts.di.FilterPostsComponent
import app.filterposts.FilterPostsComponentHolder
import app.highlights3.HighlightsComponent
import app.highlights3.HighlightsComponentProvider
import app.injection.facebookfriends.FacebookFriendsComponent
import app.injection2.AppComponent as TopLevelComponent
import app.injection2.AdsComponentProvider
import app.postfilter.FilterPostsComponentProvider
import app.postfilter.PostFilterComponent
import app.publish.di.PublishComponent
import app.publish.di.PublishComponentProvider
import app.pushnotification.PushNotificationComponentProvider
import app.pushnotification.PushNotificationDependencies
import app.rewards.component.RewardsActivityComponent
import app.rewards.component.RewardsComponentHolder
import app.share4.ShareComponent
import app.share4.ShareComponentProvider
import app.wishlist.di.WishlistComponent
import app.wishlist.WishlistComponentProvider
import com.b21.feature.accountmanagermessages.presentation.MessagesComponentProvider
import com.b21.feature.welcome.WelcomeComponent
import com.b21.feature.welcome.WelcomeComponentProvider
import com.bugsnag.android.Bugsnag
import com.facebook.ads.AudienceNetworkAds
import kotlin.concurrent.thread
import tagdetail.component.TagDetailComponent
import tagdetail.component.ComponentProvider
import cynozo.component.CynoZoComponent
import cynozo.component.CynoZoComponentProvider

@SuppressLint("Registered")
open class App :
    Application(),
    AppNavigator,
    AdsComponentProvider,
    AppComponentProvider,
    com.zenrizo.clean.AnalyticsComponentProvider,
    InAppNotificationComponentProvider,
    CynoZoComponentProvider,
    FilterPostsComponentHolder,
    FilterPostsComponentProvider,
    com.b21.feature.filterpostsections.FilterPostSectionsComponentProvider,
    PushNotificationComponentProvider,
    EditProfileFeature,
    EditProfileComponentProvider,
    ControlPanelComponentProvider,
    PublishComponentProvider,
    RewardsComponentHolder,
    app.injection.facebookfriends.ComponentProvider,
    WishlistComponentProvider,
    DiscoverComponentProvider,
    ProductDetailComponentProvider,
    HighlightsComponentProvider,
    ComponentProvider,
    CropImageComponentProvider,
    CopyLinkComponentProvider,
    ShareComponentProvider,
    FbBannerComponentProvider,
    LandeRiaProvider,
    WelcomeComponentProvider {

    /**
     * The graph is built from this Application; resetComponent below resets this holder, so the
     * ComponentGraph the getters see can change after a reset.
     */
    private val component = SafeLazy { ComponentGraph(this) }
    val componentSafe: ComponentGraph
        get() = component.value

    override fun onCreate() {
        super.onCreate()
        // Stored before any SDK starts, so the companion field is set for the rest of the process
        // once onCreate has run.
        instance = this

        Bugsnag.start(this)
        // adsComponent is read on a new worker thread, so both the graph access and
        // updateSystemInfo run off the main thread and onCreate returns without waiting; the calls
        // after it may run before it finishes.
        thread { this.adsComponent.startupComponent.updateSystemInfo() }
        // Initializes ThreeTenABP with this context, which its backport date-time API needs before
        // time zone rules are used.
        com.jakewharton.threetenabp.AndroidThreeTen.init(this)
        AudienceNetworkAds.initialize(this)
    }

    /**
     * The welcome feature asks through a function rather than a property, but it reads the same
     * graph as the properties below.
     */
    override fun component(): WelcomeComponent = componentSafe.welcomeComponent

    /**
     * Every override from here to shareComponent delegates to the graph in the same way, so what
     * each returns, and whether it is shared between calls, is decided by ComponentGraph.
     */
    override val appComponent: AppComponent
        get() = componentSafe.getAppComponent()

    override val cynoZoComponent: CynoZoComponent
        get() = componentSafe.getCynoZoComponent()

    override val postFilterComponent: PostFilterComponent
        get() = componentSafe.getPostFilterComponent()

    override val inAppNotificationComponent: InAppNotificationComponent
        get() = componentSafe.getInAppNotificationComponent()

    /**
     * TopLevelComponent is app.injection2.AppComponent, a different type from the
     * app.di3.AppComponent returned by appComponent above; onCreate uses this one for the startup
     * system info update.
     */
    override val adsComponent: TopLevelComponent
        get() = componentSafe.getAdsComponent()

    override val editProfileEffect: EditProfileEffect
        get() = componentSafe.getEditProfileEffect()

    override val editProfileComponent: EditProfileComponent
        get() = componentSafe.getEditProfileComponent()

    override val copyLinkComponent: CopyLinkComponent
        get() = componentSafe.getCopyLinkComponent()

    override val pushNotificationDependencies: PushNotificationDependencies
        get() = componentSafe.getPushNotificationDependencies()

    override val controlPanelComponent: ControlPanelComponent
        get() = componentSafe.getControlPanelComponent()

    override val publishComponent: PublishComponent
        get() = componentSafe.getPublishComponent()

    override val rewardsComponent: RewardsActivityComponent
        get() = componentSafe.getRewardsComponent()

    override val discoverComponent: DiscoverComponent
        get() = componentSafe.getDiscoverComponent()

    override val simpleProductDetailComponent: ProductDetailComponent
        get() = componentSafe.getSimpleProductDetailComponent()

    override val highlightsComponent: HighlightsComponent
        get() = componentSafe.getHighlightsComponent()

    override val wishlistComponent: WishlistComponent
        get() = componentSafe.getWishlistComponent()

    override val tagDetailComponent: TagDetailComponent
        get() = componentSafe.getTagDetailComponent()

    override val cropComponent: CropImageComponent
        get() = componentSafe.getCropComponent()

    override val fbBannerComponent: FbBannerComponent
        get() = componentSafe.getFbBannerComponent()

    /**
     * The declared type is MessagesComponentProvider itself, not a component type as with the
     * other getters.
     */
    override val messagesComponent: MessagesComponentProvider
        get() = componentSafe.getMessagesComponent()

    override val facebookFriendsComponent: FacebookFriendsComponent
        get() = componentSafe.getFacebookFriendsComponent()

    override val filterPostsComponent: FilterPostsComponent
        get() = componentSafe.getFilterPostsComponent()

    override val shareComponent: ShareComponent
        get() = componentSafe.getShareComponent()

    /**
     * Resets the SafeLazy that holds the graph; later getter calls go through component.value
     * again, and objects already handed out are not touched here.
     */
    override fun resetComponent() {
        component.reset()
    }

    companion object {

        /**
         * Assigned in onCreate and never cleared in this class; it is null before the Application
         * starts.
         */
        private var instance: App? = null
    }
}
