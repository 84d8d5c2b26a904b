/*
 * Sets a ViewEventsWorker's eventDao and its factory field; injectTracker stores the EventLogger
 * in the field named factory. Neither method checks for null.
 */
package app.analytics3;

import app.analytics2.EventLogger;

import com.zenrizo.clean.data.event.EventDao;
import com.zenrizo.clean.event.services.ViewEventsWorker;

public final class ViewEventsWorkerInjector {
    public static void injectEventDao(ViewEventsWorker viewEventsWorker, EventDao eventDao) {
        viewEventsWorker.eventDao = eventDao;
    }

    public static void injectTracker(ViewEventsWorker viewEventsWorker, EventLogger eventLogger) {
        viewEventsWorker.factory = eventLogger;
    }
}
