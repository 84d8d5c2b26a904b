/*
 * Dagger component that injects CynozoSettingsActivity with values bound at build time: an audio
 * output File, the selfPost flag, the post id, the activity and the view. Each setter is a
 * non-null @BindsInstance, so each one must be called before build.
 */
package com.zenrizo.clean.presentation.post.cynozo.settings

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import app.cynozo.model.CynozoSettingsView
import java.io.File

/**
 * Values passed to the builder can be injected into CynozoSettingsActivity.
 */
@Component
interface CynozoSettingsComponent {
    fun inject(target: CynozoSettingsActivity)

    @Component.Builder
    interface Builder {
        fun setAudioOutput(@BindsInstance audioOutput: File): Builder
        fun setSelfPost(@BindsInstance selfPost: Boolean): Builder
        fun setPostId(@BindsInstance postId: String): Builder
        fun setActivity(@BindsInstance activity: AppCompatActivity): Builder
        fun setView(@BindsInstance view: CynozoSettingsView): Builder
        fun build(): CynozoSettingsComponent
    }
}
