/*
 * Declares the object graph the app's screens pull their shared objects from: argument-free
 * getters for the use cases, interactors, loaders, data sources and flows that cover auth,
 * closets, feed, profile, settings, products, user discovery and wishlists. Where an object needs
 * a value that is only known at call time, such as a post id, the getter hands out a factory
 * instead, and UseCaseFactories calls it. The implementation is made through the nested Builder,
 * which takes a core component and a RepositoryContainer before build().
 */
package app.component

import payment.AuthTokenReader
import app.auth.ChangePassword
import app.auth.LinkExternalAccount
import app.auth.LinkFacebookAccount
import app.auth.LoginWithInstagram
import app.auth.RecoverPassword
import app.balance.BalanceInteractor
import app.closet2.AddClosetTagUseCase
import app.closet2.ClosetsUseCase
import app.closet2.CreateClosetUseCase
import app.closet2.RemoveClosetTagUseCase
import app.feed2.ClosetPostsSource
import app.feed2.ClosetSource
import app.feed2.ClosetsSource
import app.feed2.CombinePostsSource
import app.feed2.CommentsSource
import app.feed2.CommentsUrlRefresher
import app.feed2.FilteredPostsSource
import app.feed2.HashtagPostsSource
import app.feed2.PostActions
import app.feed2.PostSource
import app.feed2.UserlineUrlRefresher
import app.items2.MyItemsStore
import app.model.RepositoryContainer
import app.profile.ClosetEditUseCase
import app.profile.CommentUseCase
import app.profile.ContestParticipation
import app.profile.DeleteCommentUseCase
import app.profile.DeleteUserUseCase
import app.profile.EmailSubscribedUseCase
import app.profile.SelfUseCase
import app.profile.SetEmailSubscriptionUseCase
import app.profile.SetSoundEnabledUseCase
import app.profile.SoundEnabledUseCase
import app.profile.UnlinkFacebookUseCase
import app.profile.UpdateProfileUseCase
import app.profiles.DiscoverUsersInteractor
import app.profiles.FollowHandler
import app.products.ProductListLoader
import app.products2.DatedProductsSource
import app.products2.SortedProductsSource
import app.system.SystemInfoReader
import app.system.SystemInfoUpdater
import app.user.ProfileUseCase
import app.user.ReportUserUseCase
import app.user.settings.BillingInfoUseCase
import app.user.settings.BrandFlow
import app.user.settings.EmailUseCase
import app.user.settings.FacebookInfoUseCase
import app.user.settings.NotificationOptionsFlow
import app.user.settings.PhoneNumberFlow
import app.user.settings.PreviousUserInfoUseCase
import app.user.settings.UnreadNotificationsUseCase
import app.user.settings.UpdateGenderAgeUseCase
import app.user.settings.UserInfoUseCase
import app.user.settings.UsernameFlow
import brand.recent.RecentBrandAdder
import brand.recent.JalteRexLoader
import campaign.UserCampaignsLoader
import discover.FollowUsersInteractor
import discover.SearchUsersInteractor
import discover.TrendingUsersInteractor
import app.editorial.EditorialInteractor
import product.BrandProductInteractor
import product.ProductInteractor
import product.RecentlySeenProductsInteractor
import product.SimilarProductsInteractor
import app.filter.FilterPriceRepository
import userline.data.ClosetDeleteUseCase
import wishlist2.WishlistActions
import wishlist2.WishlistLoader
import app.popup.BrandsCollaborationPopUpHelper

interface AppComponent {

    fun getSortedProductsSource(): SortedProductsSource

    fun getCommentsUrlRefresher(): CommentsUrlRefresher

    fun getBalanceInteractor(): BalanceInteractor

    fun getUserCampaignsLoader(): UserCampaignsLoader

    fun getEmailUseCase(): EmailUseCase

    fun getUserlineUrlRefresher(): UserlineUrlRefresher

    fun getAddClosetTagUseCase(): AddClosetTagUseCase

    fun getCommentUseCase(): CommentUseCase

    fun getClosetEditUseCase(): ClosetEditUseCase

    fun getUsernameFlow(): UsernameFlow

    fun getRecoverPassword(): RecoverPassword

    fun getProductInteractor(): ProductInteractor

    /**
     * Hands out a factory rather than a FilteredPostsSource, so the caller creates the source from
     * it instead of receiving one already prepared here.
     */
    fun getFilteredPostsSourceFactory(): FilteredPostsSource.FilteredPostsSourceFactory

    fun getAuthTokenReader(): AuthTokenReader

    fun getSystemInfoReader(): SystemInfoReader

    fun getProfileUseCase(): ProfileUseCase

    fun getFilterPriceRepository(): FilterPriceRepository

    fun getRemoveClosetTagUseCase(): RemoveClosetTagUseCase

