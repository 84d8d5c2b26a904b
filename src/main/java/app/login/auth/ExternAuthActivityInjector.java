/*
 * Assigns dependencies into an ExternAuthActivity's fields: a link presenter, a sign-in presenter
 * and a navigator. Each static method sets exactly one field, so a field stays unset until its
 * matching method has been called.
 */
package app.login.auth;

import com.zenrizo.clean.presentation.login.auth.ExternAuthActivity;

import app.navigation.Navigator;

public final class ExternAuthActivityInjector {
    public static void injectInstagramPresenter(ExternAuthActivity externAuthActivity, InstagramLinkPresenter linkPresenter) {
        externAuthActivity.linkPresenter = linkPresenter;
    }

    public static void injectSignInPresenter(ExternAuthActivity externAuthActivity, InstagramSignInPresenter loginPresenter) {
        externAuthActivity.loginPresenter = loginPresenter;
    }

    public static void injectAuthRouter(ExternAuthActivity externAuthActivity, Navigator authRouter) {
        externAuthActivity.navigator = authRouter;
    }
}
