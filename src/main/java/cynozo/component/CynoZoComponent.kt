/*
 * Declares a component that hands out builders for the recording and settings subcomponents. Its
 * Builder takes core, network, navigator-factory-provider and store dependencies before build
 * returns the component.
 */
package cynozo.component

import app.di3.ApplicationComponent
import app.di3.AppComponent
import app.di3.CoreComponent
import app.network.NetworkProvider
import app.component.AppComponent as UseCaseComponent
import app.cynozo.recording.FactoryProvider
import com.zenrizo.clean.presentation.post.cynozo.recording.CynozoRecordingComponent
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsComponent

interface CynoZoComponent {
    fun recordingComponentBuilder(): CynozoRecordingComponent.Builder

    fun settingsComponentBuilder(): CynozoSettingsComponent.Builder

    interface Builder {
        fun with(coreComponent: CoreComponent): Builder
        /**
         * The core dependency has two entry points: with takes a CoreComponent, and this setter
         * takes an ApplicationComponent.
         */
        fun setCoreComponent(coreComponent: ApplicationComponent): Builder
        fun with(networkComponent: NetworkProvider): Builder
        /**
         * This AppComponent is app.di3.AppComponent. The store setter's UseCaseComponent is an
         * alias for the different app.component.AppComponent.
         */
        fun setNetworkComponent(networkComponent: AppComponent): Builder
        fun setRecordingNavigatorFactoryProvider(recordingNavigatorFactoryProvider: FactoryProvider): Builder
        fun setStoreComponent(storeComponent: UseCaseComponent): Builder
        fun build(): CynoZoComponent
    }
}
