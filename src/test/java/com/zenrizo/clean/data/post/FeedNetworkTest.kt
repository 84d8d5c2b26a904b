package com.zenrizo.clean.data.post

import app.network.ApiEndpoints
import app.network.NetworkModule
import backendstub.Backend
import com.zenrizo.clean.data.DataNetwork
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** The for-you feed, from the userline API repository through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedNetworkTest {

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

    @Test
    fun theForYouFeedListsSeededPosts() {
        val retrofit = DataNetwork.retrofit(base, "alice", "correct-horse-1")
        val repository = UserlineApiRepository(retrofit.create(UserlineRestApi::class.java),
            retrofit.create(PostRestApi::class.java), retrofit.create(ClosetRestApi::class.java), NetworkModule.provideMoshi())
        val posts = (repository.feedForYou().blockingGet() as Result.Right).value.data
        assertTrue(posts.isNotEmpty())
    }
}
