package infoui;

import app.rewards.analytics.RewardsSectionViewTracker;
import app.rewards.component.RewardsOutNavigator;
import app.rewards.navigation.RewardsNavigator;
import com.b21.feature.rewards.presentation.info.PromotedRewardsInfoActivity;

/**
 * Members injector of PromotedRewardsInfoActivity in the style of the generated ones: each setter assigns one field
 * directly, and a second call replaces it.
 */
public final class PromotedRewardsInfoInjector {
    private PromotedRewardsInfoInjector() {
    }

    public static void setProductDetailView(final PromotedRewardsInfoActivity instance, final RewardsOutNavigator value) {
        instance.navigator = value;
    }

    public static void setNavigator(final PromotedRewardsInfoActivity instance, final RewardsNavigator value) {
        instance.inNavigator = value;
    }

    public static void setTracker(final PromotedRewardsInfoActivity instance, final RewardsSectionViewTracker value) {
        instance.rewardsDashBoardEventManager = value;
    }
}
