/*
 * A ConstraintLayout that shows one post image in a zoomable image view, with an overlay of
 * product tags, and sends the user's gestures to an injected PostTagsPresenter. The two-argument
 * constructor inflates the layout and wires the zoom, click and super-link handlers. The
 * three-argument constructor also injects the fields through a Dagger subcomponent, and controller
 * is lateinit, so that injection must finish before bindPost or showPost runs. showPost binds the
 * post, drops any tag work left over from the previous post, then picks the image size closest to
 * thumbnailSize and passes it to bindImage. The tag overlay stays invisible until Glide reports a
 * successful image load.
 */
package app.injection.post

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.extensions.findActivity
import app.feed.home.PostActionListener
import app.model.ImageSet
import app.pool.ObjectPool
import bindings.bindView
import com.zenrizo.clean.presentation.base.view.MyImageViewTouch
import com.zenrizo.clean.presentation.post.OnTagClickListener
import com.zenrizo.clean.presentation.post.PostView as PostScreenView
import com.zenrizo.clean.presentation.post.widget.TagView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import image.uri.LoadStateTarget
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import javax.inject.Inject
import kotlin.math.sqrt
import com.zenrizo.R
import userline.data.Post
import userline.data.ProductTag

@SuppressLint("ClickableViewAccessibility")
class PostView : ConstraintLayout, TagView.OnTagClickListener, PostActionListener {

  @Inject lateinit var controller: PostTagsPresenter
  @Inject lateinit var glideRequests: RequestManager
  /**
   * Serves both as the target for choosing the closest image size and as the width passed to
   * Glide's override.
   */
  @JvmField @Inject var thumbnailSize: Int = 0
  @Inject lateinit var listener: OnTagClickListener

  private val tagView by bindView<TagView>(R.id.tagView)
  private val imageView by bindView<MyImageViewTouch>(R.id.imageView)
  private val superLinkButton by bindView<ConstraintLayout>(R.id.superLinkButton)
  private val saveAlbumText by bindView<TextView>(R.id.saveAlbumText)
  /**
   * Kept so showPost can cancel a deferred showTags call queued for the previous post.
   */
  private var pendingTagsRunnable: Runnable? = null
  /**
   * A single instance, so removeCallbacks can cancel a hide that was scheduled earlier.
   */
  private val hideSaveAlbumRunnable = Runnable { hideSaveAlbumText() }
  private val constraintSet = ConstraintSet()
  private var tagsPending = false
  /**
   * The most recently bound tags, which onTouchTags searches for the nearest one.
   */
  private var tags: List<ProductTag> = emptyList()

  constructor(context: Context, component: PostScreenView, tagPool: ObjectPool<ImageView>) :
          this(context, tagPool) {
    // Runs after the delegated constructor has inflated the layout, and binds this view as the
    // PostActionListener before injecting the fields.
    component.builder()
            .view(this)
            .build()
            .inject(this)
  }

  constructor(context: Context, tagPool: ObjectPool<ImageView>) :
          super(context) {
    LayoutInflater.from(context).inflate(R.layout.postView, this, true)
    imageView.setDoubleTapEnabled(false)
    imageView.setQuickScaleEnabled(true)
    imageView.setOnClickListener { onImageClicked(it) }
    imageView.setZoomListener(object : MyImageViewTouch.ZoomListener {
      override fun onZoomStarted() {
        tagView.setTagsVisibility(false)
      }

      override fun onZoomEnded() {
        tagView.setTagsVisibility(true)
      }
    })
    imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
    tagView.listener = this
    tagView.viewPool = tagPool
    superLinkButton.setOnClickListener { onSuperLinkClicked(it) }
  }

  private fun onImageClicked(view: View) {
    controller.dismissTags()
  }

  private fun onSuperLinkClicked(view: View) {
    controller.openPostSearch()
  }

  /**
   * The flag comes from bindPost's hasDoubleTapChangeFavoriteState. Both branches update tag
   * state, but only a true flag also shows all tags and the save-album text, whose click opens the
   * tag feed.
   */
  private fun onDoubleTap(isFavorite: Boolean) {
    if (isFavorite) {
      controller.updateTagState()
      controller.showAllTags()
      showSaveAlbumText { controller.openTagFeed() }
    } else {
      controller.updateTagState()
    }
  }

  // Selects the tag nearest to the point where the touch ended
  private fun onTouchTags(view: View, event: MotionEvent): Boolean {
    var createTags = false
    if (event.action == MotionEvent.ACTION_UP && !tags.isEmpty()) {
      // Turns the touch into fractions of the view size so it can be compared directly with tag
      // positions. For example, a touch at (540, 960) on a 1080x1920 view gives (0.5, 0.5). A tag
      // at (0.6, 0.5) is then 0.1 away and wins over a tag at (0.2, 0.2), which is about 0.42
      // away.
      val xx = event.x / view.getWidth()
      val yy = event.y / view.getHeight()
      // Sorting by distance and taking first() yields the nearest tag, and first() cannot throw
      // because the list was checked to be non-empty. The method returns true, consuming the
      // event, only on ACTION_UP.
      val closestTag = tags
              .sortedWith(Comparator { tag1: ProductTag, tag2: ProductTag ->
                val distance1 = sqrt(
                        (tag1.positionY - yy) * (tag1.positionY - yy) +
                                (tag1.positionX - xx) * (tag1.positionX - xx)).toFloat()
                val distance2 = sqrt(
                        (tag2.positionY - yy) * (tag2.positionY - yy) +
                                (tag2.positionX - xx) * (tag2.positionX - xx)).toFloat()
                distance1.compareTo(distance2)
              })
              .first()
      controller.selectTag(closestTag.tagId)
      createTags = true
    }
    return createTags
  }

