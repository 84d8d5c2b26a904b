/*
 * Feeds the weekly highlights view two banners, new-ins and discounts, each built from two
 * resolved strings and an image URL picked by gender. On start it subscribes to the gender flow,
 * maps each emission into a WeeklyData pair, switches to the main scheduler and hands both items
 * to the view. On stop the subscription is cleared, so every start must be matched by a stop or
 * subscriptions stack up. The open methods only forward to the navigator, and no state is saved or
 * restored.
 */
package com.b21.feature.highlights.presentation.weekly

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.profiles.Gender
import app.core.StringResolver
import app.di.lifecycle.Presenter
import com.zenrizo.clean.presentation.feed.highlights.HighlightItem
import app.model.Response
import app.user.settings.GenderFlow
import com.b21.feature.highlights.presentation.HighlightsNavigator
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import modules.app.feature.highlights.R

open class WeeklyPresenter(private val view: WeeklyView,
                           private val resourcesUtils: StringResolver,
                           private val navigator: HighlightsNavigator,
                           private val genderUseCase: GenderFlow,
                           private val main: Scheduler)
    : DefaultLifecycleObserver, Presenter {

    /**
     * Holds the onStart subscription; clear() rather than dispose() keeps the container usable for
     * the next start.
     */
    private val disposables = CompositeDisposable()

    open fun openNewIns() = navigator.openNewIns()

    open fun openDiscounts() = navigator.openDiscounts()

    open fun openWeeklyHighlights() = navigator.openWeeklyHighlights()

    override fun onStart(owner: LifecycleOwner) {
        // Errors are not shown to the user: ErrorRethrower throws them wrapped, so any failure in
        // the gender flow or mapping crashes through the subscriber.
        disposables.add(loadWeeklyData()
                .observeOn(main)
                .subscribe({ (firstData, secondData) ->
                    view.showHighlights(firstData, secondData)
                }, ErrorRethrower))
    }

    /**
     * Runs once per gender emission, so each change of gender or flag rebuilds both banners and
     * re-resolves all four strings.
     */
    private fun loadWeeklyData() =
            genderUseCase.observeGender().map { gender ->
                val newInsUrl1 = R.string.Banners_Section_Page_Newins_Title1
                val newInsUrl2 = R.string.Banners_Section_Page_Newins_Title2
                val newInsUrlStandard = "https://media.example/highlights/highlights-newins-split-and/drawable-xhdpi/highlights-newins-split-drawable-xhdpi.jpg"
                val newInsUrlMan = "https://media.example/highlights/male/highlights-newins-split-and/drawable-xhdpi/highlights-newins-split-drawable-xhdpi.jpg"
                val newInsData = HighlightItem(
                        resourcesUtils.getString(newInsUrl1),
                        resourcesUtils.getString(newInsUrl2),
                        pickImageUrl(gender, newInsUrlStandard, newInsUrlMan),
                        null
                )
                val discountsUrl1 = R.string.Banners_Section_Page_Discounts_Title1
                val discountsUrl2 = R.string.Banners_Section_Page_Discounts_Title2
                val discountsUrlStandard = "https://media.example/highlights/highlights-discounts-split-and/drawable-xhdpi/highlights-discounts-split-drawable-xhdpi.jpg"
                val discountsUrlMan = "https://media.example/highlights/male/highlights-discounts-split-and/drawable-xhdpi/highlights-discounts-split-drawable-xhdpi.jpg"
                val discountsData = HighlightItem(
                        resourcesUtils.getString(discountsUrl1),
                        resourcesUtils.getString(discountsUrl2),
                        pickImageUrl(gender, discountsUrlStandard, discountsUrlMan),
                        null
                )

                // Being a data class gives WeeklyData the component functions that let the
                // subscriber in onStart destructure it into two items.
                WeeklyPresenter.WeeklyData(newInsData, discountsData)
            }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    // The male header is used only when the flag is set and a non-female gender is known.
    private fun pickImageUrl(gender: Response<Gender?, Boolean>,
                             standardHeaderUrl: String,
                             manHeaderUrl: String): String {
        // Worked cases: (FEMALE, true) and (null, true) give the standard URL, any other known
        // gender with false also gives the standard one, and only a known non-female gender with
        // true gives the man URL.
        val (userGender, flag) = gender
        return if (flag && userGender != null && userGender != Gender.FEMALE) manHeaderUrl else standardHeaderUrl
    }

    private data class WeeklyData(val firstData: HighlightItem, val secondData: HighlightItem)

    /**
     * Nothing is persisted, and restoreState accepts and ignores any state.
     */
    override fun saveState(): Parcelable? = null

    override fun restoreState(state: Parcelable?) {
    }
}
