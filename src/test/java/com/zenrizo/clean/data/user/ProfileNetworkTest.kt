/*
 * Loads profiles through ProfileDataRepository, backed by UserApiRepository and Backend and signed
 * in with a test account. Every extra stream passed to the repository and to
 * ProfileObservableFactory is Observable.never or Flowable.never. Only the network result can
 * therefore make up the first emission the tests read. A known username yields Result.Right
 * holding that user, and an unknown one yields Result.Left.
 */
package com.zenrizo.clean.data.user

import app.network.ApiEndpoints
import backendstub.Backend
import com.zenrizo.clean.data.DataNetwork
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Flowable
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** A user's profile, from the profile repository through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileNetworkTest {

    private lateinit var base: String

    @Before
    fun start() {
        base = Backend.start(0)
        System.setProperty(ApiEndpoints.PROPERTY, base)
    }

    @After
    fun stop() {
        Backend.stop()
        System.clearProperty(ApiEndpoints.PROPERTY)
    }

    private fun repository(): ProfileDataRepository {
        val retrofit = DataNetwork.retrofit(base, "alice", "correct-horse-1")
        val api = UserApiRepository(retrofit.create(UserRestApi::class.java))
        // Every call to repository() builds all of its parts anew, including the Cache and the
        // Retrofit client.
        return ProfileDataRepository(Cache(4), api, ProfileObservableFactory(Observable.never(), Flowable.never(), Observable.never()),
            ExpirationTimer.Factory(), ExceptionLogger(), Observable.never())
    }

    @Test
    fun aProfileShowsItsUser() {
        // The cast fails the test if the first emission is a Result.Left.
        val profile = (repository().profile("bruno").blockingFirst() as Result.Right).value
        assertEquals("bruno", profile.user.username)
    }

    @Test
    fun anUnknownUserIsAFailure() {
        assertTrue(repository().profile("nobody-here").blockingFirst() is Result.Left)
    }
}
