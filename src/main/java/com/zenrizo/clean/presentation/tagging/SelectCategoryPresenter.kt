/*
 * Publishes the user's gender once when the screen is created, and handles the result of the
 * item-selection screen. onCreate reads one gender value from GenderFlow, uses FEMALE when that
 * value is null, late or failing, and pushes it to genderObserver on mainScheduler. onDestroy
 * disposes that subscription. openProductSelection logs a skip event and opens item selection with
 * request code 30, and onActivityResult2 accepts only results carrying that code.
 */
package com.zenrizo.clean.presentation.tagging

import app.analytics2.TaggingEventTracker
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import brand.Brand
import app.core.ActivityResultListener
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.share.model.Product
import app.navigation.Navigator
import tagging.presentation.BrandSelectionListener
import app.profiles.Gender
import app.user.settings.GenderFlow

open class SelectCategoryPresenter(
        private val view: BrandSelectionListener,
        private val brand: Brand,
        private val genderObserver: Observer<Gender>,
        private val genderUseCase: GenderFlow,
        private val navigator: Navigator,
        private val eventManager: TaggingEventTracker,
        private val mainScheduler: Scheduler
) : DefaultLifecycleObserver, ActivityResultListener {

    private val disposables = CompositeDisposable()

    /**
     * Returns true only for RESULT_OK with request code 30, the code openProductSelection passes,
     * so the caller can send every other result to its default handling. A cancelled result or any
     * other code yields false and makes no view call.
     */
    override fun onActivityResult2(
            requestCode: Int,
            resultCode: Int,
            data: Intent?) = if (resultCode == Activity.RESULT_OK
            && requestCode == 30) {
        // The extra keys match those written by SelectProductActivity.showBrandSelection; a
        // missing extra_from_product_detail reads as false.
        val product = data!!.getParcelableExtra<Parcelable>("extra_product")!! as Product
        val fromProductDetail = data.getBooleanExtra("extra_from_product_detail", false)
        view.onBrandSelected(product, fromProductDetail)
        true
    } else {
        false
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Falls back to FEMALE when no gender arrives within the timeout
        disposables.add(
                genderUseCase
                        .observeGender()
                        .take(1)
                        .firstOrError()
                        .timeout(100, TimeUnit.MILLISECONDS)
                        .map { (gender, _) -> gender ?: Gender.FEMALE }
                        .onErrorReturnItem(Gender.FEMALE)
                        .observeOn(mainScheduler)
                        .subscribe({
                            // Example: if the flow emits a pair whose first component is null
                            // after 40 ms, FEMALE arrives here. If nothing comes within 100 ms,
                            // the timeout error is replaced by FEMALE as well.
                            genderObserver.onNext(it)
                        },
                                {
                                    throw RuntimeException(it)
                                })
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposing cancels a pending timeout or delivery, so genderObserver is not called after
        // destruction. A disposed CompositeDisposable also disposes anything added to it later.
        disposables.dispose()
    }

    open fun openProductSelection() {
        eventManager.logTaggingCategorySkipped()
        // brand and the two nulls are passed straight through; 30 is the request code that
        // onActivityResult2 matches.
        navigator.showSelectItem(null, null, brand, 30)
    }
}
