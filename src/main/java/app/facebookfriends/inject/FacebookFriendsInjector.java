/*
 * Static setters that write each dependency straight into a field of a FacebookFriendsActivity;
 * they keep no state, can run in any order, and overwrite earlier values. Method names don't match
 * their fields: injectRouter stores the ShareHelper in socialUtils, and injectAnalytics stores the
 * MessageBanner in topSnackViewManager.
 */
package app.facebookfriends.inject;

import com.b21.feature.facebookfriends.presentation.FacebookFriendsActivity;
import com.b21.feature.facebookfriends.presentation.FacebookFriendsPresenter;

import views.MessageBanner;
import com.bumptech.glide.RequestManager;

public final class FacebookFriendsInjector {

    public static void injectPresenter(FacebookFriendsActivity instance, FacebookFriendsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectImageLoader(FacebookFriendsActivity instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectRouter(FacebookFriendsActivity instance, ShareHelper socialUtils) {
        instance.socialUtils = socialUtils;
    }

    public static void injectAnalytics(FacebookFriendsActivity instance, MessageBanner topSnackViewManager) {
        instance.topSnackViewManager = topSnackViewManager;
    }
}
