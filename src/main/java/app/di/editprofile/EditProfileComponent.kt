/*
 * Component contract for edit-profile injection. builder() returns the activity's
 * Injector.Builder, and the nested Builder collects parent components before build() produces the
 * component.
 */
package app.di.editprofile

import app.component.AppComponent
import app.di3.ApplicationComponent
import app.network.NetworkProvider
import com.b21.feature.editprofile.presentation.EditProfileActivity

/**
 * Its Builder needs core, data, network and edit-profile navigator parent components before build.
 */
interface EditProfileComponent {

    fun builder(): EditProfileActivity.Injector.Builder

    interface Builder {
        fun setCoreComponent(component: ApplicationComponent?): Builder
        fun setDataComponent(component: AppComponent?): Builder
        fun with(component: NetworkProvider?): Builder
        /**
         * Unlike the other setters, the navigator parent must not be null.
         */
        fun setParentComponent(component: EditProfileNavigatorProvider): Builder
        fun build(): EditProfileComponent
    }

}
