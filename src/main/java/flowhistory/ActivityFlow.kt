package flowhistory

import android.app.Activity
import flow.Flow

/**
 * The Flow of an activity whose context Flow was installed on (MainActivity, BasicScreenActivity):
 * navigate puts the key on top of its history and shows it.
 */
class ActivityFlow(private val flow: Flow) {

    fun navigate(key: Any) {
        flow.set(key)
    }

    companion object {

        fun of(activity: Activity): ActivityFlow = ActivityFlow(Flow.get(activity))

        fun get(activity: Activity): ActivityFlow = of(activity)
    }
}
