/*
 * Stateless helpers on the companion object that pull Activity-bound objects out of an Activity or
 * Context for injection. They share no state, so callers may use them in any order.
 */
package app.di2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.IBinder
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.zenrizo.clean.presentation.base.lifecycle.LifecycleOwnerAutoDestroy
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import androidx.appcompat.app.AppCompatActivity
import java.text.NumberFormat

abstract class ActivityUtils {
  companion object {
    fun getContext(activity: Activity): Context {
      // This is the Activity itself, so its theme applies.
      return activity
    }

    fun getFragmentManager(activity: AppCompatActivity): FragmentManager {
      return activity.supportFragmentManager
    }

    /**
     * The Handler is bound to the activity's main looper, so anything posted through it runs on
     * the UI thread.
     */
    fun createMainHandler(activity: Activity): Handler {
      return Handler(activity.mainLooper)
    }

    fun getInflater(activity: Activity): LayoutInflater {
      return activity.layoutInflater
    }

    fun getLifecycle(activity: AppCompatActivity): Lifecycle {
      // Returns the lifecycle exposed by a LifecycleOwnerAutoDestroy wrapper around the activity's
      // lifecycle, not the activity's lifecycle itself.
      return LifecycleOwnerAutoDestroy(activity.lifecycle).getLifecycle()
    }

    fun getIntegerFormat(): NumberFormat {
      // A new formatter is built on each call, using the default locale at that moment.
      return NumberFormat.getIntegerInstance()
    }

    fun getResources(context: Context): Resources {
      return context.resources
    }

    fun getGlideRequestManager(activity: Activity): RequestManager {
      // Glide.with(activity) ties image requests to this activity's lifecycle.
      return Glide.with(activity)
    }

    fun getWindowToken(activity: Activity): IBinder {
      // The token comes from the decor view and exists only once that view is attached to a
      // window.
      return activity.window.decorView.windowToken
    }
  }
}
