/*
 * Assigns a LinkFacebookAccount use case and a FacebookLoginHelper into a FacebookLinkActivity's
 * fields, one field per static method.
 */
package app.login.auth;

import app.auth.LinkFacebookAccount;
import facebooklogin.FacebookLoginHelper;

import com.zenrizo.clean.presentation.login.auth.FacebookLinkActivity;

public final class FacebookLinkActivityInjector {
    public static void injectLinkStore(FacebookLinkActivity facebookLinkActivity, LinkFacebookAccount useCase) {
        facebookLinkActivity.useCase = useCase;
    }

    public static void injectLinkPresenter(FacebookLinkActivity facebookLinkActivity, FacebookLoginHelper facebookHelper) {
        facebookLinkActivity.facebookHelper = facebookHelper;
    }
}
