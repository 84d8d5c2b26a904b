/*
 * Static setters that each write one dependency into a field of a SignInUserDataActivity: a
 * FacebookLoginHelper, a presenter, a Glide RequestManager and a MessageBanner. None checks for
 * null or depends on the others, so they can run in any order. A field not set by its setter keeps
 * its prior value.
 */
package app.signin.inject;

import facebooklogin.FacebookLoginHelper;

import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataActivity;
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataPresenter;
import com.bumptech.glide.RequestManager;

import views.MessageBanner;

public final class SignInUserDataInjector {

    public static void injectTracker(SignInUserDataActivity instance, FacebookLoginHelper facebookHelper) {
        instance.facebookHelper = facebookHelper;
    }

    public static void injectPresenter(SignInUserDataActivity instance, SignInUserDataPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectImageLoader(SignInUserDataActivity instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectNavigator(SignInUserDataActivity instance, MessageBanner messageBanner) {
        instance.topSnackViewManager = messageBanner;
    }

}
