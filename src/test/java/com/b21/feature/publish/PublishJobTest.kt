/*
 * Drives the publishing screens under Robolectric: picking a source, cropping, tagging, picking a
 * product, making a do-it-yourself product and writing the caption. Screens started for a result
 * are not opened for the test. It reads each recorded IntentForResult, opens the target with open,
 * and hands the result back with back. pickFromLibrary walks from the main screen to the crop
 * request and is shared by two tests. Every action is followed by HostRunner.settle, and the
 * outcome is checked both on screen and in Backend.store().
 */
package com.b21.feature.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.Backend
import backendstub.Held
import com.b21.feature.cropimage.presentation.CroppingActivity
import com.b21.feature.publish.presentation.caption.CaptionActivity
import com.b21.feature.publish.presentation.publish.SelectPublishSourceActivity
import com.b21.feature.publish.presentation.publish.TaggingActivity
import com.google.android.material.tabs.TabLayout
import com.zenrizo.HostRunner
import com.zenrizo.MediaStoreStandIn
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.base.control.InputBox
import com.zenrizo.clean.presentation.feed.FeedTabsAdapter
import com.zenrizo.clean.presentation.post.widget.TagView
import com.zenrizo.clean.presentation.share.SearchProductOnWebActivity
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfActivity
import com.zenrizo.clean.presentation.tagging.SelectCategoryActivity
import com.zenrizo.clean.presentation.tagging.SelectItemActivity
import com.zenrizo.clean.presentation.tagging.SelectProductActivity
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikActivity
import com.zenrizo.withRxErrors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import java.io.File
import java.time.Duration

