package app.publish.di

import base.BaseActivity
import dagger.Module
import dagger.Provides
import postcreate.PostCreateView

/**
 * Gives the tagging screens the post-create view that the factory makes for the activity.
 */
@Module
object PostCreateViewModule {

  @Provides
  fun providePostCreateView(activity: BaseActivity, factory: PostCreateView.Factory): PostCreateView =
    factory.createView(activity)
}
