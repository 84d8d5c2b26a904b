package recentactivityui;

import com.b21.feature.rewards.presentation.rewards.promoted.recentactivity.ZalneRelActivity;
import com.b21.feature.rewards.presentation.rewards.promoted.recentactivity.ZalneRelPresenter;
import com.bumptech.glide.RequestManager;
import views.MessageBanner;

/**
 * Members injector of ZalneRelActivity in the style of the generated ones: each setter assigns one field
 * directly, and a second call replaces it.
 */
public final class ZalneRelInjector {
    private ZalneRelInjector() {
    }

    public static void setPresenter(final ZalneRelActivity instance, final ZalneRelPresenter value) {
        instance.presenter = value;
    }

    public static void setRequestManager(final ZalneRelActivity instance, final RequestManager value) {
        instance.requestManager = value;
    }

    public static void setMessageBanner(final ZalneRelActivity instance, final MessageBanner value) {
        instance.topSnackViewManager = value;
    }
}
