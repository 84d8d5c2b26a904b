/*
 * Keeps each A/B test flag as a boolean in SharedPreferences under the test's toString() key, and
 * reads false when nothing is stored. Reads go through an RxSharedPreferences wrapper over the
 * same preferences, so observers see values saved here.
 */
package com.b21.commons.abtest.data

import android.content.SharedPreferences
import app.abtest.AbTest
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable

open class ABTestLocalStorageRepository(
    private val preferences: SharedPreferences
) {

    private var rxPreferences = RxSharedPreferences.create(preferences)


    open fun isAbTestActive(abTest: AbTest): Observable<Boolean> {
        return rxPreferences.getBoolean(abTest.toString(), false)
            .asObservable()
    }

    open fun saveAbTest(abTest: AbTest, value: Boolean) {
        preferences.edit()
            .putBoolean(abTest.toString(), value)
            .apply()
    }

}
