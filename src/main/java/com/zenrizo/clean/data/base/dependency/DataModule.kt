/*
 * Supplies the data layer's Dagger bindings from two sources: the companion object turns each REST
 * interface into a working client by handing it to a shared Retrofit instance, and the abstract
 * @Binds methods map concrete data repositories to the domain repository interfaces that other
 * code injects. The Retrofit instance is not created here and must be provided by another module
 * in the same component. Dagger resolves every binding by its return type, so method names are
 * only labels and must not be relied on to find a binding.
 */
package com.zenrizo.clean.data.base.dependency

import app.balance.BalanceRepository
import com.zenrizo.clean.data.auth.AuthDataRepository
import com.zenrizo.clean.data.auth.ForgotPasswordRestApi
import com.zenrizo.clean.data.base.SharedPrefsRepository
import com.zenrizo.clean.data.campaigns.restapi.CampaignsApiRest
import com.zenrizo.clean.data.category.CatalogCategoryRestApi
import com.zenrizo.clean.data.category.FilterCategoryRestApi
import com.zenrizo.clean.data.colorfilters.PostColorFiltersRestApi
import com.zenrizo.clean.data.filterbrand.FilterBrandRestApi
import com.zenrizo.clean.data.closet.ClosetsRestApi
import com.zenrizo.clean.data.discover.DiscoverRestApi
import com.zenrizo.clean.data.editorial.EditorialRestApi
import com.zenrizo.clean.data.filterprice.PostPriceFiltersRestApi
import com.zenrizo.clean.data.myitem.MyItemRestApi
import com.zenrizo.clean.data.post.ClosetRestApi
import com.zenrizo.clean.data.post.PostRestApi
import com.zenrizo.clean.data.post.UserlineRestApi
import com.zenrizo.clean.data.product.ProductRestApi
import com.zenrizo.clean.data.product.SearchProductRestApi
import com.zenrizo.clean.data.rewards.BalanceDataRepository
import com.zenrizo.clean.data.rewards.BalanceRestApi
import com.zenrizo.clean.data.self.SelfRestApi
import com.zenrizo.clean.data.system.SystemRestApi
import com.zenrizo.clean.data.systeminfo.SystemInfoDataRepository
import com.zenrizo.clean.data.systeminfo.SystemInfoRestApi
import com.zenrizo.clean.data.user.StylesDataRepository
import com.zenrizo.clean.data.user.StylesRestApi
import com.zenrizo.clean.data.user.UserRegistrationDataRepository
import com.zenrizo.clean.data.user.UserRestApi
import com.zenrizo.clean.data.user.api.UserActionsRestApi
import com.zenrizo.clean.data.wishlist.WishlistRestApi
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.model.SoundSettings
import app.profiles.AuthRepository
import app.profiles.ClustersRepository
import retrofit2.Retrofit
import app.system.SystemRepository

@Module
internal abstract class DataModule {

