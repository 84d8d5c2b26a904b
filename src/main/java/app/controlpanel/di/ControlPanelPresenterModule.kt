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
    fun providePoster(
      activity: AppCompatActivity,
      factory: Poster.PosterFactory
    ): Poster {
      // Each Poster is created by the factory for the supplied AppCompatActivity instance.
      return factory.create(activity)
    }
  }
}
