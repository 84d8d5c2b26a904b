package com.zenrizo.clean.presentation.post.cynozo.recording

/**
 * Sets the presenter's recording flag, which saveState then keeps.
 */
object RecordingFinished: RecordingOperationState()
