package app.navigation

import android.app.Application
import android.content.Context
import base.BaseActivity
import com.zenrizo.clean.presentation.MainActivity

abstract class ActivityFactories {
  companion object {

    /**
     * Throws ClassCastException if the application context is not an Application.
     */
    fun toApplication(context: Context) = context.applicationContext as Application

    fun createActivityFactory(
      factoryForOtherActivity: OtherActivityController.OtherActivityFactory,
      factoryForMainActivity: MainActivityController.Profile_MainActivityFactory
    ): ActivityController.ControllerFactory =
      object : ActivityController.ControllerFactory {
        // Only MainActivity, including any subclass, gets the main factory. Every other
        // BaseActivity goes to the other-activity factory.
        override fun create(activity: BaseActivity): ActivityController =
          if (activity is MainActivity) factoryForMainActivity.create(activity)
          else factoryForOtherActivity.create(activity)
      }

  }
}
