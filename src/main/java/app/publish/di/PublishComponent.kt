/*
 * Contract for the publish feature's dependency graph. The Builder takes the upstream components
 * this feature depends on. After build(), the component hands out builders for the caption,
 * publish, tagging, tag-editing, source-selection and rewards subcomponents.
 */
package app.publish.di

import abtest.AbTestComponent
import app.velvozo.inject.VelvoZoFragment
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.network.NetworkProvider
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent
import com.b21.feature.publish.presentation.caption.CaptionActivity
import com.b21.feature.publish.presentation.publish.PublishView
import com.b21.feature.publish.presentation.publish.SelectPublishSourceActivity
import com.b21.feature.publish.presentation.publish.TaggingActivity
import hashtag.di.HashtagComponent
import postcreate.PostCreateComponent

interface PublishComponent {

  interface Builder {
    /**
     * Two different AppComponent types are involved, so package-qualified names tell them apart.
     * For each method, the parameter type decides which dependency is supplied.
     */
    fun withDataComponent(component: app.component.AppComponent): Builder
    fun withAppComponent(component: app.di3.AppComponent): Builder
    fun withActivityComponent(component: ApplicationComponent): Builder
    fun withNavigationComponent(component: AbTestComponent): Builder
    fun withAnalyticsComponent(component: HashtagComponent): Builder
    fun withPresenterComponent(component: PostCreateComponent): Builder
    /**
     * These three with overloads are chosen purely by the argument's type.
     */
    fun with(component: CoreComponent): Builder
    fun with(component: DomainEventsComponent): Builder
    fun with(component: NetworkProvider): Builder

    fun build(): PublishComponent
  }

  fun captionComponentBuilder(): CaptionActivity.CaptionComponent.Builder

  fun tagComponentBuilder(): PublishView.PublishViewComponent.Builder

  fun taggingComponentBuilder(): TaggingActivity.TaggingComponent.Builder

  fun selectPublishSourceComponentBuilder(): SelectPublishSourceActivity.Component.Builder

  fun taggingEntryComponentBuilder(): TaggingActivity.EditComponent.Builder

  fun rewardsComponent(): VelvoZoFragment.VelvoZoComponent.Builder

}
