/*
 * Derives UI services from a Context: system managers, assets and the main-thread scheduler.
 * Display data follows a chain from WindowManager to the default Display, then to a size Point,
 * then to its width. For leak watching, LeakSentry's RefWatcher is wrapped in a LeakReporter and
 * exposed as ObjectWatcher.
 */
package app.di3

import android.app.NotificationManager
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Point
import android.view.Display
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.core.LeakReporter
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import leakcanary.LeakSentry
import leakcanary.RefWatcher

@Module
abstract class UiModule {

  companion object {

    @Provides
    fun displaySize(display: Display): Point = Point().also {
      // Display.getSize writes into its argument, so also fills a fresh Point and returns it. The
      // size follows the current rotation.
      display.getSize(it)
    }

    /**
     * On a 1080x2340 display this is 1080 in portrait and 2340 in landscape.
     */
    @Provides
    fun displayWidth(displaySize: Point): Int = displaySize.x

    @Provides
    fun defaultDisplay(windowManager: WindowManager): Display =
      windowManager.defaultDisplay

    /**
     * The unchecked cast throws if getSystemService returns null for this service; the same holds
     * for the other system-service providers.
     */
    @Provides
    fun inputMethodManager(context: Context): InputMethodManager =
      context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @Provides
    fun notificationManager(context: Context): NotificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    fun assetManager(context: Context): AssetManager = context.assets

    /**
     * The provider is unscoped, so LeakSentry.refWatcher is read again on every request.
     */
    @Provides
    fun leakWatcher(): RefWatcher = LeakSentry.refWatcher

    /**
     * Callers receive the LeakReporter wrapper typed as ObjectWatcher, not the RefWatcher itself.
     */
    @Provides
    fun objectWatcher(refWatcher: RefWatcher): ObjectWatcher = LeakReporter(refWatcher)

    /**
     * AndroidSchedulers.mainThread() runs work on the main looper, so work observed on it can
     * touch views.
     */
    @Provides
    fun mainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @Provides
    fun windowManager(context: Context): WindowManager =
      context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

  }
}
