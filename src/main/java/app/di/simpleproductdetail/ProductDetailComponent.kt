/*
 * Declares the product detail component, which yields the builder for
 * SimpleProductDetailActivity's own component. It also declares a builder contract that takes the
 * core, application, app, event source and A/B test parts before build().
 */
package app.di.simpleproductdetail

import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.SimpleProductDetailActivity

import abtest.AbTestComponent

import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent

import productevents.EventSourceModule

interface ProductDetailComponent {
    fun builder(): SimpleProductDetailActivity.Component.Builder

    /**
     * Method names and parameter types differ (storageModule takes an EventSourceModule), so the
     * parameter type decides what is passed.
     */
    interface ProductDetailComponentBuilder {
        /**
         * Each setter returns the builder so that calls can be chained, and build() comes last.
         */
        fun with(component: CoreComponent): ProductDetailComponentBuilder
        fun productModule(component: ApplicationComponent): ProductDetailComponentBuilder
        fun networkModule(component: AppComponent): ProductDetailComponentBuilder
        fun storageModule(component: EventSourceModule): ProductDetailComponentBuilder
        fun analyticsModule(component: AbTestComponent): ProductDetailComponentBuilder
        fun build(): ProductDetailComponent
    }
}