/** Publishing a post: source, crop, tagging, product picker, do-it-yourself product, caption. */
@RunWith(HostRunner::class)
class PublishJobTest {
    /**
     * A getter, so the application is read again on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a 60 by 80 pixel bitmap as a JPEG at quality 90 into a new temp file. Each call makes
     * a different file, and pickFromLibrary makes two: one for the media store and one for the
     * gallery result.
     */
    private fun photo(): File = File.createTempFile("look", ".jpg").apply {
        outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * setup() takes the activity through creation to a resumed, visible state. settle then lets
     * that start-up work finish before the caller touches any view.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().get().also { HostRunner.settle() }

    /**
     * Searches depth first and returns the first TextView whose whole text equals text, or null if
     * none does.
     */
    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row that shows [text]: the nearest view around it that takes clicks. */
    private fun tap(a: Activity, text: String) {
        // The !! fails the test at once when no TextView shows text.
        var v: View = find(a.window.decorView, text)!!
        // Labels usually sit inside a clickable row, so the walk climbs parent by parent until it
        // reaches a view with a click listener.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick(); HostRunner.settle()
    }

    /** Hands [from]'s result back to [to], which started it with [request]. */
    private fun back(from: Activity, to: Activity, request: IntentForResult) {
        // Passing the original request intent lets the shadow match it to the request code that to
        // used. The code and data are whatever from set with setResult.
        shadowOf(to).receiveResult(request.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent); HostRunner.settle()
    }

    /** The main screen's publish action, the library tab and its "pick image" row: the crop request. */
    private fun pickFromLibrary(): Pair<SelectPublishSourceActivity, IntentForResult> {
        // Session.signIn() returns the intent that opens the signed-in main screen.
        val main = open(MainActivity::class.java, Session.signIn()!!)
        main.findViewById<View>(com.zenrizo.R.id.navigation_action)!!.performClick()
        // Started activities are drained until the source screen turns up. Any started before it
        // are dropped.
        val source = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component!!.className == SelectPublishSourceActivity::class.java.name }
        // The read permission and a photo in the media store are set up before the source screen
        // opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        MediaStoreStandIn.install(photo(), "Camera")
        val a = open(SelectPublishSourceActivity::class.java, source)
        // The tab at index 1 is the library tab.
        a.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.performClick(); HostRunner.settle()
        tap(a, a.getString(R.string.pick_image))
        // The pick-image row starts a gallery request. It is answered with RESULT_OK and the Uri
        // of a second photo file.
        val gallery = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo()))); HostRunner.settle()
        // Once the gallery result arrives, the next request the source screen starts is the crop.
        return a to shadowOf(a).nextStartedActivityForResult
    }

    @Test
    fun thePublishActionOpensTheSourcesAndALibraryPhotoGoesToTheCrop() {
        val (_, crop) = pickFromLibrary()
        assertEquals(CroppingActivity::class.java.name, crop.intent.component!!.className)
    }

    @Test
    fun theCroppedPhotoGoesOnToTagging() {
        val (source, request) = pickFromLibrary()
        val crop = open(CroppingActivity::class.java, request.intent)
        // The next button sets the crop's result. Handing that result back to the source screen
        // makes it start tagging as a plain start, which is why nextStartedActivity is read rather
        // than a for-result request.
        crop.findViewById<View>(R.id.nextButton)!!.performClick(); HostRunner.settle()
        back(crop, source, request)
        assertEquals(TaggingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTapOnThePhotoUploadsItAndAsksForTheProduct() {
        Session.signIn()
        val a = open(TaggingActivity::class.java, TaggingActivity.newImageIntent(app, Uri.fromFile(photo()), 0.75f, ""))
        val photo = a.findViewById<View>(R.id.tagging_view)!!
        // The media count is taken before the tap, so the check afterwards proves exactly one
        // upload.
        val uploaded = Backend.store().media.size
        val t = android.os.SystemClock.uptimeMillis()
        // A DOWN and an UP at the same point, 50 ms apart, form a tap at the middle of the width
        // and a third of the way down the photo.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, photo.width / 2f, photo.height / 3f, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, photo.width / 2f, photo.height / 3f, 0))
        // Fifteen rounds advance the main looper's clock by 1.5 s in total. The 20 ms real sleep
        // in each round gives work on other threads time to post back before the final settle.
        repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        HostRunner.settle()
        assertEquals(SelectProductActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
        assertEquals(uploaded + 1, Backend.store().media.size)
    }

    @Test
    fun brandThenCategoryThenItemReturnsTheProductToTag() {
        Session.signIn()
        val pick = open(SelectProductActivity::class.java, SelectProductActivity.createIntent(app))
        // Focusing the field starts the brand picker for a result instead of letting the user
        // type.
        pick.findViewById<View>(com.zenrizo.R.id.field)!!.requestFocus(); HostRunner.settle()
        val brandRequest = shadowOf(pick).nextStartedActivityForResult
        val brands = open(PelvaVikActivity::class.java, brandRequest.intent)
        // The search control is a container. The text is set on the EditText inside it.
        brands.findViewById<ViewGroup>(com.zenrizo.R.id.editTextSearch)!!.findViewById<EditText>(com.zenrizo.R.id.editText)!!.setText("North")
        // Ten rounds, one second of looper time, let the delayed search run before the result row
        // is tapped.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        HostRunner.settle()
        tap(brands, "Northwind")
        val categoryRequest = shadowOf(brands).nextStartedActivityForResult
        val categories = open(SelectCategoryActivity::class.java, categoryRequest.intent)
        tap(categories, "Clothing")
        val itemRequest = shadowOf(categories).nextStartedActivityForResult
        val items = open(SelectItemActivity::class.java, itemRequest.intent)
        val row = items.findViewById<ViewGroup>(com.zenrizo.R.id.result)!!.getChildAt(0)
        // The first result's name is read before tagging, so the returned product can be compared
        // with what the user saw.
        val name = row.findViewById<TextView>(com.zenrizo.R.id.productName)!!.text.toString()
        row.findViewById<View>(com.zenrizo.R.id.tagButton)!!.performClick()
        HostRunner.settle()
        // Results travel back in the reverse order of the starts. Each screen receives the result
        // of the one it started and then sets its own, ending at the product picker.
        back(items, categories, itemRequest)
        back(categories, brands, categoryRequest)
        back(brands, pick, brandRequest)
        // The chosen product comes back as a parcelable under "extra_product".
        val product = shadowOf(pick).resultIntent.getParcelableExtra<app.share.model.Product>("extra_product")!!
        assertEquals(name, product.name)
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
    }

    @Test
    fun theRecentItemsRowShowsATileAlsoForAnItemWithoutImages() {
        withRxErrors { errors ->
            Session.signIn()
            // The held user gets a product without images before the picker opens. Each of the
            // user's newins must then get a tile, with no Rx error raised while the tiles bind.
            Held.productWithoutImages("alice", "Wool hat")
            val pick = open(SelectProductActivity::class.java, SelectProductActivity.createIntent(app))
            val row = pick.findViewById<View>(com.zenrizo.R.id.recent_items_view)!!
                .findViewById<RecyclerView>(com.zenrizo.R.id.item_similar_products_recycler_view)!!
            assertEquals(listOf<Throwable>(), errors)
            assertEquals(Held.user("alice").newins.size, row.adapter?.itemCount)
        }
    }

    @Test
    fun aProductPageUnknownToTheCatalogBecomesADoItYourselfProduct() {
        Session.signIn()
        val web = open(SearchProductOnWebActivity::class.java,
            SearchProductOnWebActivity.createIntent(app, "10", "Northwind", "https://northwind.example/p/wool-hat"))
        // The button starts the do-it-yourself screen for a result, and the request is opened by
        // hand.
        web.findViewById<View>(com.zenrizo.R.id.button)!!.performClick(); HostRunner.settle()
        val request = shadowOf(web).nextStartedActivityForResult
        val diy = open(DoItYourselfActivity::class.java, request.intent)
        // The product name is filled in from the web page before the user types anything.
        assertEquals("Wool hat", diy.findViewById<InputBox>(com.zenrizo.R.id.product_name_input)!!.text)
        diy.findViewById<InputBox>(com.zenrizo.R.id.product_price_input)!!.setText("25")
        HostRunner.settle()
        diy.findViewById<View>(com.zenrizo.R.id.share_tag_it_do_it_yourself)!!.performClick(); HostRunner.settle()
        // The price typed as "25" is stored as 25.0 on the new product.
        assertTrue(Backend.store().products.values.any { it.name == "Wool hat" && it.price == 25.0 })
        // Handing the do-it-yourself result back makes the web screen finish with RESULT_OK.
        back(diy, web, request)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        assertTrue(web.isFinishing)
    }

    @Test
    fun theCaptionIsPublishedWithItsTagsAndTheMainScreenShowsThem() {
        // The controller is kept instead of the activity so that newIntent can deliver the later
        // intent to the screen that is already running.
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().also { HostRunner.settle() }
        // The tags carry product ids "100" and "103" as strings. The stored post must hold them as
        // the numbers 100 and 103, in the same order.
        val tags = listOf(publish.post.EditTag(posX = 0.5f, posY = 0.4f, colorId = "1", productId = "100"),
            publish.post.EditTag(posX = 0.3f, posY = 0.7f, colorId = "2", productId = "103"))
        val a = open(CaptionActivity::class.java, CaptionActivity.createIntent(app, pc.PostCreate(null, Uri.fromFile(photo()).toString(), "", tags)))
        a.findViewById<EditText>(com.zenrizo.R.id.publishCaptionCaption)!!.setText("My look #summer"); HostRunner.settle()
        a.findViewById<View>(com.zenrizo.R.id.publishCaptionSave)!!.performClick(); HostRunner.settle()
        // The newest post is read as the last entry of the store's post values.
        val post = Backend.store().posts.values.last()
        assertEquals("My look #summer", post.caption)
        assertEquals(listOf(100L, 103L), post.tags.map { it.productId })
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The running main screen gets the Intent and shows the new post first in Following with each tag once, also when it is shown again.
        main.newIntent(next); HostRunner.settle()
        // The Following page is found by the view tag built from the adapter's class name and
        // position 0.
        val page = main.get().findViewById<ViewGroup>(com.zenrizo.R.id.viewPager)!!
            .findViewWithTag<View>("${FeedTabsAdapter::class.java.canonicalName}.position: 0")
        val list = page.findViewById<RecyclerView>(com.zenrizo.R.id.recyclerView)!!
        // Children of the tag view from index 1 onward are the tags, each keeping its id under
        // tagIdKey. The child at index 0 is skipped.
        fun tagView() = list.getChildAt(0).findViewById<TagView>(com.zenrizo.R.id.tagView)!!
        fun shown() = tagView().let { v -> (1 until v.childCount).map { v.getChildAt(it).getTag(com.zenrizo.R.id.tagIdKey) } }
        assertEquals(post.tags.map { "${it.id}" }, shown())
        // Rebinding the first row must give the same tag ids, so a second bind does not add the
        // tags again.
        list.adapter!!.notifyItemChanged(0); HostRunner.settle()
        assertEquals(post.tags.map { "${it.id}" }, shown())
        // Tapping the first tag opens the pager of tagged products on the same page.
        tagView().getChildAt(1).performClick(); HostRunner.settle()
        assertEquals(View.VISIBLE, page.findViewById<View>(com.zenrizo.R.id.tagsViewPager)!!.visibility)
    }
}
