package app.publish.di

import dagger.Module
import dagger.Provides
import base.BaseActivity
import postcreate.PostCreateView

@Module
abstract class PublishPresenterModule {

  @Module
  companion object Provider {

    @Provides
    @JvmStatic
    fun providePublishPresenter(
      activity: BaseActivity, factory: PostCreateView.Factory
    ): PostCreateView {
      // The factory builds the PostCreateView around the supplied BaseActivity instance.
      return factory.createView(activity)
    }
  }
}