  /**
   * Flips tag visibility and tells the controller only when the tags become hidden. It returns
   * false, so the long click is not reported as consumed.
   */
  private fun onLongPressTags(view: View): Boolean {
    val visible = !tagView.getTagsVisibility()
    tagView.setTagsVisibility(visible)
    if (!visible) {
      controller.onTagsClicked()
    }
    return false
  }

  private fun bindImage(size: ImageSet.Size, tags: List<ProductTag>) {
    this.tags = tags
    // Give the tag overlay the same aspect ratio as the image
    val aspectRatio = String.format("%d:%d", size.width, size.height)
    // Cloning the current constraints means only the dimension ratio of tagView changes.
    constraintSet.clone(this)
    constraintSet.setDimensionRatio(tagView.id, aspectRatio)
    constraintSet.applyTo(this)
    // Clears the zoom so the previous post's zoom level does not carry over to the new image.
    imageView.resetZoom()
    imageView.setAspectRatio(size.aspectRatio)
    displayPost(size, tags)
  }

  private fun loadImage(url: String): RequestBuilder<Drawable> {
    return glideRequests.load(url)
            .override(thumbnailSize, 0)
            .transition(DrawableTransitionOptions.withCrossFade())
  }

  private fun updateTags(tags: List<ProductTag>) {
    tagsPending = false
    // Tags are shown at once only when tagView has a finished layout. Otherwise they are posted to
    // the view's queue so they run after the pending layout pass.
    if (ViewCompat.isLaidOut(tagView) && !tagView.isLayoutRequested) {
      tagView.showTags(tags)
    } else {
      pendingTagsRunnable = Runnable { postTagsIfAlive(tags) }
      tagView.post(pendingTagsRunnable)
    }
    controller.subscribeToTags()
  }


  private fun postTagsIfAlive(tags: List<ProductTag>) {
    // A deferred runnable can fire after the activity is gone, so showing tags is skipped when no
    // live activity is found.
    val activity = context.findActivity()
    if (activity != null && !activity.isDestroyed)
      tagView.showTags(tags)
  }

  private fun displayPost(size: ImageSet.Size, tags: List<ProductTag>) {
    // If the load fails, the overlay stays invisible, because only a successful result makes it
    // visible.
    tagView.setVisibility(INVISIBLE)
    updateTags(tags)
    loadImage(size.url)
            .into(LoadStateTarget(imageView, { success ->
              if (success) {
                tagView.setVisibility(VISIBLE)
              }
            }))
  }

  private fun hideSaveAlbumText() {
    saveAlbumText.setVisibility(GONE)
  }

  private fun onSaveAlbumClicked(textClickListener: () -> Unit, view: View) {
    textClickListener()
  }

  /**
   * Sets the post and subscribes to tags without touching any views.
   */
  fun setPostData(post: Post, myUserId: String)  {
      controller.setPost(post, myUserId)
      controller.subscribeToTags()
  }

  fun bindPost(post: Post,
               myUserId: String,
               hasDoubleTapChangeFavoriteState: Boolean,
               isImageTouchListenerTag: Boolean) {

    controller.setPost(post, myUserId)
    superLinkButton.setVisibility(controller.getSuperLinksVisibility())
    // Each bind replaces the double-tap listener, capturing this call's flag.
    imageView.setDoubleTapListener { onDoubleTap(hasDoubleTapChangeFavoriteState) }
    if (isImageTouchListenerTag) {
      imageView.setOnTouchListener { view, event -> onTouchTags(view, event) }
    } else {
      imageView.setOnLongClickListener { view -> onLongPressTags(view) }
    }
  }

  override fun onTagClick(tagId: String) {
    controller.selectTag(tagId)
  }

  override fun onPostAction(post: Post, tag: ProductTag) {
    listener.onTagClicked(post, tag)
  }

  fun showPost(post: Post,
               myUserId: String,
               hasDoubleTapChangeFavoriteState: Boolean,
               isImageTouchListenerTag: Boolean) {
    bindPost(post, myUserId, hasDoubleTapChangeFavoriteState, isImageTouchListenerTag)
    // Cancels a deferred tag update from the earlier post so its tags cannot appear over the new
    // image.
    tagView.removeCallbacks(pendingTagsRunnable)
    tagView.recycleViews()
    tagView.setTagsVisibility(true)
    val size = post.image.findClosest(thumbnailSize)
    bindImage(size, post.tags)
  }

  fun getTagView(): Pair<View?, String> {
    return tagView.getTagView()
  }

  fun showSaveAlbumText(textClickListener: () -> Unit) {
    // Because the hide is rescheduled on every call, the text stays up for 3000 ms after the most
    // recent call.
    val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slideInBottom)
    saveAlbumText.setAnimation(fadeOutAnimation)
    saveAlbumText.setVisibility(VISIBLE)
    saveAlbumText.removeCallbacks(hideSaveAlbumRunnable)
    saveAlbumText.postDelayed(hideSaveAlbumRunnable, 3000)
    saveAlbumText.setOnClickListener { view -> onSaveAlbumClicked(textClickListener, view) }
  }

  override fun onPostSelected(id: String, adapterPosition: Int) {
    tagView.highlightTag(id)
  }

  /**
   * The builder binds the view instance as a PostActionListener, so it is available for injection
   * into PostView's fields.
   */
  @dagger.Subcomponent
  interface Component {
    fun inject(view: PostView)

    @dagger.Subcomponent.Builder
    interface Builder {
      fun view(@dagger.BindsInstance view: PostActionListener): Builder

      fun build(): Component
    }
  }
}
