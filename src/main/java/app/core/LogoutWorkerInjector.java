/*
 * Static setters that each write one dependency (an AuthRepository, an ExceptionLogger or a
 * NotificationRegisterRepository) straight into a LogoutWorker's field. Each is a single
 * assignment with no check, so a null argument is stored as null, and the order of calls does not
 * matter because no setter reads another's field.
 */
package app.core;

import auth.AuthRepository;
import repository.NotificationRegisterRepository;

import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.base.LogoutWorker;

public final class LogoutWorkerInjector {
  public static void injectTracker(LogoutWorker instance, AuthRepository tracker) {
    instance.authRepository = tracker;
  }

  public static void injectExceptionLogger(LogoutWorker instance,
      ExceptionLogger exceptionLogger) {
    instance.exceptionLogger = exceptionLogger;
  }

  /**
   * The NotificationRegisterRepository is stored in the notificationRegisterRepository field.
   */
  public static void injectNavigator(LogoutWorker instance,
      NotificationRegisterRepository notificationRegisterRepository) {
    instance.notificationRegisterRepository = notificationRegisterRepository;
  }
}
