/*
 * Shows a swipeable pager of image URLs passed in the intent, opening at a given position. Tabs
 * are attached only when there is more than one image. Back presses and the adapter's callback
 * both go through `close`, which plays the shared-element exit transition only when the pager is
 * still on the starting image.
 */
package com.zenrizo.clean.presentation.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.zenrizo.R
import app.base2.BaseComponentActivity
import bindings.bindView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import productimages.ProductImagesAdapter

class ImageActivity : BaseComponentActivity() {

    private val viewPager: ViewPager2 by bindView<ViewPager2>(R.id.viewPager)

    private val tabLayout: TabLayout by bindView<TabLayout>(R.id.tabLayout)

    /**
     * Holds the position the pager was opened at, or the one restored after recreation.
     */
    private var currentPosition: Int = 0

    // The exit transition only runs while the pager still shows the starting image.
    private fun close() {
        if (currentPosition != viewPager.currentItem) {
            finish()
        } else {
            finishAfterTransition()
        }
    }

    override fun onBackPressed() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityImage)

        val images = intent.getStringArrayListExtra(EXTRA_IMAGES)!!

        // A saved state takes precedence over the intent. Because `onSaveInstanceState` stores the
        // current item, after recreation that item becomes the new starting image for `close`.
        currentPosition = savedInstanceState?.getInt(EXTRA_POSITION, 0)
            ?: intent.getIntExtra(EXTRA_POSITION, 0)

        // Every adapter callback ends in `close`, so it follows the same transition rule as the
        // back button.
        viewPager.adapter = ProductImagesAdapter(baseContext, images, Glide.with(this)) { close() }

        if (images.size > 1) {
            // The empty configuration lambda leaves every tab without text or an icon.
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
        }

        // The position is set after the adapter, so the pager has pages to move to.
        viewPager.currentItem = currentPosition
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_POSITION, viewPager.currentItem)
    }

    companion object ImageIntentFactory {

        private const val EXTRA_IMAGES = "EXTRA_IMAGES"

        private const val EXTRA_POSITION = "EXTRA_POSITION"

        fun newIntent(context: Context, imagesUrls: List<String>, position: Int): Intent {
            return Intent(context, ImageActivity::class.java).apply {
                // The list is copied into an `ArrayList`, as `putStringArrayListExtra` requires.
                putStringArrayListExtra(EXTRA_IMAGES, ArrayList(imagesUrls))
                putExtra(EXTRA_POSITION, position)
            }
        }

    }

}
