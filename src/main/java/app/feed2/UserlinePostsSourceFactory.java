package app.feed2;

import java.util.List;
import javax.inject.Provider;
import userline.data.UserlineRepository;

/**
 * The assisted factory of HashtagPostsSource: the userline repository comes from its provider, the
 * hashtags from the caller.
 */
public final class UserlinePostsSourceFactory implements HashtagPostsSource.HashtagPostsSourceFactory {
  private final Provider<UserlineRepository> repository;

  public UserlinePostsSourceFactory(Provider<UserlineRepository> repository) {
    this.repository = repository;
  }

  @Override
  public HashtagPostsSource create(List<String> hashtags) {
    return new HashtagPostsSource(repository.get(), hashtags);
  }
}
