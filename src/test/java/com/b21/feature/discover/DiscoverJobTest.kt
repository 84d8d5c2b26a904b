/*
 * Drives the Discover tab of a real MainActivity with a signed-in session and reads what is shown
 * by walking the view tree. A move to another screen is followed by taking the next started intent
 * from the Robolectric application shadow. That intent is either built into its own activity or
 * handed back to the main controller. settle advances the main looper clock in small steps while
 * also sleeping, so posted work, debounces and background results can land between steps. Filter
 * tests open FiltersPostActivity, pick sections, optionally drag the price bar, apply, and count
 * the posts in the result list.
 */
package com.b21.feature.discover

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.Backend
import backendstub.Store
import com.b21.feature.filterpostsections.presentation.FiltersPostActivity
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.google.android.material.tabs.TabLayout
import com.zenrizo.HostRunner
import java.time.Duration
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.base.control.ClearableEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Discover tab of the main screen and the screens it opens, for a signed-in user. */
@RunWith(HostRunner::class)
class DiscoverJobTest {

    /**
     * Initialised as a field, so each test method, run on a new test instance, starts from a fresh
     * MainActivity taken through setup.
     */
    private val main: ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Session.signIn()).setup()

    /** As HostRunner.settle, with the main clock moving on, so that layout passes and debounces run. */
    private fun settle() = repeat(20) {
        // Twenty rounds of 50 ms of main-looper time plus 50 ms of real time, about one second of
        // each; the real sleep lets work on other threads finish and post back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /**
     * Taps the Discover bottom navigation item and returns the whole window, since the tab's
     * content is then looked up from the decor view.
     */
    private fun discover(): View {
        main.get().findViewById<View>(R.id.navigation_discover)!!.performClick()
        settle()
        return main.get().window.decorView
    }

    /**
     * Only shown TextViews count, via isShown, so hidden text elsewhere in the window cannot
     * satisfy the contains checks.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /**
     * Exact text match in depth-first order; it returns the TextView itself, which callers climb
     * to its parent or containing item to click.
     */
    private fun find(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /** The filters screen that a filter button of the Discover tab opens. */
    private fun openFilters(button: Int): FiltersPostActivity {
        discover().findViewById<View>(button)!!.performClick()
        settle()
        // The filter button starts another activity, so its intent is read from the application
        // shadow and the filters screen is built separately.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(FiltersPostActivity::class.java, next).setup().get().also { settle() }
    }

    /** Applies the filters: the main screen shows the filtered posts. */
    private fun applyFilters(filters: FiltersPostActivity): View {
        filters.findViewById<View>(R.id.button)!!.performClick()
        settle()
        // Applying starts the main activity again; passing that intent through newIntent keeps the
        // same MainActivity instance, whose screen container then holds the results.
        main.newIntent(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        settle()
        return main.get().findViewById(R.id.screen)!!
    }

    @Test
    fun theDiscoverTabShowsTheBackendsUsersAndHighlights() {
        val screen = texts(discover())
        assertTrue(screen.toString(), screen.contains("dani"))
        assertTrue(screen.contains(RuntimeEnvironment.getApplication().getString(R.string.Newins_Page_Header)))
    }

    @Test
    fun searchingUsersShowsTheMatchingOnes() {
        find(discover(), "Discover all")!!.performClick()
        settle()
        main.get().findViewById<ClearableEditText>(R.id.search)!!.setText("car")
        settle()
        val found = texts(main.get().window.decorView)
        assertTrue(found.toString(), found.contains("carla"))
        assertFalse(found.contains("dani"))
    }

    @Test
    fun newInsShowTheProductsOfTheLastDays() {
        discover().findViewById<View>(R.id.newIns)!!.performClick()
        settle()
        val products = texts(main.get().window.decorView)
        assertTrue(products.toString(), products.contains("Canvas tote"))
        assertFalse(products.contains("Wrap dress"))
    }

    @Test
    fun aSelectedBrandOfTheNewInsStaysSelectedWhenTheNextPageOfBrandsLoads() {
        val store = Backend.store()
        // Store keeps brands private, so reflection is used to add entries to it.
        @Suppress("UNCHECKED_CAST")
        val brands = Store::class.java.getDeclaredField("brands").apply { isAccessible = true }.get(store) as MutableMap<Long, Store.Brand>
        // 25 more brands with commission (the first ones by name), each with a product that is not new: the brands take two pages.
        for (i in 1..25) {
            // Zero-padded numbers make the names sort in numeric order, from A label 01 to A label
            // 25.
            brands[9000L + i] = Store.Brand().apply { id = 9000L + i; name = "A label %02d".format(i); commissionMin = 3f; commissionMax = 6f }
            // Each added brand gets one product, in its own id range apart from the brand ids.
            store.products[9100L + i] = Store.Product().apply { id = 9100L + i; brandId = 9000L + i; name = "Piece $i" }
        }
        discover().findViewById<View>(R.id.newIns)!!.performClick()
        settle()
        val list = main.get().findViewById<RecyclerView>(R.id.brandsFilter)!!
        // findContainingItemView climbs from the label to the row view the adapter bound, and that
        // row is what gets clicked.
        list.findContainingItemView(find(list, "A label 01")!!)!!.performClick()
        settle()
        // Scrolls to the last row so later pages of brands load; itemCount must then exceed 20.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle()
        assertTrue(list.adapter!!.itemCount > 20)
        // The no-results text still names the brand picked before the scroll, so the selection
        // survived the reload.
        assertEquals("No results for A label 01", main.get().findViewById<TextView>(R.id.noResults)!!.text.toString())
    }

    /** The products screen of the seed's products editorial, "Under 60" (the second of the carousel). */
    private fun editorialProducts(): RecyclerView {
        // findViewHolderForAdapterPosition returns null when that item is not bound, which the !!
        // turns into a failure.
        discover().findViewById<RecyclerView>(R.id.editorial_items)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        return main.get().findViewById(R.id.rvProducts)!!
    }

    @Test
    fun addingAnEditorialsProductToTheWishlistSaysItWasAdded() {
        editorialProducts().getChildAt(0).findViewById<View>(R.id.wishListIcon)!!.performClick()
        settle()
        assertTrue(find(main.get().window.decorView, "Added to your wishlist") != null)
    }

    @Test
    fun tappingAnEditorialsProductOpensTheProduct() {
        editorialProducts().getChildAt(0).findViewById<View>(R.id.image)!!.performClick()
        settle()
        // The product opens as a new TagDetailActivity, checked through the class name of the next
        // started intent rather than by building it.
        assertEquals(TagDetailActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun filteringPostsByABrandShowsItsPosts() {
        val filters = openFilters(R.id.brand)
        (find(filters.window.decorView, "Northwind")!!.parent as View).performClick()
        settle()
        val results = applyFilters(filters)
        // The result chips show just the chosen brand, and four posts match it.
        assertEquals(listOf("Northwind"), texts(results.findViewById<View>(R.id.filtersRv)!!))
        assertEquals(4, results.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    @Test
    fun filteringPostsByPriceShowsThoseUpToIt() {
        val filters = openFilters(R.id.price)
        // Two posts have a price up to 43.
        assertEquals(2, applyFilters(priceUpTo(filters, 43f)).findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    @Test
    fun filteringPostsByGenderOnlyShowsThoseOfThatGender() {
        val filters = openFilters(R.id.category)
        filters.findViewById<View>(R.id.gender_male)!!.performClick()
        settle()
        // Three posts tag a men's or unisex product (one of them alice's own); the unfiltered feed has four others.
        assertEquals(3, applyFilters(filters).findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    @Test
    fun filteringPostsByGenderAndPriceShowsThoseOfBoth() {
        val filters = openFilters(R.id.price)
        // Tab 0 is selected before tapping gender, and tab 2 before dragging the price bar.
        filters.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        settle()
        filters.findViewById<View>(R.id.gender_male)!!.performClick()
        settle()
        filters.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        // Of the posts up to 60 (3), one tags a men's or unisex product in that range.
        assertEquals(1, applyFilters(priceUpTo(filters, 60f)).findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    @Test
    fun filteringPostsByCategoryThenPriceShowsThoseOfBoth() {
        val filters = openFilters(R.id.category)
        (find(filters.window.decorView, "Clothing")!!.parent as View).performClick()
        settle()
        filters.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        val results = applyFilters(priceUpTo(filters, 30f))
        // The chips show the category and the price span; the lower end of 25 comes from the
        // loaded bounds, since the drag sets only the maximum.
        assertEquals(listOf("Clothing", "€25 - €30"), texts(results.findViewById<View>(R.id.filtersRv)!!))
        // Of the posts with clothing (4), one has a piece up to 30.
        assertEquals(1, results.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    /** Drags the top of the price bar (shown once the page loads its bounds; waited for, bounded) to max. */
    private fun priceUpTo(filters: FiltersPostActivity, max: Float): FiltersPostActivity {
        (1..10).firstNotNullOf { settle(); filters.findViewById<CrystalRangeSeekbar>(R.id.rangeBar)?.takeIf { it.isShown } }
            .setMaxStartValue(max).apply()
        // Settled after apply() so the new maximum reaches the screen before the caller presses
        // Apply.
        settle()
        return filters
    }
}
