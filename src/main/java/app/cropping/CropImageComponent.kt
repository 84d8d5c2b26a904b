/*
 * Declares a dependency-injection component for image cropping. Its builder takes application, app
 * and core components, and the built component hands out the builder for the CroppingActivity
 * injector.
 */
package app.cropping

import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import com.b21.feature.cropimage.presentation.CroppingActivity

interface CropImageComponent {
    interface Builder {
        fun setModule(component: ApplicationComponent): Builder
        fun setDependencies(component: AppComponent): Builder
        fun build(): CropImageComponent
        fun with(component: CoreComponent): Builder
    }

    fun getComponent(): CroppingActivity.Injector.Builder
}
