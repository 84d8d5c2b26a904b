package com.zenrizo.clean.data.base.dependency

import app.profiles.AuthRepository
import a3.ForgotPasswordRepository
import app.items.MyItemRepository
import app.model.ConfigRepository
import app.model.OauthRepository
import app.model.RepositoryContainer
import userline.data.ClosetRepository
import userline.data.CommentRepository
import userline.data.PostRepository
import userline.data.UserlineRepository
import wishlist.WishListRepository
import app.product.search.ProductRepository
import app.product.search.RecentSeenProductRepository
import app.product.search.ProductRepository2 as SearchProductRepository
import app.product.search.SimilarProductsRepository
import campaigns.CampaignsRepository
import brands.PublishLocalRepository
import category.CategoryRepository
import app.closet.ClosetsRepository
import app.brand.RecentBrandRepository
import user.search.DiscoverRepository
import app.di3.CoreComponent
import p3.EditorialRepository
import app.balance.BalanceRepository
import app.user.settings.SelfRepository
import app.network.NetworkProvider
import app.system.SystemRepository
import u3.FilterPriceRepository
import app.system.SystemInfoRepository
import app.brand2.BrandDependencies
import app.profiles.NotificationSettingsRepository
import app.profiles.OldUserRepository
import app.profiles.ProfileRepository
import app.profiles.StylesRepository
import app.profiles.UserRegistrationRepository
import app.user.settings.UserRepository

/**
 * Exposes every repository of RepositoryContainer. Each accessor is redeclared with override so
 * this interface states its exact return types. Variants such as ClosetRepository.Delete,
 * ClosetRepository.Edit, ProfileRepository.Participate and UserRepository.Subscribe get separate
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

	override fun closetRepositoryDelete(): ClosetRepository.Delete

	override fun closetRepositoryEdit(): ClosetRepository.Edit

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

	override fun profileRepositoryParticipate(): ProfileRepository.Participate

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

	override fun userRepositorySubscribe(): UserRepository.Subscribe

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
