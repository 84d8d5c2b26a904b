package navigation;

import androidx.appcompat.app.AppCompatActivity;
import app.rewards.component.RewardsOutNavigator;
import dagger.internal.Preconditions;

/**
 * Provides the rewards screen navigator for one activity, from the builder that the rewards
 * component's parent hands in, in the style of the generated provision factories.
 */
public final class ProductDetailViewFactory {
  private ProductDetailViewFactory() {
  }

  public static RewardsOutNavigator create(AppCompatActivity activity, RewardsOutNavigator.NavigatorBuilder builder) {
    return Preconditions.checkNotNullFromProvides(builder.withActivity(activity));
  }
}
