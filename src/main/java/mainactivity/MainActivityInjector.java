/*
 * Each static method writes its argument into one field of the given MainActivity. There is no
 * null check, and a repeated call overwrites the earlier value. Method names and field names do
 * not always match, so the field written is the one named in each body.
 */
package mainactivity;

import app.analytics2.NavigationTracker;
import app.core.AppsFlyerRegistrator;
import auth.UserLoggedIn;
import com.b21.commons.abtest.presentation.ABTestDataUpdater;
import com.b21.feature.tutorial.presentation.TutorialSessionChecker;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.MainActivity;
import com.zenrizo.clean.presentation.MainPresenter;
import com.zenrizo.clean.presentation.base.AppVersionChecker;
import com.zenrizo.clean.presentation.base.BalanceChecker;
import com.zenrizo.clean.presentation.base.UnreadNotificationsChecker;
import com.zenrizo.clean.presentation.self.GenderAgeChecker;
import com.zenrizo.clean.presentation.self.policy.UserPolicyChecker;
import dorratia.DorraTiaLoader;
import navigation.LogoutNavigator;

/**
 * Sets MainActivity's injected fields, one method a field, in the order MainActivity declares
 * them (the main activity component calls them by the names they stand under there).
 */
public final class MainActivityInjector {
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Writes the isUserLoggedIn field, from the UserLoggedIn argument.
   */
  public static void injectDeepLinkInteractor(MainActivity instance, UserLoggedIn isUserLoggedIn) {
    instance.isUserLoggedIn = isUserLoggedIn;
  }

  public static void injectAppsFlyerRegistrator(MainActivity instance,
      AppsFlyerRegistrator appsFlyerRegistrator) {
    instance.appsFlyerRegistrator = appsFlyerRegistrator;
  }

  public static void injectAppVersionChecker(MainActivity instance,
      AppVersionChecker appVersionChecker) {
    instance.appVersionChecker = appVersionChecker;
  }

  public static void injectGenderAgeChecker(MainActivity instance,
      GenderAgeChecker genderAgeChecker) {
    instance.genderAgeChecker = genderAgeChecker;
  }

  public static void injectUnreadNotificationsChecker(MainActivity instance,
      UnreadNotificationsChecker unreadNotificationChecker) {
    instance.unreadNotificationChecker = unreadNotificationChecker;
  }

  public static void injectBalanceChecker(MainActivity instance, BalanceChecker balanceChecker) {
    instance.balanceChecker = balanceChecker;
  }

  /**
   * Writes abTestDataUpdater, from the ABTestDataUpdater argument.
   */
  public static void injectRemoteConfig(MainActivity instance,
      ABTestDataUpdater abTestDataUpdater) {
    instance.abTestDataUpdater = abTestDataUpdater;
  }

  public static void injectExceptionLogger(MainActivity instance,
      ExceptionLogger exceptionLogger) {
    instance.exceptionLogger = exceptionLogger;
  }

  /**
   * Writes eventManager with the NavigationTracker.
   */
  public static void injectCommentEventManager(MainActivity instance,
      NavigationTracker eventManager) {
    instance.eventManager = eventManager;
  }

  /**
   * Writes logoutNavigator, from the LogoutNavigator argument.
   */
  public static void injectPushRegistrar(MainActivity instance, LogoutNavigator logoutNavigator) {
    instance.logoutNavigator = logoutNavigator;
  }

  /**
   * Writes tutorialSessionChecker, from the TutorialSessionChecker argument.
   */
  public static void injectMediaCleaner(MainActivity instance,
      TutorialSessionChecker tutorialSessionChecker) {
    instance.tutorialSessionChecker = tutorialSessionChecker;
  }

  /**
   * Writes the DorraTiaLoader into the adsManager field.
   */
  public static void injectDorraTiaLoader(MainActivity instance, DorraTiaLoader adsManager) {
    instance.adsManager = adsManager;
  }

  public static void injectUserPolicyChecker(MainActivity instance,
      UserPolicyChecker policyChecker) {
    instance.policyChecker = policyChecker;
  }
}
