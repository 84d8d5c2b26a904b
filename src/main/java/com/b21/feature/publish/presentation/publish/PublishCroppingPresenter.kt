/*
 * Crops an image in the background and reports the cropped file to a view. The crop rectangle
 * arrives first, then a bitmap scaled for that rectangle is loaded on the io scheduler and cropped
 * into the output file. The result is delivered on the main scheduler. All subscriptions are held
 * in one CompositeDisposable that is cleared when the lifecycle owner is destroyed.
 */
package com.b21.feature.publish.presentation.publish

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
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlin.math.roundToInt

open class PublishCroppingPresenter(
  private val view: View,
  private val exceptionLogger: ExceptionLogger,
  private val io: Scheduler,
  private val main: Scheduler
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  interface View {
    fun showLoading()
    fun showError()
    fun onPhotoCropped(photo: Uri, aspectRatio: Float)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.clear()
  }

  open fun cropImage(
    bitmapSingle: (Int) -> Single<Bitmap>,
    output: File,
    croppedRectSingle: Single<RectF>,
    aspectRatio: Float
  ) {
    // flatMap waits for the crop rectangle before any bitmap is loaded. observeOn(main) makes both
    // view callbacks run on the main scheduler, and doOnSubscribe shows loading as soon as the
    // chain starts.
    disposables.add(
      croppedRectSingle.flatMap { CroppedBitmapMapper(bitmapSingle, this, output, aspectRatio).invoke(it) }
          .observeOn(main)
          .doOnSubscribe { view.showLoading() }
          .subscribe({ view.onPhotoCropped(it.uri, it.aspectRatio) }, {
            // The error is wrapped in a RuntimeException before logging, and then the view is told
            // the crop failed.
            exceptionLogger.logException(RuntimeException(it))
            view.showError()
          })
    )
  }

  private class CroppedBitmapMapper(
    private val bitmapSingle: (Int) -> Single<Bitmap>,
    private val presenter: PublishCroppingPresenter,
    private val file: File,
    private val aspectRatio: Float
  ) : (RectF) -> SingleSource<out UriAndAspectRatio> {
    override fun invoke(croppedRect: RectF): SingleSource<out UriAndAspectRatio> {
      // The scale factor is 1080 divided by the rectangle's width. For example, a width of 540
      // gives 2.0, which rounds to 2 and is passed to bitmapSingle.
      val factor = 1080 / (croppedRect.right - croppedRect.left)
      // subscribeOn runs both the bitmap loading and the cropping map step on the presenter's io
      // scheduler.
      return bitmapSingle.invoke(factor.roundToInt()).subscribeOn(presenter.io)
          .map(BitmapResizeMapper(file, croppedRect, aspectRatio))
    }

    private class BitmapResizeMapper(
      private val file: File,
      private val croppedRect: RectF,
      private val aspectRatio: Float
    ) : (Bitmap) -> UriAndAspectRatio {
      override fun invoke(bitmap: Bitmap): UriAndAspectRatio {
        return crop(bitmap, file, croppedRect, aspectRatio)
      }
    }
  }
}
