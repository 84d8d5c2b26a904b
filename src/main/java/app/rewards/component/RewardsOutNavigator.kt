package app.rewards.component

import androidx.appcompat.app.AppCompatActivity

/**
 * Created per activity through NavigatorBuilder. showFaqs opens the FAQ page.
 */
interface RewardsOutNavigator {

  fun showFaqs(fromRewards: Boolean)

  interface NavigatorBuilder {
    fun withActivity(activity: AppCompatActivity): RewardsOutNavigator
  }
}
