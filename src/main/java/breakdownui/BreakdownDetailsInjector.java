package breakdownui;

import com.b21.feature.rewards.presentation.breakdowndetail.BreakdownDetailsActivity;
import com.b21.feature.rewards.presentation.breakdowndetail.BreakdownDetailsPresenter;
import com.bumptech.glide.RequestManager;
import views.MessageBanner;

/**
 * Members injector of BreakdownDetailsActivity in the style of the generated ones: each setter assigns one field
 * directly, and a second call replaces it.
 */
public final class BreakdownDetailsInjector {
    private BreakdownDetailsInjector() {
    }

    public static void setPresenter(final BreakdownDetailsActivity instance, final BreakdownDetailsPresenter value) {
        instance.presenter = value;
    }

    public static void setRequestManager(final BreakdownDetailsActivity instance, final RequestManager value) {
        instance.requestManager = value;
    }

    public static void setMessageBanner(final BreakdownDetailsActivity instance, final MessageBanner value) {
        instance.topSnackViewManager = value;
    }
}
