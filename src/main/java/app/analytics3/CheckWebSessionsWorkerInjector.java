/*
 * Sets a CheckWebSessionsWorker's dependencies by writing its fields directly: the
 * PurchaseLeadRepository into apiRepository, the BuyEventDao into eventDao and the ExceptionLogger
 * into exceptionLogger. Each method writes one field and checks nothing, so the calls can come in
 * any order and a null is stored as given.
 */
package app.analytics3;

import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.event.BuyEventDao;
import com.zenrizo.clean.event.api.PurchaseLeadRepository;
import com.zenrizo.clean.event.services.CheckWebSessionsWorker;

public final class CheckWebSessionsWorkerInjector {
    public static void injectApi(CheckWebSessionsWorker checkWebSessionsWorker, PurchaseLeadRepository purchaseLeadRepository) {
        checkWebSessionsWorker.apiRepository = purchaseLeadRepository;
    }

    public static void injectBuyEventDao(CheckWebSessionsWorker checkWebSessionsWorker, BuyEventDao buyEventDao) {
        checkWebSessionsWorker.eventDao = buyEventDao;
    }

    public static void injectExceptionLogger(CheckWebSessionsWorker checkWebSessionsWorker, ExceptionLogger exceptionLogger) {
        checkWebSessionsWorker.exceptionLogger = exceptionLogger;
    }
}
