package app.abtest

import app.model.Response
import io.reactivex.Observable
import io.reactivex.Single

interface AbTestRepository {

    fun saveAbTest(abTest: AbTest, isActive: Boolean)

    /**
     * Callers read only the first emitted value, either as a Single or blocking.
     */
    fun isAbTestActive(abTest: AbTest): Observable<Boolean>

    /**
     * Gets the status of all AB tests
     *
     * @param userId id of the user
     * @param countryCode country code
     */
    fun getABTestsInfo(userId: String, countryCode: String): Single<Response<ABTestsInfo, Boolean>>
}
