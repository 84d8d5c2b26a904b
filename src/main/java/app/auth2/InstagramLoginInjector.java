/*
 * Static setters assign an InstagramLoginPresenter to the presenter field and a MessageBanner to
 * the topSnackViewManager field of an InstagramLoginActivity, with no null checks and no required
 * order.
 */
package app.auth2;

import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginActivity;
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginPresenter;

import views.MessageBanner;

public final class InstagramLoginInjector {

    public static void injectPresenter(InstagramLoginActivity target, InstagramLoginPresenter instance) {
        target.presenter = instance;
    }

    public static void injectTokenStore(InstagramLoginActivity target, MessageBanner instance) {
        target.topSnackViewManager = instance;
    }
}
