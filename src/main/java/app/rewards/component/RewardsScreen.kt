package app.rewards.component

import androidx.appcompat.app.AppCompatActivity

/**
 * Created per activity through ScreenBuilder. setLoading switches its loading state.
 */
interface RewardsScreen {

  fun setLoading(loading: Boolean)

  interface ScreenBuilder {
    fun withActivity(activity: AppCompatActivity): RewardsScreen
  }
}
