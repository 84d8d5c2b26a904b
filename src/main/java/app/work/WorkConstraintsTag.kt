package app.work

import workmanager.Logger

/**
 * Computed once when the file loads; getTag always returns this same prefixed string.
 */
private val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")

fun getTag() = tag
