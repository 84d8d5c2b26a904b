package app.component;

import app.feed2.PostSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StringArgComponentFactory implements Factory<PostSource> {
  /**
   * Delegates to UseCaseFactories.Companion with the factory and string, passing the result
   * through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static PostSource createPostComponent(PostSource.PostSourceFactory factory, String value) {
    return Preconditions.checkNotNullFromProvides(UseCaseFactories.Companion.createPostUseCase(factory, value));
  }
}
