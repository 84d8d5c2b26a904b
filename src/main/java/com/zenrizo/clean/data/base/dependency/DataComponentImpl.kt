/*
 * Contract for an object that hands out the app's repositories, built through a Builder from five
 * other pieces. Those pieces are core, database, domain events, network and brand dependencies.
 * Several accessor names differ from their return types, so wire by type.
 */
package com.zenrizo.clean.data.base.dependency

import auth.AuthRepository
import auth.ForgotPasswordRepository
import app.items.MyItemRepository
import app.model.SoundSettings
import app.model.AuthTokenHolder
import app.model.RepositoryContainer
import userline.data.ClosetRepository
import userline.data.CommentRepository
import userline.data.PostRepository
import userline.data.UserlineRepository
import wishlist.WishlistStore
import app.product.search.ProductRepository
import app.product.search.RecentSeenProductRepository
import app.product.search.SearchProductRepository
import app.product.search.SimilarProductsRepository
import campaigns.UserCampaignsSource
import brands.BrandsCollaborationStore
import category.CategoryRepository
import app.closet.ClosetRepository as ClosetsRepository
import app.brand.RecentlyTaggedBrandsRepository
import user.search.UserApi
import app.di3.CoreComponent
import app.editorial.EditorialRepository
import app.balance.BalanceRepository
import app.user.settings.UserRepository
import app.network.NetworkProvider
import app.validation.AvailabilityChecker
import app.filter.FilterPriceRepository
import app.system.SystemRepository
import app.brand2.BrandDependencies
import app.profiles.EmailSubscriptionRepository
import app.profiles.AccountRepository
import app.profiles.ProfileRepository
import app.profiles.ClustersRepository
import app.profiles.AuthRepository as UserRegistrationRepository
import app.profiles.UserService

/**
 * Exposes every repository of RepositoryContainer. Each accessor is redeclared with override so
 * this interface states its exact return types. Variants such as ClosetRepository.ClosetDeleteRepository,
 * ClosetRepository.ClosetEditRepository, ProfileRepository.ProfileEmitter and UserService.Emitter
 * get separate accessors from their parent repository.
 */
interface DataComponentImpl : RepositoryContainer {

	/**
	 * This returns auth.AuthRepository, which is a different type from the app.profiles
	 * AuthRepository that userRegistrationRepository returns under the UserRegistrationRepository
	 * alias.
	 */
	override fun authRepository(): AuthRepository

	override fun balanceRepository(): BalanceRepository

	override fun campaignsRepository(): UserCampaignsSource

	override fun categoryRepository(): CategoryRepository

	override fun closetRepository(): ClosetRepository

	/**
	 * Two unrelated ClosetRepository types are imported. closetRepository returns the
	 * userline.data one, while this accessor returns the app.closet one under the
	 * ClosetsRepository alias.
	 */
	override fun closetRepository2(): ClosetsRepository

	override fun closetRepositoryDelete(): ClosetRepository.ClosetDeleteRepository

	override fun closetRepositoryEdit(): ClosetRepository.ClosetEditRepository

	override fun commentRepository(): CommentRepository

	/**
	 * Name and type differ here, as they do in discoverRepository (UserApi), oauthRepository
	 * (AuthTokenHolder) and publishLocalRepository (BrandsCollaborationStore).
	 */
	override fun configRepository(): SoundSettings

	override fun discoverRepository(): UserApi

	override fun editorialRepository(): EditorialRepository

	override fun filterPriceRepository(): FilterPriceRepository

	override fun forgotPasswordRepository(): ForgotPasswordRepository

	override fun myItemRepository(): MyItemRepository

	override fun notificationSettingsRepository(): EmailSubscriptionRepository

	override fun oauthRepository(): AuthTokenHolder

	override fun oldUserRepository(): AccountRepository

	override fun postRepository(): PostRepository

	override fun productRepository(): ProductRepository

	override fun profileRepository(): ProfileRepository

	override fun profileRepositoryParticipate(): ProfileRepository.ProfileEmitter

	override fun publishLocalRepository(): BrandsCollaborationStore

	override fun recentBrandRepository(): RecentlyTaggedBrandsRepository

	override fun recentSeenProductRepository(): RecentSeenProductRepository

	override fun searchProductRepository(): SearchProductRepository

	override fun selfRepository(): UserRepository

	override fun similarProductRepository(): SimilarProductsRepository

	override fun stylesRepository(): ClustersRepository

	/**
	 * The SystemRepository type comes from systemInfoRepository, while systemRepository returns
	 * AvailabilityChecker.
	 */
	override fun systemInfoRepository(): SystemRepository

	override fun systemRepository(): AvailabilityChecker

	override fun userRegistrationRepository(): UserRegistrationRepository

	/**
	 * This returns UserService. The type named UserRepository is reached through selfRepository
	 * instead.
	 */
	override fun userRepository(): UserService

	override fun userRepositorySubscribe(): UserService.Emitter

	override fun userlineRepository(): UserlineRepository

	override fun wishListRepository(): WishlistStore

	/**
	 * Each with is overloaded by parameter type and returns the Builder, so the argument's static
	 * type picks the slot and calls chain. For example: builder.with(core).with(database).build().
	 */
	interface Builder {
		fun with(component: CoreComponent): Builder
		fun with(component: DatabaseComponent): Builder
		fun with(component: DomainEventsComponent): Builder
		fun with(component: NetworkProvider): Builder
		fun with(component: BrandDependencies): Builder
		/**
		 * Call this after the with calls, since it produces the finished component.
		 */
		fun build(): DataComponentImpl
	}
}
