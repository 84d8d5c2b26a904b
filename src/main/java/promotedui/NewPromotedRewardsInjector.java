/*
 * Writes eight dependencies into a NewPromotedRewardsActivity, one static call per field, without
 * any check, so a null argument is stored as it comes; no call reads another field, so the calls
 * may run in any order.
 */
package promotedui;

import androidx.fragment.app.FragmentManager;
import app.abtest.RewardsFrozenAbTest;
import app.abtest.RewardsShutDownAbTest;
import app.system.SystemInfoReader;
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.NewPromotedRewardsActivity;
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.NewPromotedRewardsPresenter;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import views.MessageBanner;

/**
 * Members injector of NewPromotedRewardsActivity in the style of the generated ones: each setter assigns one field
 * directly, and a second call replaces it.
 */
public final class NewPromotedRewardsInjector {
    /**
     * Private, so the class only holds static setters and is never instantiated.
     */
    private NewPromotedRewardsInjector() {
    }

    public static void setPresenter(final NewPromotedRewardsActivity instance, final NewPromotedRewardsPresenter value) {
        instance.presenter = value;
    }

    public static void setMessageBanner(final NewPromotedRewardsActivity instance, final MessageBanner value) {
        instance.topSnackViewManager = value;
    }

    public static void setExceptionLogger(final NewPromotedRewardsActivity instance, final ExceptionLogger value) {
        instance.exceptionLogger = value;
    }

    public static void setRequestManager(final NewPromotedRewardsActivity instance, final RequestManager value) {
        instance.requestManager = value;
    }

    public static void setFragmentManager(final NewPromotedRewardsActivity instance, final FragmentManager value) {
        instance.fragmentManager = value;
    }

    /**
     * The name does not match the field: it fills rewardsFrozenABTestUseCase, so the
     * RewardsFrozenAbTest goes here.
     */
    public static void setEvents(final NewPromotedRewardsActivity instance, final RewardsFrozenAbTest value) {
        instance.rewardsFrozenABTestUseCase = value;
    }

    /**
     * Fills rewardsShutdownABTestUseCase, whatever the method name says.
     */
    public static void setRemoteSource(final NewPromotedRewardsActivity instance, final RewardsShutDownAbTest value) {
        instance.rewardsShutdownABTestUseCase = value;
    }

    /**
     * Sets systemInfoUseCase from a SystemInfoReader; the rewards form injector's setter of the
     * same name does the same.
     */
    public static void setPhotoUploader(final NewPromotedRewardsActivity instance, final SystemInfoReader value) {
        instance.systemInfoUseCase = value;
    }
}
