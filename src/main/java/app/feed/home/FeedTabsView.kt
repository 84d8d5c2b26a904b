/*
 * Shows a two-page feed in a ViewPager linked to a TabLayout, opening on page 1. Factory injects
 * component and refWatcher through the activity's injector builder before calling setUpViews. That
 * order matters because setUpViews needs component to build the adapter. Tab callbacks and
 * showPost reach pages through viewPager.getChildAt and cast them to FeedView. On detach, the view
 * is handed to refWatcher.watch.
 */
package app.feed.home

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import bindings.bindView
import com.zenrizo.clean.presentation.feed.FeedTabsAdapter
import com.zenrizo.clean.presentation.feed.FeedView
import com.google.android.material.tabs.TabLayout
import app.di2.ActivityUtilsProvider
import app.di2.AppComponent
import app.di3.ObjectWatcher
import logging.Logger
import com.zenrizo.R
import app.ui.factory.ViewFactory

class FeedTabsView(context: Context) : CoordinatorLayout(context) {
    private val viewPager: ViewPager by bindView(R.id.viewPager)
    private val tabLayout: TabLayout by bindView(R.id.tabLayout)
    /**
     * Both fields are set by injection in Factory.createView; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: AppComponent
    lateinit var refWatcher: ObjectWatcher
    fun setUpViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.feedTabsView, this, true)
        // The adapter's callback selects page 1, the same start page set just below.
        viewPager.setAdapter(FeedTabsAdapter(getContext(), component) {
            viewPager.setCurrentItem(1)
        })
        viewPager.setCurrentItem(1)
        // Linked after the adapter is set, so the tabs take their entries from the adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // passes the position of the changed tab to the first page
            override fun onTabSelected(tab: TabLayout.Tab) {
                val index: Int = tab.position
                // A missing or non-FeedView first child is logged rather than thrown.
                try {
                    (viewPager.getChildAt(0) as FeedView).onLastVisibleItemChanged(index)
                } catch (e: Exception) {
                    Logger.error("Error changing tab $e")
                }
            }

            // scrolls the page of the other tab back to the top
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Unlike onTabSelected, a failed cast here is not caught and the exception
                // propagates.
                val index: Int = if (tab.position == 0) 1 else 0
                (viewPager.getChildAt(index) as FeedView).scrollToTopWithDelay()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                //ignore
            }
        })
    }

    fun showPost(id: String) {
        try {
            (viewPager.getChildAt(0) as FeedView).showPublishedPost(id)
            // Page 0 is selected only if the cast and showPublishedPost succeed. Otherwise the
            // exception is logged and the current page stays.
            viewPager.setCurrentItem(0)
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        refWatcher.watch(this)
    }

    interface Injector {
        fun inject(view: FeedTabsView?)
        interface Builder {
            fun withActivity(activity: BaseActivity?): Builder
            fun build(): Injector
        }
    }

    class Factory : ViewFactory<FeedTabsView> {
        override fun createView(activity: Activity, parent: ViewGroup): FeedTabsView {
            val view = FeedTabsView(activity)
            (activity as ActivityUtilsProvider).activityUtils.stylistBuilder()
                    .withActivity(activity as BaseActivity).build().inject(view)
            view.setUpViews()
            return view
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Factory has no state. ParcelCreator reads this int and discards it, so writing and
            // reading stay in step.
            out.writeInt(1)
        }

        class ParcelCreator : Parcelable.Creator<Factory> {
            override fun createFromParcel(parcel: Parcel): Factory {
                parcel.readInt()
                return Factory()
            }

            override fun newArray(size: Int): Array<Factory?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Factory> = ParcelCreator()
        }
    }
}