    /**
     * Callers get the EditorialInteractor through this getter, so look it up by this name and not
     * by the returned type.
     */
    fun getProfileRepository(): EditorialInteractor

    fun getLinkExternalAccount(): LinkExternalAccount

    fun getBrandProductInteractor(): BrandProductInteractor

    fun getUserInfoUseCase(): UserInfoUseCase

    fun getProductListLoader(): ProductListLoader

    fun getSelfUseCase(): SelfUseCase

    fun getSystemInfoUpdater(): SystemInfoUpdater

    fun getSoundEnabledUseCase(): SoundEnabledUseCase

    fun getReportUserUseCase(): ReportUserUseCase

    fun getRecentlySeenProductsInteractor(): RecentlySeenProductsInteractor

    /**
     * Like the other factory getters, this gives the means to build closet post sources, not a
     * source itself.
     */
    fun getClosetPostsSourceFactory(): ClosetPostsSource.ClosetPostsSourceFactory

    fun getClosetSource(): ClosetSource

    fun getPreviousUserInfoUseCase(): PreviousUserInfoUseCase

    fun getRecentBrandAdder(): RecentBrandAdder

    fun getWishlistActions(): WishlistActions

    fun getUnlinkFacebookUseCase(): UnlinkFacebookUseCase

    fun getNotificationOptionsFlow(): NotificationOptionsFlow

    /**
     * The factory from which hashtag post sources are built.
     */
    fun getHashtagPostsSourceFactory(): HashtagPostsSource.HashtagPostsSourceFactory

    /**
     * The factory from which combined post sources are built.
     */
    fun getCombinePostsSourceFactory(): CombinePostsSource.CombinePostsSourceFactory

    fun getBrandsCollaborationPopUpHelper(): BrandsCollaborationPopUpHelper

    fun getSetEmailSubscriptionUseCase(): SetEmailSubscriptionUseCase

    fun getDeleteCommentUseCase(): DeleteCommentUseCase

    /**
     * UseCaseFactories.createPostUseCase passes this factory a post id to get a PostSource for
     * that single post.
     */
    fun getPostSourceFactory(): PostSource.PostSourceFactory

    fun getJalteRexLoader(): JalteRexLoader

    /**
     * Despite the has prefix, this returns the BillingInfoUseCase object, not a Boolean answer.
     */
    fun hasBillingInfo(): BillingInfoUseCase

    fun getCreateClosetUseCase(): CreateClosetUseCase

    fun getFacebookInfoUseCase(): FacebookInfoUseCase

    fun getChangePassword(): ChangePassword

    fun getWishlistLoader(): WishlistLoader

    fun getSetSoundEnabledUseCase(): SetSoundEnabledUseCase

    fun getUpdateProfileUseCase(): UpdateProfileUseCase

    fun getSimilarProductsInteractor(): SimilarProductsInteractor

    fun getLoginWithInstagram(): LoginWithInstagram

    fun getFollowUsersInteractor(): FollowUsersInteractor

    fun getClosetsUseCase(): ClosetsUseCase

    fun getEmailSubscribedUseCase(): EmailSubscribedUseCase

    fun getBrandFlow(): BrandFlow

    fun getDiscoverUsersInteractor(): DiscoverUsersInteractor

    fun getTrendingUsersInteractor(): TrendingUsersInteractor

    fun getLinkFacebookAccount(): LinkFacebookAccount

    fun getMyItemsStore(): MyItemsStore

    fun getClosetDeleteUseCase(): ClosetDeleteUseCase

    fun getDatedProductsSource(): DatedProductsSource

    fun getCommentsSource(): CommentsSource

    fun getUpdateGenderAgeUseCase(): UpdateGenderAgeUseCase

    fun getContestParticipation(): ContestParticipation

    fun getPhoneNumberFlow(): PhoneNumberFlow

    /**
     * Returns the factory, not a handler; UseCaseFactories.createFollowUserUseCase binds it to a
     * FollowEventLogger to get a FollowHandler.
     */
    fun getFollowUserUseCaseFactory(): FollowHandler.FollowHandlerFactory

    fun getUnreadNotificationsUseCase(): UnreadNotificationsUseCase

    fun getClosetsSource(): ClosetsSource

    fun getPostActions(): PostActions

    fun getSearchUsersInteractor(): SearchUsersInteractor

    fun getDeleteUserUseCase(): DeleteUserUseCase

    /**
     * Collects the two inputs an AppComponent is built from; each setter returns the Builder, so
     * the calls chain before build().
     */
    interface Builder {

        fun build(): AppComponent

        /**
         * The parameter is app.di3.AppComponent, a different type that shares this interface's
         * simple name, which is why it is written fully qualified.
         */
        fun setCoreModule(component: app.di3.AppComponent): Builder

        /**
         * Despite the parameter name, this takes the RepositoryContainer, not another component.
         */
        fun setNetworkModule(component: RepositoryContainer): Builder
    }
}
