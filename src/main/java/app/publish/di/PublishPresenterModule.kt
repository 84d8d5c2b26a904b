package app.publish.di

import dagger.Module
import dagger.Provides
import base.BaseActivity as c_2
import postcreate.PostCreateView

@Module
abstract class PublishPresenterModule {

  @Module
  companion object Provider {

    @Provides
    @JvmStatic
    fun providePublishPresenter(
      activity: c_2, factory: PostCreateView.Factory
    ): PostCreateView {
      // The factory builds the PostCreateView around the supplied c_2 instance.
      return factory.createView(activity)
    }
  }
}
