/*
 * State emitted when creating or exporting a recording fails.
 */
package com.zenrizo.clean.presentation.post.cynozo.recording

import com.zenrizo.clean.presentation.post.cynozo.recording.RecordingState

object RecordingAborted: RecordingState()
