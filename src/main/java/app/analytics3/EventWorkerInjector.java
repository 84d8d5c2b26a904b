/*
 * Writes an EventWorker's fields from outside: injectService stores the EventRepository in
 * apiRepository, and the other two methods set exceptionLogger and sharedPreferences. The methods
 * are independent and do no null checks, so a null argument is stored as is.
 */
package app.analytics3;

import android.content.SharedPreferences;

import app.event.remote.EventRepository;

import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.event.services.EventWorker;

public final class EventWorkerInjector {
    public static void injectService(EventWorker eventWorker, EventRepository eventRepository) {
        eventWorker.apiRepository = eventRepository;
    }

    public static void injectExceptionLogger(EventWorker eventWorker, ExceptionLogger exceptionLogger) {
        eventWorker.exceptionLogger = exceptionLogger;
    }

    public static void injectPreferences(EventWorker eventWorker, SharedPreferences sharedPreferences) {
        eventWorker.sharedPreferences = sharedPreferences;
    }
}
