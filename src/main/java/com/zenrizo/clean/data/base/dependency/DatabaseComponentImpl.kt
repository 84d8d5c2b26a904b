/*
 * Dagger component built from DatabaseModule; its builder binds an Android Context, which
 * provideDatabase needs to open Room.
 */
package com.zenrizo.clean.data.base.dependency

import android.content.Context
import dagger.BindsInstance
import dagger.Component

@Component(modules = [DatabaseModule::class])
interface DatabaseComponentImpl : DatabaseComponent {
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun withContext(context: Context): Builder

        /**
         * Returns the plain DatabaseComponent interface, so callers never see the generated type.
         */
        fun build(): DatabaseComponent
    }
}
