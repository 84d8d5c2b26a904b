/*
 * Exposes UI-level objects from a graph rooted in the Application: the leak watcher, display size
 * and width, the asset, input-method and notification managers, and the main-thread scheduler.
 */
package app.di3

import android.app.Application
import android.app.NotificationManager
import android.content.res.AssetManager
import android.graphics.Point
import android.view.inputmethod.InputMethodManager
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler

@Component
interface ApplicationComponent {

  fun application(): Application

  fun objectWatcher(): ObjectWatcher

  fun displaySize(): Point

  fun displayWidth(): Int

  fun assetManager(): AssetManager

  fun inputMethodManager(): InputMethodManager

  fun notificationManager(): NotificationManager

  fun mainScheduler(): Scheduler

  @Component.Builder
  interface ApplicationComponentBuilder {
    fun build(): ApplicationComponent
    /**
     * This setter is required: Dagger's generated build() throws IllegalStateException if the
     * instance was never set.
     */
    @BindsInstance
    fun withApplication(application: Application): ApplicationComponentBuilder
  }
}
