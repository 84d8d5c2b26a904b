/*
 * Describes a component that is filled with parent dependency components and hands out child
 * component builders for each rewards screen. A caller passes dependencies to the Builder, calls
 * build, and then asks the result for the builder of the screen being opened. That screen fills
 * the returned builder and builds its own component from it.
 */
package app.rewards.component

import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.model.RepositoryContainer
import app.brand2.BrandDependencies
import app.component.AppComponent as UseCaseComponent
import app.network.NetworkProvider
import abtest.AbTestComponent
import com.zenrizo.clean.data.base.dependency.DatabaseComponent
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent
import com.b21.feature.rewards.presentation.breakdowndetail.BreakdownDetailsActivity
import com.b21.feature.rewards.presentation.contact.RewardsContactActivity
import com.b21.feature.rewards.presentation.info.PromotedRewardsInfoActivity
import com.b21.feature.rewards.presentation.invoice.InvoiceAcceptedActivity
import com.b21.feature.rewards.presentation.invoice.InvoiceActivity
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity
import com.b21.feature.rewards.presentation.rewards.promoted.brands.SuperLinkBrandsActivity
import com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards.NewBreakdownRewardsActivity
import com.b21.feature.rewards.presentation.rewards.promoted.recentactivity.ZalneRelActivity
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.NewPromotedRewardsActivity
import com.b21.feature.rewards.presentation.withdrawals.PreviousWithdrawalsActivity

interface RewardsActivityComponent {

    /**
     * Every setter returns the Builder, so calls can be chained before build.
     */
    interface Builder {

        fun setAppComponent(appComponent: ApplicationComponent): Builder

        fun setNetworkComponent(networkComponent: AppComponent): Builder

        fun setBindingsComponent(bindingsComponent: UseCaseComponent): Builder

        /**
         * Despite the method name, this setter receives the AbTestComponent.
         */
        fun setImageComponent(
            abTestComponent: AbTestComponent
        ): Builder

        /**
         * The with overloads differ only in parameter type, so the argument's static type selects
         * which dependency is set.
         */
        fun with(databaseComponent: DatabaseComponent): Builder

        fun with(domainEventsComponent: DomainEventsComponent): Builder

        fun with(coreComponent: CoreComponent): Builder

        fun with(brandComponent: BrandDependencies): Builder

        fun with(networkProvider: NetworkProvider): Builder

        fun setTrackingComponent(component: RepositoryContainer): Builder

        /**
         * The parent is a RewardsBuilderProvider, which gives access to the navigator builder.
         */
        fun setParentComponent(parentComponent: RewardsBuilderProvider): Builder

        /**
         * Creates the component from the dependencies passed to the setters above.
         */
        fun build(): RewardsActivityComponent
    }

    /**
     * Each getter below returns the builder for one screen's child component.
     */
    fun getNewPromotedRewardsBuilder(): NewPromotedRewardsActivity.Component.Builder

    fun getInvoiceBuilder(): InvoiceActivity.Component.Builder

    fun getPromotedRewardsInfoBuilder(): PromotedRewardsInfoActivity.Component.Builder

    fun getRewardsContactBuilder(): RewardsContactActivity.ContactComponent.Builder

    fun getNewRewardsFormBuilder(): NewRewardsFormActivity.Injector.Builder

    fun getSuperLinkBrandsBuilder(): SuperLinkBrandsActivity.Injector.Builder

    fun getBreakdownDetailsBuilder(): BreakdownDetailsActivity.Component.Builder

    fun getInvoiceAcceptedBuilder(): InvoiceAcceptedActivity.Component.Builder

    fun getZalneRelBuilder(): ZalneRelActivity.Component.Builder

    fun getPreviousWithdrawalsBuilder(): PreviousWithdrawalsActivity.Component.Builder

    fun getNewBreakdownRewardsBuilder(): NewBreakdownRewardsActivity.Component.Builder
}
