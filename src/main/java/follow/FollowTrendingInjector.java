package follow;

import app.follow.FollowSuggestionsPresenter;
import com.zenrizo.clean.presentation.login.trendfollow.NewFollowTrendingActivity;

/**
 * Sets NewFollowTrendingActivity's injected presenter under the name the trending-follow component
 * calls.
 */
public final class FollowTrendingInjector {
  public static void inject(NewFollowTrendingActivity instance,
      FollowSuggestionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
