/*
 * Static setters that fill the four injected fields of NewBreakdownRewardsActivity: its presenter,
 * exception logger, Glide request manager and fragment manager.
 */
package breakdownrewardsui;

import androidx.fragment.app.FragmentManager;
import com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards.NewBreakdownRewardsActivity;
import com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards.NewBreakdownRewardsPresenter;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

/**
 * Members injector of NewBreakdownRewardsActivity in the style of the generated ones: each setter assigns one field
 * directly, and a second call replaces it.
 */
public final class NewBreakdownRewardsInjector {
    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private NewBreakdownRewardsInjector() {
    }

    /**
     * Each setter writes a separate field, so the four can be called in any order. A null value is
     * stored as it is.
     */
    public static void setPresenter(final NewBreakdownRewardsActivity instance, final NewBreakdownRewardsPresenter value) {
        instance.presenter = value;
    }

    public static void setExceptionLogger(final NewBreakdownRewardsActivity instance, final ExceptionLogger value) {
        instance.exceptionLogger = value;
    }

    public static void setRequestManager(final NewBreakdownRewardsActivity instance, final RequestManager value) {
        instance.requestManager = value;
    }

    /**
     * The fragment manager that is passed in is kept by the activity as it is.
     */
    public static void setFragmentManager(final NewBreakdownRewardsActivity instance, final FragmentManager value) {
        instance.fragmentManager = value;
    }
}
