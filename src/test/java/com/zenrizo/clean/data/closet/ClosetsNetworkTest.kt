/*
 * Runs ClosetsApiRepository against a live Backend over HTTP, with a Retrofit client that
 * DataNetwork builds from a user name and password, and blocks on each Rx result. The first test
 * creates a closet, adds a tag to it, and checks that the closet's saved flag in that tag's list
 * turns on and then off again after removal. The second test expects creation under user id "2" to
 * come back as a failed response with no payload.
 */
package com.zenrizo.clean.data.closet

import app.network.ApiEndpoints
import backendstub.Backend
import com.zenrizo.clean.data.DataNetwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** Closets, from the API repository through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClosetsNetworkTest {

    private lateinit var base: String

    @Before
    fun start() {
        // Backend.start returns the base URL. The same URL is published under
        // ApiEndpoints.PROPERTY so any code reading that property reaches this server.
        base = Backend.start(0)
        System.setProperty(ApiEndpoints.PROPERTY, base)
    }

    @After
    fun stop() {
        Backend.stop()
        // The property is cleared after the stop so a later test does not pick up the URL of a
        // stopped server.
        System.clearProperty(ApiEndpoints.PROPERTY)
    }

    /**
     * Each call builds a new repository over its own Retrofit client. The default arguments are
     * the account every closet call here is made as.
     */
    private fun repository(user: String = "alice", password: String = "correct-horse-1") =
        ClosetsApiRepository(DataNetwork.retrofit(base, user, password).create(ClosetsRestApi::class.java))

    @Test
    fun aNewClosetSavesATagAndShowsItSavedForThatTag() {
        val created = repository().createCloset("1", false, "Shoes").blockingGet()
        assertTrue(created.responseState)
        val closet = created.payload!!
        assertEquals("Shoes", closet.title)
        assertEquals(Result.Right(Unit), repository().addClosetTag("201", "302", closet.id).blockingGet())
        val forTag = repository().getClosetsForTag("302").blockingGet().payload!!.data
        // single throws unless exactly one closet in the tag's list has the new id, so a duplicate
        // or missing entry also fails the test.
        assertTrue(forTag.single { it.id == closet.id }.isSaved)
        assertTrue(repository().removeClosetTag("201", "302", closet.id).blockingGet().responseState)
        assertFalse(repository().getClosetsForTag("302").blockingGet().payload!!.data.single { it.id == closet.id }.isSaved)
    }

    @Test
    fun aClosetIsNotMadeForSomeoneElse() {
        val refused = repository().createCloset("2", false, "Not mine").blockingGet()
        assertFalse(refused.responseState)
        assertEquals(null, refused.payload)
    }
}
