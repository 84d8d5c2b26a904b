package app.navigation

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zenrizo.clean.presentation.MainActivity

abstract class ActivityFactories {
  companion object {

    /**
     * Throws ClassCastException if the application context is not an Application.
     */
    fun toApplication(context: Context) = context.applicationContext as Application

    fun createActivityFactory(
      factoryForOtherActivity: BaseNavigator.Factory,
      factoryForMainActivity: MainActivityNavigator.Factory
    ): MainNavigation.NavigatorFactory =
      object : MainNavigation.NavigatorFactory {
        // Only MainActivity, including any subclass, gets the main factory. Every other
        // activity goes to the other-activity factory.
        override fun createNavigator(activity: AppCompatActivity): MainNavigation =
          if (activity is MainActivity) factoryForMainActivity.create(activity)
          else factoryForOtherActivity.create(activity)
      }

  }
}
