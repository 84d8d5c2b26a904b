/*
 * A closed set of effects: start an animation with its image data and a loadImage flag, hide the
 * settings, show progress or an error, open the track selector with songs, or start music from a
 * File in a given SongState. Because the class is sealed, a when over it can be exhaustive without
 * else.
 */
package com.zenrizo.clean.presentation.post.cynozo.settings

import app.cynozo.model.AnimationData
import app.cynozo.model.PostImageData
import app.cynozo.model.SongState
import app.cynozo.model.SongViewModel
import java.io.File

sealed class CynozoSettingsEffect {
    data class StartAnimation(
        val animationData: AnimationData,
        val postImageData: PostImageData,
        val loadImage: Boolean
    ) : CynozoSettingsEffect()

    object HideSettingsEffect : CynozoSettingsEffect()
    object ShowProgressEffect : CynozoSettingsEffect()
    object ShowErrorEffect : CynozoSettingsEffect()
    data class ShowTrackSelector(
        val songs: List<SongViewModel>
    ) : CynozoSettingsEffect()

    data class StartMusic(
        val audioOutput: File,
        val songViewModelState: SongState
    ) : CynozoSettingsEffect()
}
