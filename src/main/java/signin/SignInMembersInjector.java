package signin;

import com.zenrizo.clean.presentation.login.signin.SignInActivity;
import com.zenrizo.clean.presentation.login.signin.SignInPresenter;
import facebooklogin.FacebookLoginHelper;
import views.MessageBanner;

/**
 * Sets SignInActivity's injected fields, one method a field, in the order the activity declares
 * them (the sign-in component calls them by these names).
 */
public final class SignInMembersInjector {
  public static void injectSetPresenter(SignInActivity instance, SignInPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSetView(SignInActivity instance, MessageBanner topSnackViewManager) {
    instance.topSnackViewManager = topSnackViewManager;
  }

  public static void injectSetFacebookLoginHelper(SignInActivity instance,
      FacebookLoginHelper facebookHelper) {
    instance.facebookHelper = facebookHelper;
  }
}
