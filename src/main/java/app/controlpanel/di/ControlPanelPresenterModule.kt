package app.controlpanel.di

import dagger.Module
import dagger.Provides
import androidx.appcompat.app.AppCompatActivity

@Module
abstract class ControlPanelPresenterModule {
  @Module
  companion object provider {
    @Provides
    @JvmStatic
    fun provideControlPanelNavigator(
      activity: AppCompatActivity,
      factory: ControlPanelNavigator.ControlPanelNavigatorFactory
    ): ControlPanelNavigator {
      // Each ControlPanelNavigator is created by the factory for the supplied AppCompatActivity instance.
      return factory.create(activity)
    }
  }
}
