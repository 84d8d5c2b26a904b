/*
 * Turns a crop rectangle into a cropped image file. It waits for the rectangle, derives the bitmap
 * width from it, loads and crops on the io scheduler, then reports to the view on main. Each run
 * is held in a CompositeDisposable that onDestroy disposes.
 */
package com.b21.feature.cropimage.presentation

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.crop.crop
import app.crop.UriAndAspectRatio
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import kotlin.math.roundToInt

private const val CROP_WIDTH_PX = 1080

open class CroppingPresenter(
  private val view: PresenterView,
  private val exceptionLogger: ExceptionLogger,
  private val io: Scheduler,
  private val main: Scheduler) : DefaultLifecycleObserver {

  interface PresenterView {
    fun showError()
    fun showProgress()
    fun finishWithResult(uri: Uri, aspectRatio: Float)
  }

  private val disposables = CompositeDisposable()

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
  }

  open fun cropImage(bitmapSingle: (Int) -> Single<Bitmap>, output: File, croppedRectSingle: Single<RectF>, rotation: Float) {

    val croppedSingle = croppedRectSingle
      .flatMap { croppedRect ->
        val scale = CROP_WIDTH_PX / (croppedRect.right - croppedRect.left)
        // subscribeOn moves the blocking bitmap load and the crop after it off the main thread.
        val mappedCroppedRectSingle = bitmapSingle(scale.roundToInt())
          .subscribeOn(io)
        mappedCroppedRectSingle.map { bitmap -> crop(bitmap, output, croppedRect, rotation) }
      }
      .observeOn(main)

      val progressSingle = croppedSingle.doOnSubscribe { view.showProgress() }

      val resultConsumer = Consumer<UriAndAspectRatio> { (uri, aspectRatio) ->
        view.finishWithResult(uri, aspectRatio)
      }

      // Any failure, from the rectangle, the load or the crop, is wrapped, logged and shown once.
      val errorConsumer = Consumer<Throwable> { throwable ->
        exceptionLogger.logException(RuntimeException(throwable))
        view.showError()
      }

      // A run still pending at onDestroy is disposed, so the view is not called afterwards.
      disposables.add(progressSingle
        .subscribe(resultConsumer, errorConsumer))
    }

}
