/*
 * Static setters that put a RegisterPushTokenUseCase and an ExceptionLogger into a
 * RegisterPushTokenWorker's fields. The two calls are independent, can come in either order, and
 * each overwrites its field.
 */
package app.push.inject;

import app.account.RegisterPushTokenUseCase;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenWorker;

public final class PushTokenWorkerInjector {

    public static void injectTokenStore(RegisterPushTokenWorker worker, RegisterPushTokenUseCase registerForNotificationsUseCase) {
        worker.registerForNotificationsUseCase = registerForNotificationsUseCase;
    }

    public static void injectExceptionLogger(RegisterPushTokenWorker worker, ExceptionLogger exceptionLogger) {
        worker.exceptionLogger = exceptionLogger;
    }
}
