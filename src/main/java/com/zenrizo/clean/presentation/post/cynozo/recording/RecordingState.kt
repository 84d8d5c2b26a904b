/*
 * Sealed base for recording states, so every subclass must be declared in the same package and
 * module.
 */
package com.zenrizo.clean.presentation.post.cynozo.recording

sealed class RecordingState
