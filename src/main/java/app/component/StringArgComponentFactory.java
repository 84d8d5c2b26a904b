package app.component;

import app.feed2.PostSource;

public final class StringArgComponentFactory implements lm.c_2<PostSource> {
  /**
   * Delegates to UseCaseFactories.Companion with the factory and string, passing the result
   * through lm.e_2.e.
   */
  public static PostSource createPostComponent(PostSource.PostSourceFactory factory, String value) {
    return lm.e_2.e(UseCaseFactories.Companion.createPostComponent(factory, value));
  }
}
