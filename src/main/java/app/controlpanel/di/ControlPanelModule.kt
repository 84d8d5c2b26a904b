/*
 * Dagger module for the control panel's data layer. It uses companion-object provider methods
 * marked @JvmStatic so Dagger can call them as static methods. It turns Retrofit interfaces into
 * service implementations, supplies a cache of paged post results, and builds a pages seed that
 * loads pages by URL.
 */
package app.controlpanel.di

import app.controlpanel.model.PostControlPanel
import app.model.Page
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.b21.feature.controlpanel.data.repository.ControlPanelApiRepository
import com.b21.feature.controlpanel.data.restapi.ActionsPostRestApi
import com.b21.feature.controlpanel.data.restapi.ControlPanelRestApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import result.Result

@Module
abstract class ControlPanelModule {
  @Module
  companion object provider {
    @Provides
    @JvmStatic
    fun provideActionsPostRestApi(retrofit: Retrofit): ActionsPostRestApi {
      return retrofit.create(ActionsPostRestApi::class.java)
    }

    @Provides
    @JvmStatic
    fun provideCache(): Cache<String, Result<Throwable, Page<List<PostControlPanel>>>> {
      // No scope annotation appears on this method, so each injection point receives a new Cache
      // instance.
      return Cache(10)
    }

    @Provides
    @JvmStatic
    fun provideControlPanelRestApi(retrofit: Retrofit): ControlPanelRestApi {
      return retrofit.create(ControlPanelRestApi::class.java)
    }

    @Provides
    @JvmStatic
    fun provideControlPanelPagesSeed(
      repository: ControlPanelApiRepository,
      exceptionLogger: ExceptionLogger
    ): EitherPagesSeed<Throwable, Page<List<PostControlPanel>>> {
      // The lambda defers each page load to repository.getPostByUrl, using the URL the seed passes
      // in. Failures are handed to exceptionLogger.
      return EitherPagesSeed({ url: String -> repository.getPostByUrl(url) }, exceptionLogger)
    }
  }
}
