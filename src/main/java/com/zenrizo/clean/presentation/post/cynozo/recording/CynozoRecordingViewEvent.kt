/*
 * User actions sent by the recording view; the presenter filters them by type.
 */
package com.zenrizo.clean.presentation.post.cynozo.recording

sealed class CynozoRecordingViewEvent {
    object BackClick: CynozoRecordingViewEvent()
    object PlayClick: CynozoRecordingViewEvent()
    object ShareClick: CynozoRecordingViewEvent()
    object MuteClick: CynozoRecordingViewEvent()
}
