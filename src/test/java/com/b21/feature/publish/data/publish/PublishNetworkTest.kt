/*
 * Publishes through the real data repository, the API repository and Retrofit against the backend
 * started for each test. The repository is built with two Consumers: the first records edited
 * posts and the second records the ids of created posts. Schedulers.trampoline runs its work on
 * the calling thread, so blockingGet returns at once. Each call yields a Result: Right holds the
 * value and Left holds the error, and the tests cast to whichever one they expect.
 */
package com.b21.feature.publish.data.publish

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.network.ApiEndpoints
import backendstub.Backend
import com.b21.feature.publish.domain.post.PublishPostException
import com.zenrizo.clean.data.DataNetwork
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import publish.post.EditTag
import result.Result
import userline.data.Post
import java.io.File

/** Publishing a post, from the data repository through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PublishNetworkTest {

    /**
     * The base URL that Backend.start returns, set in start before any repository is built.
     */
    private lateinit var base: String
    /**
     * JUnit makes a new instance for each test, so both lists start empty every time.
     */
    private val created = mutableListOf<String>()
    private val updated = mutableListOf<Post>()

    @Before
    fun start() {
        // The same base URL is written to the ApiEndpoints property and given to Retrofit, and
        // stop clears the property again.
        base = Backend.start(0)
        System.setProperty(ApiEndpoints.PROPERTY, base)
    }

    @After
    fun stop() {
        Backend.stop()
        System.clearProperty(ApiEndpoints.PROPERTY)
    }

    /**
     * Signs in through Retrofit with fixed test credentials and uses the content resolver to read
     * the image Uri.
     */
    private fun repository() = PublishDataRepository(
        PublishApiRepository(
            ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver,
            DataNetwork.retrofit(base, "alice", "correct-horse-1").create(PublishRestApi::class.java)
        ),
        Consumer { updated += it }, Consumer { created += it }, Schedulers.trampoline()
    )

    /**
     * A three-byte temp file named as a JPEG is enough to upload.
     */
    private fun image(): Uri = Uri.fromFile(File.createTempFile("look", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })

    @Test
    fun aPhotoIsUploadedOncePublishedWithATagAndEdited() {
        val repository = repository()
        val uri = image()
        val upload = repository.uploadImage(uri)
        // A second upload of the same Uri returns the same Single instance, so the image is sent
        // once.
        assertSame(upload, repository.uploadImage(uri))
        // The cast fails the test if the upload returned a Left.
        val token = (upload.blockingGet() as Result.Right).value
        val tag = EditTag(posX = 0.5f, posY = 0.4f, colorId = "1", productId = "100")
        val id = (repository.createPost(token, null, "My look #summer", listOf(tag)).blockingGet() as Result.Right).value
        // Creating the post reports its id to the created consumer exactly once.
        assertEquals(listOf(id), created)
        // Editing with an empty tag list returns the edited post and reports it to the updated
        // consumer.
        val post = (repository.editPost(id, "Still my look", emptyList()).blockingGet() as Result.Right).value
        assertEquals("Still my look", post.caption)
        assertEquals(listOf(post), updated)
    }

    @Test
    fun aBlacklistedHashtagIsRefusedAndNothingIsAnnounced() {
        val repository = repository()
        val token = (repository.uploadImage(image()).blockingGet() as Result.Right).value
        // The backend refuses this caption's hashtag, so the Single gives a Left holding
        // PublishPostException.Default and nothing reaches the created consumer.
        val refused = repository.createPost(token, null, "Follow me #followback", emptyList()).blockingGet()
        assertTrue((refused as Result.Left).value is PublishPostException.Default)
        assertTrue(created.isEmpty())
    }
}
