package register;

import com.zenrizo.clean.presentation.login.register.RegistrationActivity;
import com.zenrizo.clean.presentation.login.register.RegistrationPresenter;
import views.MessageBanner;

/**
 * Sets RegistrationActivity's injected fields, one method a field, in the order the activity
 * declares them (the registration component calls them by these names).
 */
public final class RegistrationActivityInjector {
  public static void setPresenter(RegistrationActivity instance, RegistrationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setMessageBanner(RegistrationActivity instance,
      MessageBanner topSnackManager) {
    instance.topSnackManager = topSnackManager;
  }
}
