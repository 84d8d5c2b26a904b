package com.zenrizo.clean.data.base.dependency

import auth.AuthRepository
import auth.ForgotPasswordRepository
import app.items.MyItemRepository
import app.model.SoundSettings as ConfigRepository
import app.model.AuthTokenHolder as OauthRepository
import app.model.RepositoryContainer
import userline.data.ClosetRepository
import userline.data.CommentRepository
import userline.data.PostRepository
import userline.data.UserlineRepository
import wishlist.WishlistStore as WishListRepository
import app.product.search.ProductRepository
import app.product.search.RecentSeenProductRepository
import app.product.search.ProductRepository2 as SearchProductRepository
import app.product.search.SimilarProductsRepository
import campaigns.UserCampaignsSource as CampaignsRepository
import brands.BrandsCollaborationStore as PublishLocalRepository
import category.CategoryRepository
import app.closet.ClosetRepository as ClosetsRepository
import app.brand.RecentlyTaggedBrandsRepository as RecentBrandRepository
import user.search.UserApi as DiscoverRepository
import app.di3.CoreComponent
import app.editorial.EditorialRepository
import app.balance.BalanceRepository
import app.user.settings.UserRepository as SelfRepository
import app.network.NetworkProvider
import app.validation.AvailabilityChecker as SystemRepository
import app.filter.FilterPriceRepository
import app.system.SystemRepository as SystemInfoRepository
import app.brand2.BrandDependencies
import app.profiles.EmailSubscriptionRepository as NotificationSettingsRepository
import app.profiles.AccountRepository as OldUserRepository
import app.profiles.ProfileRepository
import app.profiles.ClustersRepository as StylesRepository
import app.profiles.AuthRepository as UserRegistrationRepository
import app.profiles.UserService as UserRepository

/**
 * Exposes every repository of RepositoryContainer. Each accessor is redeclared with override so
 * this interface states its exact return types. Variants such as ClosetRepository.ClosetDeleteRepository,
 * ClosetRepository.ClosetEditRepository, ProfileRepository.ProfileEmitter and UserRepository.Emitter get separate
 * accessors from their parent repository.
 */
interface DataComponentImpl : RepositoryContainer {

	override fun authRepository(): AuthRepository

	override fun balanceRepository(): BalanceRepository

	override fun campaignsRepository(): CampaignsRepository

	override fun categoryRepository(): CategoryRepository

	override fun closetRepository(): ClosetRepository

	/**
	 * Returns ClosetsRepository, a different type from closetRepository().
	 */
	override fun closetRepository2(): ClosetsRepository

	override fun closetRepositoryDelete(): ClosetRepository.ClosetDeleteRepository

	override fun closetRepositoryEdit(): ClosetRepository.ClosetEditRepository

	override fun commentRepository(): CommentRepository

	override fun configRepository(): ConfigRepository

	override fun discoverRepository(): DiscoverRepository

	override fun editorialRepository(): EditorialRepository

	override fun filterPriceRepository(): FilterPriceRepository

	override fun forgotPasswordRepository(): ForgotPasswordRepository

	override fun myItemRepository(): MyItemRepository

	override fun notificationSettingsRepository(): NotificationSettingsRepository

	override fun oauthRepository(): OauthRepository

	override fun oldUserRepository(): OldUserRepository

	override fun postRepository(): PostRepository

	override fun productRepository(): ProductRepository

	override fun profileRepository(): ProfileRepository

	override fun profileRepositoryParticipate(): ProfileRepository.ProfileEmitter

	override fun publishLocalRepository(): PublishLocalRepository

	override fun recentBrandRepository(): RecentBrandRepository

	override fun recentSeenProductRepository(): RecentSeenProductRepository

	override fun searchProductRepository(): SearchProductRepository

	override fun selfRepository(): SelfRepository

	override fun similarProductRepository(): SimilarProductsRepository

	override fun stylesRepository(): StylesRepository

	override fun systemInfoRepository(): SystemInfoRepository

	override fun systemRepository(): SystemRepository

	override fun userRegistrationRepository(): UserRegistrationRepository

	override fun userRepository(): UserRepository

	override fun userRepositorySubscribe(): UserRepository.Emitter

	override fun userlineRepository(): UserlineRepository

	override fun wishListRepository(): WishListRepository

	/**
	 * Collects the five components the data layer depends on before build(). The with overloads
	 * differ only by parameter type, and each returns the Builder so calls can be chained.
	 */
	interface Builder {
		fun with(component: CoreComponent): Builder
		fun with(component: DatabaseComponent): Builder
		fun with(component: DomainEventsComponent): Builder
		fun with(component: NetworkProvider): Builder
		fun with(component: BrandDependencies): Builder
		/**
		 * Produces the component once the dependencies above have been supplied.
		 */
		fun build(): DataComponentImpl
	}
}
