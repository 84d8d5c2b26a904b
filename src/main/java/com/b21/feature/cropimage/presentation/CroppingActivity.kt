/*
 * Shows an image in a crop view and lets the user switch between fill and fit and turn the image
 * in 90-degree steps. Next hands the presenter a deferred bitmap loader, a Single that waits for
 * the crop rectangle, and the current image rotation. The presenter calls back into showProgress,
 * showError or finishWithResult. Injection in onCreate must run before the presenter or the
 * request manager is used. The listener classes in this package reach the private crop view
 * through imageViewOf.
 */
package com.b21.feature.cropimage.presentation

import app.analytics2.PostImageEventLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import base.BaseActivity
import com.a21buttons.cropimageview.CropImageView
import app.cropping.CropImageComponentProvider
import com.b21.feature.cropimage.R
import com.bumptech.glide.RequestManager
import image.uri.LoadStateTarget
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import javax.inject.Inject
import bindings.bindView

class CroppingActivity : BaseActivity(), CroppingPresenter.PresenterView {

  interface Injector {
    fun inject(activity: CroppingActivity)

    interface Builder {
      fun activity(activity: CroppingActivity): Builder
      fun build(): Injector
    }
  }

  private val imageView: CropImageView by bindView(R.id.imageView)
  private val sizeButton: View by bindView(R.id.sizeButton)
  private val rotateButton: View by bindView(R.id.rotateButton)
  private val nextButton: View by bindView(R.id.nextButton)
  private val progress: View by bindView(R.id.progress)

  @Inject lateinit var presenter: CroppingPresenter
  @Inject lateinit var requestManager: RequestManager
  @Inject lateinit var eventManager: PostImageEventLogger

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_cropping)

    // The application must implement CropImageComponentProvider, or this cast throws.
    val injector = (applicationContext as CropImageComponentProvider).cropComponent
      .getComponent()
      .activity(this)
      .build()

    injector.inject(this)

    // Both `!!` reads throw if the activity is started without the data URI or the output extra;
    // createIntent always sets both.
    val inputImageUri = intent.data!!
    val outputFile = File(intent.getStringExtra(EXTRA_OUTPUT)!!)

    // centerInside scales the image so it fits entirely within the view.
    requestManager.load(inputImageUri)
      .centerInside()
      .into(LoadStateTarget(imageView) {
        imageView.fillCrop()
      })

    sizeButton.setOnClickListener(::onSizeClick)
    rotateButton.setOnClickListener(::onRotateClick)
    nextButton.setOnClickListener { onNextClick(outputFile, inputImageUri, it) }

    if (intent.getBooleanExtra(EXTRA_FORCE_SQUARE, false)) {
      // A range with both ends at 1 pins the crop to a square.
      imageView.setAspectRatio(1f..1f)
    }
  }

  private fun onSizeClick(view: View) {
    eventManager.logPostImageFramed()

    // Each tap toggles: a filled crop becomes fitted, anything else becomes filled.
    if (imageView.isCropFilled()) {
      imageView.fitCrop()
    } else {
      imageView.fillCrop()
    }
  }

  private fun onRotateClick(view: View) {
    eventManager.logPostImageRotated()

    // The view only spins visually; ResetRotationListener then sets the view back to 0 and turns
    // the image itself, so imageRotation reflects the turn.
    imageView.animate()
      .rotation(-90.toFloat())
      .setListener(ResetRotationListener(this))
      .start()
  }

  private fun onNextClick(output: File, uri: Uri, view: View) {

    // get() blocks, so defer delays the load until subscription, which the presenter places on its
    // io scheduler; the argument is the requested width and the height passed is 0.
    val bitmapSingle: (Int) -> Single<Bitmap> = {
      Single.defer {
        Single.just(requestManager.asBitmap().load(uri).submit(it, 0).get())
      }
    }

    // Single.create runs awaitCropRect only when the presenter subscribes.
    val croppedRectSingle = Single.create(::awaitCropRect)

    // Rotation is read now, at click time, not when the crop runs.
    presenter.cropImage(bitmapSingle, output, croppedRectSingle, imageView.imageRotation)
  }

  // The crop rectangle is only known once the view has been laid out
  private fun awaitCropRect(emitter: SingleEmitter<RectF>) {
    // A view that is laid out but has a layout pending could give a stale rectangle, so both
    // checks are needed before emitting at once.
    if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
      emitter.onSuccess(imageView.getCropRect()!!)
    } else {
      // LayoutWaiter emits after the next layout and removes itself.
      imageView.addOnLayoutChangeListener(LayoutWaiter(emitter, this))
    }
  }

  override fun showError() {
    // Hiding progress leaves the screen usable so Next can be tapped again.
    progress.visibility = View.GONE
    Toast.makeText(this, R.string.error_cropping, Toast.LENGTH_SHORT).show()
  }

  override fun showProgress() {
    progress.visibility = View.VISIBLE
  }

  override fun finishWithResult(uri: Uri, aspectRatio: Float) {
    val intent = Intent().apply {
      data = uri
      putExtra(EXTRA_ASPECT_RATIO, aspectRatio)
    }
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  companion object Launcher {
    private const val EXTRA_OUTPUT = "EXTRA_OUTPUT"
    private const val EXTRA_FORCE_SQUARE = "EXTRA_FORCE_SQUARE"
    private const val EXTRA_ASPECT_RATIO = "EXTRA_ASPECT_RATIO"

    fun createIntent(context: Context, uri: Uri, output: File, forceSquare: Boolean): Intent =
      Intent(context, CroppingActivity::class.java).apply {
        data = uri
        putExtra(EXTRA_OUTPUT, output.absolutePath)
        putExtra(EXTRA_FORCE_SQUARE, forceSquare)
      }

    /**
     * JvmStatic also exposes it as a static method for Java callers.
     */
    @JvmStatic
    internal fun imageViewOf(cropping: CroppingActivity) = cropping.imageView
  }

}
