package com.zenrizo.clean.presentation.post.cynozo.recording

import com.zenrizo.clean.presentation.post.cynozo.recording.RecordingState as RecordingOperationState

/**
 * Sets the presenter's recording flag, which saveState then keeps.
 */
object RecordingFinished: RecordingOperationState()
