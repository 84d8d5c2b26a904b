package tagdetail.component

import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import app.component.AppComponent as UseCaseComponent
import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import abtest.AbTestComponent
import shared.SharedComponent

/**
 * Declares what the tag detail component exposes: builders for the TagDetailActivity injector and
 * for its view component.
 */
interface TagDetailComponent {

  fun getTagDetailBuilder(): TagDetailActivity.TagDetailInjector.InjectorBuilder

  fun getTagDetailViewBuilder(): TagDetailActivity.TagDetailComponent.ComponentBuilder

  /**
   * Each with method takes one parent component and returns the Builder for chaining; build()
   * produces the TagDetailComponent.
   */
  interface Builder {
    fun build(): TagDetailComponent
    fun with(component: CoreComponent): Builder
    fun withApplicationComponent(component: ApplicationComponent): Builder
    fun withAppComponent(component: AppComponent): Builder
    fun withCommonComponent(component: UseCaseComponent): Builder
    fun withSharedComponent(component: SharedComponent): Builder
    fun withFeatureComponent(component: AbTestComponent): Builder
  }
}
