/*
 * State emitted when the recording controller reports that it has finished.
 */
package com.zenrizo.clean.presentation.post.cynozo.recording

import com.zenrizo.clean.presentation.post.cynozo.recording.RecordingState

object RecordingFinished: RecordingState()
