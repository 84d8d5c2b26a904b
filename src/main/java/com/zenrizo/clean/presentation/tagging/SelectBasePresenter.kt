/*
 * Base for the selection presenters. Subclasses supply their subscriptions, which are collected on
 * lifecycle create and cleared on destroy. OK results for the tag-detail codes show the returned
 * product's brand state. onActivityResult2 returns true only when it consumed the result, so
 * callers can fall back to default handling.
 */
package com.zenrizo.clean.presentation.tagging

import android.app.Activity
import android.content.Intent
import app.core.ActivityResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.share.model.Product
import tagging.presentation.SelectItemView

abstract class SelectBasePresenter(private val view: SelectItemView) : DefaultLifecycleObserver, ActivityResultListener {
    private val compositeDisposable = CompositeDisposable()

    abstract fun createDisposables(): List<Disposable>

    // Request codes of the product tag detail screens
    private fun isTaggingRequest(requestCode: Int): Boolean {
        return requestCode == 42 || requestCode == 40
    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK && isTaggingRequest(requestCode)) {
            // Requires an OK result from these codes to carry extra_product; otherwise this
            // throws.
            val product = data!!.getParcelableExtra<Product>("extra_product")!!

            view.showBrandState(product.toDomain(), true)
            return true
        }
        return false
    }

    override fun onCreate(owner: LifecycleOwner) {
        // createDisposables is called only here, so subclasses subscribe once the owner reaches
        // create.
        compositeDisposable.addAll(*createDisposables().toTypedArray())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear disposes everything and keeps the container reusable, so a later onCreate can add
        // to it again.
        compositeDisposable.clear()
    }
}
