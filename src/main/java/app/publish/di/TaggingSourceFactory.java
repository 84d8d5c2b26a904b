package app.publish.di;

import base.BaseActivity;

import dagger.internal.Preconditions;
import postcreate.PostCreateView;

public final class TaggingSourceFactory {
  /**
   * Each call asks the module for a new view; a null result throws NullPointerException.
   */
  public static PostCreateView provideTaggingSource(BaseActivity activity,
      PostCreateView.Factory factory) {
    return Preconditions.checkNotNullFromProvides(
        PostCreateViewModule.INSTANCE.providePostCreateView(activity, factory));
  }
}
