/*
 * Builds the WorkManager log tag once when the file loads; getTag returns it.
 */
package app.work

import androidx.work.Logger

private val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")

fun getTag() = tag
