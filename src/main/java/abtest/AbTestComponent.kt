/*
 * Exposes a fixed set of AB-test objects and an ABTestDataUpdater under one interface. Each
 * property is typed by the test it returns, and the property names do not match those types, so
 * rely on the declared type when adding or using one. The nested Builder receives the core,
 * network, application and app components, and build() then returns the finished component.
 */
package abtest

import app.abtest.AdsInFeedAbTest
import app.abtest.EditorialAbTest
import app.abtest.PostCellAbTest
import app.abtest.RewardsFrozenAbTest
import app.abtest.RewardsShutDownAbTest
import app.abtest.SuperlinksRewardsStatus
import app.abtest.TagImprovementAbTest
import app.component.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.network.NetworkProvider
import com.b21.commons.abtest.presentation.ABTestDataUpdater

interface AbTestComponent {
    val repository: AdsInFeedAbTest
    val localStore: PostCellAbTest
    val remoteSource: RewardsShutDownAbTest
    val callback: EditorialAbTest
    val tracker: TagImprovementAbTest
    val navigator: SuperlinksRewardsStatus
    val dataUpdater: ABTestDataUpdater
    val events: RewardsFrozenAbTest

    interface Builder {
        fun with(component: CoreComponent): Builder
        fun with(component: NetworkProvider): Builder
        fun applicationComponent(component: ApplicationComponent): Builder
        fun appComponent(component: AppComponent): Builder
        fun build(): AbTestComponent
    }
}
