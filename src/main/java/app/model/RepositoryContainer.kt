/*
 * Single access point that hands out data-source objects, with one accessor per repository, store
 * or service type. Several accessors return types that share a simple name but come from different
 * packages. The import or the fully qualified name decides which of them a caller receives, so
 * check the return type rather than the method name.
 */
package app.model

import auth.AuthRepository
import auth.ForgotPasswordRepository
import app.balance.BalanceRepository
import app.brand.RecentlyTaggedBrandsRepository
import campaigns.UserCampaignsSource
import category.CategoryRepository
import app.editorial.EditorialRepository
import app.filter.FilterPriceRepository
import app.items.MyItemRepository
import app.product.search.ProductRepository
import app.product.search.SearchProductRepository
import app.product.search.RecentSeenProductRepository
import app.product.search.SimilarProductsRepository
import app.profiles.AccountRepository
import app.profiles.ClustersRepository
import app.profiles.EmailSubscriptionRepository
import app.profiles.ProfileRepository
import app.profiles.UserService
import app.system.SystemRepository
import user.search.UserApi
import app.user.settings.UserRepository
import app.validation.AvailabilityChecker
import brands.BrandsCollaborationStore
import userline.data.ClosetRepository
import userline.data.CommentRepository
import userline.data.PostRepository
import userline.data.UserlineRepository
import wishlist.WishlistStore

interface RepositoryContainer {
	fun myItemRepository(): MyItemRepository
	fun editorialRepository(): EditorialRepository

	/**
	 * Returns SoundSettings, whose only member is the isSoundEnabled flag, not a general
	 * configuration store.
	 */
	fun configRepository(): SoundSettings
	/**
	 * Returns auth.AuthRepository. userRegistrationRepository returns the separate
	 * app.profiles.AuthRepository.
	 */
	fun authRepository(): AuthRepository
	fun forgotPasswordRepository(): ForgotPasswordRepository
	fun filterPriceRepository(): FilterPriceRepository
	fun categoryRepository(): CategoryRepository
	fun recentBrandRepository(): RecentlyTaggedBrandsRepository
	fun recentSeenProductRepository(): RecentSeenProductRepository
	fun similarProductRepository():
		SimilarProductsRepository

	/**
	 * Returns userline.data.ClosetRepository. closetRepository2 returns the distinct
	 * app.closet.ClosetRepository type.
	 */
	fun closetRepository(): ClosetRepository
	fun closetRepository2(): app.closet.ClosetRepository

	/**
	 * The edit and delete accessors return types nested inside userline.data.ClosetRepository.
	 */
	fun closetRepositoryEdit(): ClosetRepository.ClosetEditRepository
	fun closetRepositoryDelete(): ClosetRepository.ClosetDeleteRepository
	fun wishListRepository(): WishlistStore
	/**
	 * Returns the user.search.UserApi type.
	 */
	fun discoverRepository(): UserApi
	fun balanceRepository(): BalanceRepository

	fun userRepository(): UserService
	/**
	 * Returns the nested UserService.Emitter, which is separate from the UserService returned
	 * above.
	 */
	fun userRepositorySubscribe(): UserService.Emitter
	fun selfRepository(): UserRepository
	fun userlineRepository(): UserlineRepository
	fun systemInfoRepository(): SystemRepository
	fun postRepository(): PostRepository
	fun userRegistrationRepository(): app.profiles.AuthRepository
	/**
	 * Returns AvailabilityChecker. systemInfoRepository is the accessor that returns
	 * SystemRepository.
	 */
	fun systemRepository(): AvailabilityChecker

	fun profileRepository(): ProfileRepository
	/**
	 * Returns the nested ProfileRepository.ProfileEmitter, which is separate from
	 * ProfileRepository itself.
	 */
	fun profileRepositoryParticipate(): ProfileRepository.ProfileEmitter

	fun oldUserRepository(): AccountRepository
	fun notificationSettingsRepository(): EmailSubscriptionRepository
	fun commentRepository(): CommentRepository
	/**
	 * Returns AuthTokenHolder, which reads the auth token and stores an Auth.
	 */
	fun oauthRepository(): AuthTokenHolder
	fun stylesRepository(): ClustersRepository

	fun campaignsRepository(): UserCampaignsSource

	fun searchProductRepository(): SearchProductRepository

	fun productRepository(): ProductRepository

	fun publishLocalRepository(): BrandsCollaborationStore
}
