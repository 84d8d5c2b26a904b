/*
 * Background job that uploads stored purchase sessions older than a cutoff instant and deletes
 * each one the server accepts. The cutoff travels in the work input data as an ISO instant string
 * written by buildInstantData. doWork injects its dependencies first and then walks every stored
 * session, so it cannot run before injection succeeds. A run that leaves any session unsent asks
 * WorkManager to retry, up to a limit.
 */
package com.zenrizo.clean.event.services

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrizo.clean.AnalyticsComponentProvider
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.data.event.BuyEventDao
import com.zenrizo.clean.data.event.BuySessionEntity
import com.zenrizo.clean.data.event.BuyURLEntity
import com.zenrizo.clean.event.api.PurchaseLeadRepository
import com.b21.http.data.base.net.NoAuthTokenException
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.threeten.bp.Instant

class CheckWebSessionsWorker(
    context: Context,
    workerParams: WorkerParameters
): Worker(context, workerParams) {

    @Inject lateinit var eventDao: BuyEventDao
    @Inject lateinit var apiRepository: PurchaseLeadRepository
    @Inject lateinit var exceptionLogger: ExceptionLogger

    /**
     * Executes the call synchronously on the worker thread. The session is deleted only after a
     * successful response, so a failed session stays stored for the next run. A non-success
     * response, an IOException or a NoAuthTokenException all return false, but only the token
     * error is logged.
     */
    private fun submitSession(event: BuySessionEntity, navigationURLs: List<BuyURLEntity>): Boolean {
        val response = apiRepository.sendPurchaseLead(event.tagId, event.productId, navigationURLs)
        return try {
            if (response.execute().isSuccessful) {
                eventDao.deleteEvent(event)
                true
            } else {
                false
            }
        } catch (exception: IOException) {
            false
        } catch (exception: NoAuthTokenException) {
            exceptionLogger.logException(RuntimeException(exception))
            false
        }
    }

    override fun doWork(): Result {
        (applicationContext as AnalyticsComponentProvider).analyticsComponent().inject(this)
        var success = true
        // The cutoff must be present as an ISO-8601 string under EXTRA_INSTANT.
        val cutOffdate = Instant.parse(inputData.getString("EXTRA_INSTANT"))
        eventDao.findAll().forEach {
            // Only sessions strictly older than the cutoff are sent; newer ones are left for a
            // later run.
            if (it.timestamp.isBefore(cutOffdate)) {
                val allSubmittedSuccessfully = submitSession(it, eventDao.findNavigationURLsBySessionId(it.id))
                // One failed session marks the whole run as failed; later sessions are still sent
                success = success && allSubmittedSuccessfully
            }
        }
        return if (success)
            Result.success()
        else
            if (runAttemptCount > 2)
                Result.failure()
            else
                Result.retry()
    }

    companion object {
        fun createOneTimeRequest(instant: Instant): WorkRequest {
            return OneTimeWorkRequest.Builder(CheckWebSessionsWorker::class.java)
                .setInputData(buildInstantData(instant))
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        }

        /**
         * This is a one-time request despite its name. The cutoff is fixed when the request is
         * built, so a request built at 12:00 runs no earlier than 13:00 and sends only sessions
         * older than 11:00.
         */
        fun createPeriodicRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(CheckWebSessionsWorker::class.java)
                .setInputData(buildInstantData(Instant.now().minus(1, org.threeten.bp.temporal.ChronoUnit.HOURS)))
                .setInitialDelay(1, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("CheckWebSessionsWorker")
                .build()
        }

        private fun buildInstantData(instant: Instant): Data {
            val builder = Data.Builder()
            builder.put("EXTRA_INSTANT", instant.toString())
            return builder.build()
        }
    }
}
