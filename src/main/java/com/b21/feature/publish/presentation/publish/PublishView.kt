/*
 * Shows a publish screen where the user picks a photo from a grid, previews it in a crop view, and
 * sends the framed crop on for publishing. PublishView serves as the view for both presenters. The
 * grid presenter pushes photos, albums, permission prompts and errors into it, and user choices
 * flow back out through clicks(). Factory.create builds a Screen, injects the presenters and
 * helpers, and only then calls inflateViews, so every lateinit field is set before the views are
 * wired. The presenters observe the lifecycle only while the view is attached, and saved state
 * holds the selected photo and the presenter's state.
 */
package com.b21.feature.publish.presentation.publish

import app.analytics2.TaggingEventTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.a21buttons.cropimageview.CropImageView
import app.publish.di.PublishComponentProvider
import com.b21.feature.publish.R
import app.photos.PhotoWithCaption
import com.b21.feature.publish.presentation.publish.PublishGridPresenter.View.ClickEvent
import com.b21.feature.publish.presentation.publish.widget.PublishPermissionPlaceholderView
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxrelay2.PublishRelay
import app.core.ActivityResultListener
import app.core.BackPressHandler
import image.uri.LoadStateTarget
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.Delegates
import bindings.bindView
import bindings.bindViews
import app.di3.ObjectWatcher
import app.media2.createImageFile
import androidx.paging.PagedList
import app.photos2.Album
import androidx.core.app.ActivityCompat
import app.widget.SpacingDecoration
import app.widget.ViewUtils.showOnly
import com.b21.feature.publish.presentation.publish.PhotoSelection

/**
 * Generic over the photo list type so a subclass chooses the list and how it reaches its adapter;
 * that adapter must also implement PhotoSelection, because onPhotoClick casts it.
 */
