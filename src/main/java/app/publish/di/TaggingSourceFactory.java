package app.publish.di;

import base.BaseActivity;

import dagger.internal.Preconditions;
import postcreate.PostCreateNavigator;

public final class TaggingSourceFactory {
  /**
   * Each call asks the module for a new navigator; a null result throws NullPointerException.
   */
  public static PostCreateNavigator provideTaggingSource(BaseActivity activity,
      PostCreateNavigator.Factory factory) {
    return Preconditions.checkNotNullFromProvides(
        PostCreateNavigatorModule.INSTANCE.providePostCreateNavigator(activity, factory));
  }
}
