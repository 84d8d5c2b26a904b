package app.feed2;

import javax.inject.Provider;
import userline.data.UserlineRepository;

/**
 * The assisted factory of PostSource: the userline repository comes from its provider, the post id
 * from the caller.
 */
public final class PostSourceFactoryImpl implements PostSource.PostSourceFactory {
  private final Provider<UserlineRepository> repository;

  public PostSourceFactoryImpl(Provider<UserlineRepository> repository) {
    this.repository = repository;
  }

  @Override
  public PostSource create(String postId) {
    return new PostSource(repository.get(), postId);
  }
}
