package app.rewards.component

import androidx.appcompat.app.AppCompatActivity as c_2

/**
 * Created per activity through ScreenBuilder. setLoading switches its loading state.
 */
interface RewardsScreen {

  fun setLoading(loading: Boolean)

  interface ScreenBuilder {
    fun withActivity(activity: c_2): RewardsScreen
  }
}