abstract class PublishView<T : List<PhotoWithCaption?>>(context: Context) :
  CoordinatorLayout(context), PublishGridPresenter.View<T>, PublishCroppingPresenter.View,
  PhotoSelection.PhotoClickListener, SelectPublishSourceActivity.Resettable, BackPressHandler,
  ActivityResultListener, ActivityCompat.OnRequestPermissionsResultCallback {

  private val closeButton by bindView<View>(R.id.close_button)
  private val recyclerView by bindView<RecyclerView>(R.id.recycler_view)
  private val placeholderPermissionStub by bindView<ViewStub>(R.id.placeholder_permission_stub)
  private val placeholderPermission by bindView<PublishPermissionPlaceholderView>(R.id.placeholder_permission)
  private val retryView by bindView<View>(R.id.retry_view)
  private val nextButton by bindView<View>(R.id.next_button)
  private val progress by bindView<View>(R.id.progress)
  private val toolbar by bindView<AppBarLayout>(R.id.toolbar)
  private val imageView by bindView<CropImageView>(R.id.image_view)

  // cropping
  private val sizeButton by bindView<View>(R.id.size_button)
  private val rotateButton by bindView<View>(R.id.rotate_button)

  /**
   * Group switched with showOnly: the grid state shows toolbar and recycler, and the permission
   * state shows only the placeholder stub.
   */
  private val views by bindViews<View>(
    R.id.retry_view,
    R.id.placeholder_permission_stub,
    R.id.toolbar,
    R.id.recycler_view
  )

  /**
   * Carries gallery picks from onActivityResult2 until they are merged into clicks().
   */
  private val clickRelay = PublishRelay.create<ClickEvent>()
  /**
   * The next button is visible only while a photo is selected: null to a photo shows it, and a
   * photo to null hides it. The inequality check skips rewriting visibility when the same photo is
   * set again.
   */
  private var photoWithCaption: PhotoWithCaption? by Delegates.observable<PhotoWithCaption?>(null) { _, oldValue, newValue ->
    if (oldValue != newValue) nextButton.visibility = if (newValue == null) View.GONE else View.VISIBLE
  }

  private val albumsRecyclerView by bindView<RecyclerView>(R.id.albums_recycler_view)
  /**
   * Assigned at the end of inflateViews; onAttachedToWindow, reset and clicks read it, so
   * inflateViews must run before any of them.
   */
  private lateinit var albumsAdapter: PublishGridAdapter
  protected abstract val adapter: RecyclerView.Adapter<*>

  abstract fun setDataOnAdapter(photos: T)

  /**
   * Filled by injection in Factory.create; inflateViews already reads requestManager, so injection
   * has to come first.
   */
  lateinit var presenter: PublishGridPresenter
  lateinit var croppingPresenter: PublishCroppingPresenter
  lateinit var lifecycle: Lifecycle
  lateinit var refWatcher: ObjectWatcher
  lateinit var displaySize: Point
  lateinit var requestManager: RequestManager
  lateinit var eventManager: TaggingEventTracker

  private val disposables = CompositeDisposable()
  private lateinit var visiblePosition: Observable<Int>

  fun inflateViews() {
    LayoutInflater.from(context)
      .inflate(R.layout.view_publish, this, true)

    closeButton.setOnClickListener {
      presenter.close()
    }
    recyclerView.addItemDecoration(
      SpacingDecoration(context, R.dimen.photos_spacing)
    )

    // A four-column grid despite the variable name; onPhotoClick casts the layout manager back to
    // GridLayoutManager.
    val linearLayoutManager = GridLayoutManager(context, 4)
    recyclerView.apply {
      layoutManager = linearLayoutManager
      // Maps every scroll event to the last visible adapter position.
      visiblePosition = this.scrollEvents()
        .map { linearLayoutManager.findLastVisibleItemPosition() }
    }

    sizeButton.setOnClickListener {
      eventManager.logPostImageFramed()
      // toggle between the two crop modes
      if (!imageView.isCenterCropped()) {
        imageView.centerCrop()
      } else {
        imageView.centerInside()
      }
    }
    rotateButton.setOnClickListener {
      eventManager.logPostImageRotated()
      // rotate image view by -90 degrees
      imageView.animate()
        .rotation(-90f)
        .setListener(object : AnimatorListenerAdapter() {
          // Cancel or end resets once, so an interrupted animation never leaves the view rotated.
          private var cancelled = false

          override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            updateRotation()
          }

          // Runs only when the animation was not cancelled, so updateRotation happens once either
          // way.
          override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) updateRotation()
          }
        })
        .start()
    }
    // keep parents from intercepting touches while the crop view is being touched
    imageView.setOnTouchListener { _, event ->
      when (event.action) {
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          false
        }
        else -> true
      }.also {
        // Down and move pass true, so parents stop intercepting while a drag is in progress; up or
        // cancel passes false and hands interception back to them.
        imageView.parent.requestDisallowInterceptTouchEvent(it)
      }
      // Returning false leaves the event to the crop view's own touch handling.
      false
    }

    nextButton.setOnClickListener {
      // The button is shown only while a photo is selected (see the delegate above), which this
      // non-null assertion relies on.
      val photo = photoWithCaption!!

      // The presenter gets a loader that fetches the bitmap through Glide with the requested size
      // as width, plus a new output file, the crop rectangle and the current image rotation.
      // Single.defer delays the blocking get() until subscription, so it runs on whatever
      // scheduler the presenter subscribes on.
      croppingPresenter.cropImage(
        { size ->
          Single.defer { Single.just(requestManager.asBitmap().load(photo.url).submit(size, 0).get()) }
        },
        createImageFile(context),
        createCropRectObservable(),
        imageView.imageRotation
      )
    }

    albumsRecyclerView.layoutManager = LinearLayoutManager(context)
    albumsAdapter = PublishGridAdapter(requestManager)
  }

  /**
   * Emits the crop rectangle at once if the crop view is laid out with no layout pending.
   * Otherwise it waits for the next layout pass. A null rectangle becomes an IllegalStateException
   * error.
   */
  private fun createCropRectObservable(): Single<RectF> {
    return Single.create {
      if (ViewCompat.isLaidOut(imageView) && imageView.isLayoutRequested.not()) {
        // Skips the computation if the subscriber has already gone.
        if (it.isDisposed) return@create

        val croppedRect = imageView.computeCroppedRect()
        when {
          croppedRect != null -> it.onSuccess(croppedRect)
          else -> it.onError(IllegalStateException("croppedRect is null"))
        }
      } else {
        imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
          ) {
            // Removing the listener first makes it fire once, so later layout passes never emit
            // again to a finished emitter.
            view.removeOnLayoutChangeListener(this)
            if (it.isDisposed) return

            val croppedRect = imageView.computeCroppedRect()
            when {
              croppedRect != null -> it.onSuccess(croppedRect)
              else -> it.onError(IllegalStateException("croppedRect is null"))
            }
          }
        })
      }
    }
  }

  /**
   * The callback given to LoadStateTarget resets the rotation to 0 and the mode to center crop, so
   * each new photo starts unrotated and filled. A null url happens on restore when no photo was
   * saved.
   */
  private fun loadImage(url: String?) {
    requestManager.load(url)
      .into(LoadStateTarget(imageView, {
        imageView.imageRotation = 0f
        imageView.centerCrop()
      }))
  }

  /**
   * Moves the turn from the view onto the image. The view's rotation returns to 0 and the content
   * is rotated instead, so the next absolute rotation(-90f) animation again starts from 0 rather
   * than having nowhere to go.
   */
  private fun updateRotation() {
    imageView.rotation = 0f
    imageView.rotateImage(-90f)
  }

  // 1001: image picked from the gallery, 1002: cropped image
  override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    when (requestCode) {
      1001 -> {
        if (resultCode == Activity.RESULT_OK) {
          // A successful result is expected to carry the picked URI; a new file is created as the
          // crop destination and both leave as a click event.
          val uri = data!!.data!!
          val file = createImageFile(context)

          clickRelay.accept(ClickEvent.PickImageSelected(uri, file))
        }
        return true
      }
      1002 -> {
        if (resultCode == Activity.RESULT_OK) {
          val uri = data!!.data!!
          // Ratio falls back to 0f when the extra is absent, and this path has no caption.
          val ratio = data.getFloatExtra("EXTRA_ASPECT_RATIO", 0f)
          val caption = ""
          presenter.showCroppedPhoto(uri, ratio, caption)
        }
        return true
      }
    }
    // Unhandled request codes return false so other listeners can take them.
    return false
  }

  /**
   * The adapter is attached only on the first call; later calls just replace its albums.
   */
  override fun showAlbums(albums: List<Album>) {
    albumsAdapter.setAlbums(albums)
    if (albumsRecyclerView.adapter == null) {
      albumsRecyclerView.adapter = albumsAdapter
    }
  }

  /**
   * Expands the toolbar so the preview shows, scrolls the tapped cell to the top, marks it
   * selected and loads it into the crop view.
   */
  override fun onPhotoClick(position: Int, photoWithCaption: PhotoWithCaption) {
    toolbar.setExpanded(true)
    (recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0)
    (adapter as PhotoSelection).setSelectedPosition(position)

    this.photoWithCaption = photoWithCaption
    loadImage(photoWithCaption.url)
  }

  /**
   * Shows the grid, then auto-selects the first photo only when nothing is selected yet, so a
   * photo restored from saved state is kept. A null first item, or an empty list, selects nothing.
   */
  override fun showPhotos(photos: T) {
    views.showOnly(toolbar, recyclerView)

    setDataOnAdapter(photos)

    if (recyclerView.adapter == null) {
      recyclerView.adapter = adapter
    }

    if (photoWithCaption == null && photos.size > 0) {
      photos[0]?.let { onPhotoClick(0, it) }
    }
  }

  /**
   * Both permission requests show the same placeholder with different texts and run the given
   * action from its button.
   */
  override fun requestCameraPermission(action: () -> Unit) {
    views.showOnly(placeholderPermissionStub)
    placeholderPermission.bind(
      title = context.getString(R.string.allow_access_media_title),
      description = context.getString(R.string.allow_access_media_subtitle),
      button = context.getString(R.string.allow_access_media_button_title),
      action = { action() }
    )
  }

  override fun requestStoragePermission(action: () -> Unit) {
    views.showOnly(placeholderPermissionStub)
    placeholderPermission.bind(
      title = context.getString(R.string.denied_access_media_title),
      description = context.getString(R.string.denied_access_media_subtitle_android),
      button = context.getString(R.string.denied_access_media_button_title),
      action = { action() }
    )
  }

  override fun showError() {
    showProgress(false)
    Toast.makeText(context, R.string.publish_error, Toast.LENGTH_SHORT).show()
  }

  override fun showLoading() {
    showProgress(true)
  }

  /**
   * Passes on the selected photo's caption, or an empty one when none is selected, and hides the
   * progress.
   */
  override fun onPhotoCropped(uri: Uri, scaleRatio: Float) {
    presenter.showCroppedPhoto(uri, scaleRatio, caption = photoWithCaption?.caption ?: "")
    showProgress(false)
  }

  /**
   * Toggles the album list. Visible becomes hidden; hidden becomes visible only if albums exist.
   * With zero albums a hidden list stays hidden.
   */
  override fun reset() {
    albumsRecyclerView.apply {
      visibility = when {
        visibility == View.VISIBLE -> View.GONE
        albumsAdapter.itemCount > 0 -> View.VISIBLE
        else -> visibility
      }
    }
  }

  open fun showProgress(show: Boolean) {
    progress.visibility = if (show) View.VISIBLE else View.GONE
  }

  /**
   * Clicking an album hides the list, and both presenters follow the lifecycle only while the view
   * is attached.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    disposables.add(albumsAdapter.clicks.subscribe { albumsRecyclerView.visibility = View.GONE })
    lifecycle.addObserver(presenter)
    lifecycle.addObserver(croppingPresenter)
  }

  /**
   * Back closes an open album list first and reports it as handled; otherwise the back press is
   * passed on.
   */
  override fun onBackPressed(): Boolean {
    return if (albumsRecyclerView.visibility == View.VISIBLE) {
      albumsRecyclerView.visibility = View.GONE
      true
    } else {
      false
    }
  }

  /**
   * Undoes attach in reverse order. clear() leaves the container usable if the view is attached
   * again. The watcher is told about the view only after it has detached.
   */
  override fun onDetachedFromWindow() {
    lifecycle.removeObserver(croppingPresenter)
    lifecycle.removeObserver(presenter)
    disposables.clear()
    super.onDetachedFromWindow()
    refWatcher.watch(this)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  /**
   * Expects the Bundle built by onSaveInstanceState; the presenter entry is always written there,
   * which the assertion depends on.
   */
  override fun onRestoreInstanceState(state: Parcelable) {
    val bundle = state as Bundle
    super.onRestoreInstanceState(bundle.getParcelable("super"))

    photoWithCaption = bundle.getParcelable<SerializedPhoto>("photo")
      ?.toDomain()

    loadImage(photoWithCaption?.url)

    presenter.restoreState(bundle.getParcelable("presenter")!!)
  }

  override fun onSaveInstanceState(): Parcelable {
    return Bundle().apply {
      putParcelable("super", super.onSaveInstanceState())
      // The photo is stored only when one is selected, so restore then reads null and clears the
      // preview.
      photoWithCaption?.let { putParcelable("photo", SerializedPhoto(it)) }
      putParcelable("presenter", presenter.saveState())
    }
  }

  override fun clicks(): Observable<ClickEvent> {
    // One stream of user choices: album clicks and gallery picks.
    return Observable.merge(albumsAdapter.clicks, clickRelay)
  }

  interface PublishViewComponent {
    fun inject(screen: Factory.Screen)

    interface Builder {
      fun activity(activity: BaseActivity): Builder
      fun view(view: PublishGridPresenter.View<in PagedList<PhotoWithCaption>>): Builder
      fun croppingView(view: PublishCroppingPresenter.View): Builder
      fun build(): PublishViewComponent
    }
  }

  companion object Factory {
    /**
     * The same Screen is given as both the grid view and the cropping view before injection.
     */
    fun create(activity: BaseActivity): PublishView<*> {
      val context = activity
      val screen = Screen(context)

      (activity.applicationContext as PublishComponentProvider)
        .publishComponent
        .tagComponentBuilder()
        .view(screen)
        .croppingView(screen)
        .activity(activity)
        .build()
        .inject(screen)

      return screen.apply { inflateViews() }
    }

    class Screen(context: Context) : PublishView<PagedList<PhotoWithCaption>>(context) {
      /**
       * Created on first use without locking, as a view is accessed from the main thread; the
       * Screen is its click listener.
       */
      override val adapter by lazy(LazyThreadSafetyMode.NONE) { PhotoAdapter(context, requestManager, this) }

      override fun setDataOnAdapter(photos: PagedList<PhotoWithCaption>) {
        adapter.submitList(photos)
      }
    }
  }
}
