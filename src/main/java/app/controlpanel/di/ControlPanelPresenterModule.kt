package app.controlpanel.di

import dagger.Module
import dagger.Provides
import androidx.appcompat.app.AppCompatActivity as c_2

@Module
abstract class ControlPanelPresenterModule {
  @Module
  companion object provider {
    @Provides
    @JvmStatic
    fun providePoster(
      activity: c_2,
      factory: Poster.PosterFactory
    ): Poster {
      // Each Poster is created by the factory for the supplied c_2 instance.
      return factory.create(activity)
    }
  }
}
