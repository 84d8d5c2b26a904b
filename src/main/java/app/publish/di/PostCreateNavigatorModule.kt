package app.publish.di

import base.BaseActivity
import dagger.Module
import dagger.Provides
import postcreate.PostCreateNavigator

/**
 * Gives the tagging screens the post-create navigator that the factory makes for the activity.
 */
@Module
object PostCreateNavigatorModule {

  @Provides
  fun providePostCreateNavigator(activity: BaseActivity, factory: PostCreateNavigator.Factory): PostCreateNavigator =
    factory.createNavigator(activity)
}
