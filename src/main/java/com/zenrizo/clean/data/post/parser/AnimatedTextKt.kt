/*
 * Declares the single Unicode ellipsis character appended to trimmed texts.
 */
@file:JvmName("AnimatedTextKt")

package com.zenrizo.clean.data.post.parser

internal const val ELLIPSIS = "\u2026"
