package app.navigation

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * The Application behind a graph's Context, for graphs that are handed only the context.
 */
@Module
object ApplicationModule {

  @JvmStatic
  @Provides
  fun provideApplication(context: Context): Application = context.applicationContext as Application
}
