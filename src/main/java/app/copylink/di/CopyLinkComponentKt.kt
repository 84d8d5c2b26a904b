/*
 * Reaches the copy-link component through the application context, which must implement
 * CopyLinkComponentProvider or the cast throws.
 */
package app.copylink.di

import android.content.Context

fun Context.getCopyLinkComponent() = (applicationContext as CopyLinkComponentProvider).copyLinkComponent
