package com.zenrizo.clean.presentation.post.cynozo.recording

/**
 * Shown as Idle, and it leaves the recording flag false.
 */
object RecordingAborted: RecordingOperationState()
