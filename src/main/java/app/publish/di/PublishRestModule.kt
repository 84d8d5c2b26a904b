/*
 * Dagger module that supplies the publish REST service, created from the Retrofit instance found
 * in the dependency graph.
 */
package app.publish.di

import com.b21.feature.publish.data.publish.PublishRestApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
abstract class PublishRestModule {

  @Module
  companion object Provider {
    @Provides
    @JvmStatic
    fun providePublishRestApi(retrofit: Retrofit): PublishRestApi {
      return retrofit.create(PublishRestApi::class.java)
    }
  }
}
