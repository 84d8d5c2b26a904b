/*
 * Fetches feature flags from the network and reads or writes per-test booleans kept in local
 * storage. Network errors never reach callers: they are logged and replaced by a Response with no
 * data and false.
 */
package com.b21.commons.abtest.data

import app.abtest.AbTest
import app.abtest.AbTestRepository
import app.abtest.ABTestsInfo
import app.model.Response
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.Single

class ABTestDataRepository(
    private val apiRepository: ABTestApiRepository,
    private val persistanceRepository: ABTestLocalStorageRepository,
    private val exceptionLogger: ExceptionLogger
) : AbTestRepository {

    override fun getABTestsInfo(userId: String, countryCode: String): Single<Response<ABTestsInfo, Boolean>> =
            apiRepository.getABTestsInfo(userId, countryCode)
                .onErrorReturn {
                    exceptionLogger.logException(RuntimeException(it))
                    Response(
                        null,
                        false
                    )
                }

    /**
     * Repeated equal values are dropped. replay(1) with refCount lets the subscribers of one
     * returned stream share a single preference subscription, and a late subscriber gets the
     * latest value at once.
     */
    override fun isAbTestActive(abTest: AbTest) =
            persistanceRepository.isAbTestActive(abTest)
                .toFlowable(BackpressureStrategy.LATEST)
                .distinctUntilChanged()
                .replay(1)
                .refCount().toObservable()

    override fun saveAbTest(abTest: AbTest, value: Boolean) {
        persistanceRepository.saveAbTest(abTest, value)
    }
}
