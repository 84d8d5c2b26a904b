/*
 * Casts any Activity to MainActivity, throwing ClassCastException when it is a different activity
 * type.
 */
package app.main

import android.app.Activity
import com.zenrizo.clean.presentation.MainActivity

abstract class MainActivities {
  companion object {
    fun toMainActivity(activity: Activity): MainActivity {
      return activity as MainActivity
    }
  }
}
