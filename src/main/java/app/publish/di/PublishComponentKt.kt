/*
 * Gives any Context access to the PublishComponent held by its Application object. The Application
 * must implement PublishComponentProvider, or the cast throws.
 */
package app.publish.di

import android.content.Context

val Context.component: PublishComponent
  get() = (applicationContext as PublishComponentProvider).publishComponent