    @Module
    companion object {

        /**
         * Every provider below works the same way: retrofit.create builds a proxy that implements
         * the interface from its annotated methods. None is scoped, so each injection calls create
         * again and gets a new proxy, and the proxies share only the Retrofit instance.
         */
        @JvmStatic
        @Provides
        internal fun myItemRestApiProvider(retrofit: Retrofit): MyItemRestApi =
            retrofit.create(MyItemRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun postRestApiProvider(retrofit: Retrofit): PostRestApi =
            retrofit.create(PostRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun productRestApiProvider(retrofit: Retrofit): ProductRestApi =
            retrofit.create(ProductRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun wishlistRestApiProvider(retrofit: Retrofit): WishlistRestApi =
            retrofit.create(WishlistRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun catalogCategoryRestApiProvider(retrofit: Retrofit): CatalogCategoryRestApi =
            retrofit.create(CatalogCategoryRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun editorialApiRest(retrofit: Retrofit): EditorialRestApi =
            retrofit.create(EditorialRestApi::class.java)

        /**
         * Despite its name this supplies UserActionsRestApi, while UserRestApi comes from
         * provideUserRestApi below. Providing a type that already has a provider causes a
         * duplicate-binding error at compile time.
         */
        @JvmStatic
        @Provides
        internal fun userRestApiProvider(retrofit: Retrofit): UserActionsRestApi =
            retrofit.create(UserActionsRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun provideSystemRestApi(retrofit: Retrofit): SystemRestApi =
            retrofit.create(SystemRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun provideSystemInfoRestApi(retrofit: Retrofit): SystemInfoRestApi =
            retrofit.create(SystemInfoRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun userlineRestApiProvider(retrofit: Retrofit): UserlineRestApi =
            retrofit.create(UserlineRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun provideDiscoverRestApi(retrofit: Retrofit): DiscoverRestApi =
            retrofit.create(DiscoverRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun provideUserRestApi(retrofit: Retrofit): UserRestApi = retrofit.create(UserRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun campaignsApiRest(retrofit: Retrofit): CampaignsApiRest = retrofit.create(CampaignsApiRest::class.java)

        @JvmStatic
        @Provides
        internal fun recoverPasswordRestApi(retrofit: Retrofit): ForgotPasswordRestApi = retrofit.create(ForgotPasswordRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun searchProductRestApiProvider(retrofit: Retrofit): SearchProductRestApi =
            retrofit.create(SearchProductRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun closetRestApiProvider(retrofit: Retrofit): ClosetRestApi = retrofit.create(ClosetRestApi::class.java)

        /**
         * Returns ClosetsRestApi, a separate interface from the ClosetRestApi provided just above;
         * the names differ by one letter, so check the return type when editing either.
         */
        @JvmStatic
        @Provides
        internal fun saveClosetRestApiProvider(retrofit: Retrofit): ClosetsRestApi =
            retrofit.create(ClosetsRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun filterPriceRestApiProvider(retrofit: Retrofit): PostPriceFiltersRestApi =
            retrofit.create(PostPriceFiltersRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun stylesRestApiProvider(retrofit: Retrofit): StylesRestApi = retrofit.create(StylesRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun balanceApiRest(retrofit: Retrofit): BalanceRestApi = retrofit.create(BalanceRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun selfRestApiProvider(retrofit: Retrofit): SelfRestApi = retrofit.create(SelfRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun filterBrandRestApiProvider(retrofit: Retrofit): FilterBrandRestApi =
            retrofit.create(FilterBrandRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun filterCategoryRestApiProvider(retrofit: Retrofit): FilterCategoryRestApi =
            retrofit.create(FilterCategoryRestApi::class.java)

        @JvmStatic
        @Provides
        internal fun postColorFiltersRestApiProvider(retrofit: Retrofit): PostColorFiltersRestApi =
            retrofit.create(PostColorFiltersRestApi::class.java)
    }

    @Binds
    internal abstract fun provideUserRegistrationRepository(
        userRegistrationDataRepository: UserRegistrationDataRepository
    ): AuthRepository

    /**
     * auth.AuthRepository is written fully qualified because it is a different type from the
     * imported app.profiles.AuthRepository, which is bound above to
     * UserRegistrationDataRepository; the two interfaces are separate keys with separate
     * implementations.
     */
    @Binds
    internal abstract fun provideAuthRepository(
        authDataRepository: AuthDataRepository
    ): auth.AuthRepository

    @Binds
    internal abstract fun systemInfoRepositoryProvider(
        systemInfoDataRepository: SystemInfoDataRepository
    ): SystemRepository

    @Binds
    internal abstract fun balanceRepository(
        balanceDataRepository: BalanceDataRepository
    ): BalanceRepository

    /**
     * Code that injects SoundSettings receives the SharedPrefsRepository instance.
     */
    @Binds
    internal abstract fun configRepository(
        sharedPrefsRepository: SharedPrefsRepository
    ): SoundSettings

    @Binds
    internal abstract fun stylesRepository(
        stylesDataRepository: StylesDataRepository
    ): ClustersRepository
}
