/*
 * A closed set of events: three clicks with no data, held as singleton objects, plus selection of
 * an animation or a track, which carries the chosen view model.
 */
package com.zenrizo.clean.presentation.post.cynozo.settings

import app.cynozo.model.AnimationViewModel
import app.cynozo.model.SongViewModel

sealed class CynozoSettingsEvent {
    object AddMusicClickEvent : CynozoSettingsEvent()
    object SaveClickEvent : CynozoSettingsEvent()
    object CloseClickEvent : CynozoSettingsEvent()
    data class SelectAnimationClickEvent(
        val animationViewModel: AnimationViewModel
    ) : CynozoSettingsEvent()

    data class SelectTrackClickEvent(
        val songViewModel: SongViewModel
    ) : CynozoSettingsEvent()
}
