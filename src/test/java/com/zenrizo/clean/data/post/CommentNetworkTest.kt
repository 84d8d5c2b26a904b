/*
 * Checks that CommentDataRepository reports a post Backend does not know as a failure carrying no
 * page. The repository gets a PagesSeed that loads comment pages by URL through
 * PostApiRepository.commentsUrl, plus one ExceptionLogger shared with the seed.
 */
package com.zenrizo.clean.data.post

import app.network.ApiEndpoints
import backendstub.Backend
import app.model.Page
import com.zenrizo.clean.data.DataNetwork
import com.zenrizo.clean.data.base.PagesSeed
import com.zenrizo.clean.data.base.net.ExceptionLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import userline.data.Comment

/** Comments on a post, from the comment repository through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommentNetworkTest {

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

    private fun repository(): CommentDataRepository {
        val api = PostApiRepository(DataNetwork.retrofit(base, "alice", "correct-horse-1").create(PostRestApi::class.java))
        val logger = ExceptionLogger()
        // url!! throws if the seed ever passes a null URL, and map { it } passes each value
        // through unchanged.
        return CommentDataRepository(CommentObservableFactory(), api, PagesSeed<Page<List<Comment>>?, Boolean>({ url -> api.commentsUrl(url!!).map { it } }, logger), logger)
    }

    @Test
    fun theCommentsOfAnUnknownPostAreAFailureWithoutData() {
        // The result destructures as the page, then the success flag. For an id of 999999 the test
        // expects the flag false and no page at all.
        val (page, ok) = repository().getInitialComments("999999").blockingGet()
        assertFalse(ok)
        assertEquals(null, page)
    }
}
