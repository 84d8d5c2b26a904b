/*
 * Each test starts the backend stub and points ApiEndpoints at it. It then builds a CaptionFeature
 * that publishes through the real publish repositories and Retrofit client. Users, hashtags, the
 * collaboration store and analytics are fakes. Both schedulers are trampoline, so each intent is
 * handled before accept returns and the collected states can be checked at once. Three fields
 * record what leaves the feature: values handed to the repository's second consumer, values passed
 * to showPublishedPost, and the number of incrementPublishedTimes calls.
 */
package app.caption

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.analytics2.AppsFlyerWrapper
import app.analytics2.EventLogger
import app.analytics2.TaggingEventTracker
import app.brands.AllBrandsUseCase
import app.brands.BrandRepository
import app.brands.PrefixSearchUseCase
import app.brands.UserBrandsUseCase
import app.hashtags.HashtagGroup
import app.media2.UriParser
import app.model.Page
import app.model.Response
import app.network.ApiEndpoints
import app.popup.BrandsCollaborationPopUpHelper
import app.profiles.Gender
import app.user.settings.UserInfo
import app.user.settings.UserInfoRetriever
import app.user.settings.UserInfoUseCase
import app.user.settings.UserRepository
import backendstub.Backend
import brands.BrandsCollaborationStore
import com.b21.feature.publish.data.publish.PublishApiRepository
import com.b21.feature.publish.data.publish.PublishDataRepository
import com.b21.feature.publish.data.publish.PublishRestApi
import com.b21.feature.publish.presentation.publish.CreatePostUseCase
import com.zenrizo.clean.data.DataNetwork
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import model.hashtag.Hashtag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pc.PostCreate
import postcreate.PostCreateNavigator
import publish.post.EditPostUseCase
import publish.post.EditTag
import publish.post.UploadImageUseCase
import result.Result
import java.io.File
import java.lang.reflect.Proxy

/** Publishing from the caption screen: the caption store through the use cases to the backend. */
@RunWith(RobolectricTestRunner::class)
class CaptionFeatureTest {

    /**
     * Builds a dynamic proxy for interface T in which every call, whatever its method, is answered
     * by answer from the method name and arguments. Returning null suits methods with Unit or
     * object results, but a method with a primitive result would throw on null.
     */
    private inline fun <reified T> only(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private lateinit var base: String
    /**
     * Filled by the publish repository's second Consumer. The first consumer's values are dropped.
     */
    private val created = mutableListOf<String>()
    /**
     * Filled by showPublishedPost, so the first test can check that the navigator got exactly what
     * the repository produced.
     */
    private val drafts = mutableListOf<String>()
    private var published = 0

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

    /**
     * Fake hashtag source: one group "Summer" holding "beach", one popular hashtag "sun", and no
     * search suggestions.
     */
    private val hashtags = object : BrandRepository {
        override fun getBrandsByCountry(countryCode: String, gender: Gender) =
            Flowable.just<Result<Throwable, Page<List<HashtagGroup>>>>(
                Result.Right(Page(listOf(HashtagGroup("g1", "Summer", "", null, listOf("beach"))), null, null)))
        override fun getPopularBrands() = Flowable.just<Result<Throwable, List<Hashtag>>>(Result.Right(listOf(Hashtag("sun", 3, null))))
        override fun searchSuggestions(prefix: String) = Flowable.just<Result<Throwable, List<Hashtag>>>(Result.Right(emptyList()))
    }

    private fun presenter(postCreate: PostCreate): CaptionFeature {
        val repository = PublishDataRepository(
            PublishApiRepository(
                ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver,
                DataNetwork.retrofit(base, "alice", "correct-horse-1").create(PublishRestApi::class.java)
            ),
            Consumer { }, Consumer { created += it }, Schedulers.trampoline()
        )
        // Only userInfo answers, with a female user in ES. Any other call returns null.
        val user = only<UserRepository> { name, _ ->
            if (name == "userInfo") Flowable.just(Response(UserInfo(Gender.FEMALE, null, "ES"), true)) else null
        }
        // Counts incrementPublishedTimes calls. Every method returns null.
        val store = only<BrandsCollaborationStore> { name, _ -> if (name == "incrementPublishedTimes") published++; null }
        val navigator = object : PostCreateNavigator {
            override fun showPublishedPost(secret: String) { drafts += secret }
            override fun showMain() {}
            override fun showProductPicker(message: Int) {}
            override fun showCapturedImage(requestCode: Int, capturedImageUri: Uri, captureImageFile: File) {}
        }
        // Arguments follow CaptionFeature's constructor order. The two trampoline schedulers run
        // work on the calling thread.
        return CaptionFeature(
            UserBrandsUseCase(hashtags, UserInfoRetriever(UserInfoUseCase(user), ExceptionLogger())),
            PrefixSearchUseCase(hashtags),
            AllBrandsUseCase(hashtags),
            EditPostUseCase(repository),
            UploadImageUseCase(repository),
            CreatePostUseCase(repository),
            BrandsCollaborationPopUpHelper(store),
            TaggingEventTracker(only<EventLogger> { _, _ -> null }, only<AppsFlyerWrapper> { _, _ -> null }),
            postCreate,
            UriParser(),
            navigator,
            Schedulers.trampoline(),
            Schedulers.trampoline()
        )
    }

    @Test
    fun aQuickHashtagIsAddedAndThePostIsPublished() {
        // A three-byte temp file gives the upload a readable image URI.
        val image = Uri.fromFile(File.createTempFile("look", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }).toString()
        val tag = EditTag(posX = 0.5f, posY = 0.4f, colorId = "1", productId = "100")
        val presenter = presenter(PostCreate(null, image, "My look", listOf(tag)))
        val states = mutableListOf<CaptionState>()
        // The assertions below read states.last() right after subscribing. They rely on the
        // trampoline schedulers having already finished loading the hashtags.
        Observable.wrap(presenter).subscribe { states += it }

        // The recent hashtags join the first group, and the post's image and caption are shown.
        assertEquals(listOf("beach", "sun"), states.last().hashtagGroups[0].hashtags)
        assertEquals(image, states.last().imagePath)

        // Clicking a hashtag appends it to the caption after a space.
        presenter.accept(CaptionIntent.ClickHashtag("#beach"))
        assertEquals("My look #beach", states.last().caption)

        presenter.accept(CaptionIntent.ClickBack)
        // ClickBack publishes. Exactly one value reaches the repository's consumer, the navigator
        // gets that same list, and the collaboration store counts one publication.
        assertEquals(created, drafts)
        assertEquals(1, created.size)
        assertEquals(1, published)
    }

    @Test
    fun aRefusedCaptionStopsLoadingAndStaysOnTheScreen() {
        val image = Uri.fromFile(File.createTempFile("look", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }).toString()
        // The caption holds #followback, which the backend stub is expected to refuse.
        val presenter = presenter(PostCreate(null, image, "Follow me #followback", emptyList()))
        val states = mutableListOf<CaptionState>()
        Observable.wrap(presenter).subscribe { states += it }

        presenter.accept(CaptionIntent.ClickBack)
        // Nothing is created, shown or counted when publishing is refused.
        assertTrue(created.isEmpty() && drafts.isEmpty())
        assertEquals(0, published)
        // The refusal must still end the loading state.
        assertFalse(states.last().isLoading)
    }
}
