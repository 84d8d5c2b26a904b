package app.publish.di

import dagger.Module
import dagger.Provides
import base.BaseActivity
import postcreate.PostCreateNavigator

@Module
abstract class PublishPresenterModule {

  @Module
  companion object Provider {

    @Provides
    @JvmStatic
    fun providePublishPresenter(
      activity: BaseActivity, factory: PostCreateNavigator.Factory
    ): PostCreateNavigator {
      // The factory builds the PostCreateNavigator around the supplied BaseActivity instance.
      return factory.createNavigator(activity)
    }
  }
}
