/*
 * Lets the user place product tags on an image, either a new image being published or an existing
 * post being edited, and remove tags by dragging them onto a delete area. onCreate reads the
 * parcelable extra, builds the matching injection graph, loads the image and wires the tag and
 * drag listeners. When TaggingView reports a tag move, the position is stored in creatingTag and
 * the presenter is asked to add a tag under ADD_TAG_REQUEST. onActivityResult then turns the
 * chosen product into a tag at that position. creatingTag and hasAnyTag go through the saved-state
 * bundle, and hasAnyTag decides which of the util views are shown.
 */
package com.b21.feature.publish.presentation.publish

import app.analytics2.TaggingEventTracker
import app.analytics2.TaggingEventTracker.TagAddSource.Edit
import app.analytics2.TaggingEventTracker.TagAddSource.Publish
import app.analytics2.TaggingEventTracker.TaggingSelectedFrom
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.DragEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import base.BaseActivity
import bindings.bindView
import bindings.bindViews
import app.share.model.Product
import com.zenrizo.clean.presentation.base.view.AspectRatioFrameLayout
import com.zenrizo.clean.presentation.post.PostDTO
import com.zenrizo.clean.presentation.post.widget.PostWithInfoLayout
import app.publish.di.PublishComponentProvider
import com.b21.feature.publish.R
import com.b21.feature.publish.presentation.publish.widget.TaggingView
import com.bumptech.glide.RequestManager
import app.publish.dialog.ConfirmationDialog
import userline.data.Post
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.widget.ViewUtils.showOnly
import java.util.UUID

/**
 * Serves as the presenter's view and as the listener for the discard dialog, whose confirm and
 * cancel callbacks are onConfirm and onCancel.
 */
class TaggingActivity : BaseActivity(), TaggingPresenter.TaggingView2, ConfirmationDialog.Listener {
    private val postWithInfoLayout: PostWithInfoLayout by bindView(R.id.post_with_info_layout)
    private val aspectRatioContainer: AspectRatioFrameLayout by bindView(R.id.aspect_ratio_container)
    private val taggingView: TaggingView by bindView(R.id.tagging_view)
    private val imageView: ImageView by bindView(R.id.image_view)
    private val utils: View by bindView(R.id.utils)
    private val textHashtag: TextView by bindView(R.id.text_hashtag)
    private val deleteIcon: ImageView by bindView(R.id.delete_icon)
    private val deleteText: View by bindView(R.id.delete_text)
    private val progress: View by bindView(R.id.progress)
    private val backButton: View by bindView(R.id.back_button)
    private val nextButton: View by bindView(R.id.next_button)

    /**
     * The group that showOnly picks from. The delete icon and text are chosen while a tag drag is
     * active; the hint text, and the next button when tags exist, are chosen otherwise.
     */
    private val utilViews: List<View> by bindViews(R.id.delete_icon, R.id.delete_text, R.id.text_hashtag, R.id.next_button)

    /**
     * ObservableProperty runs afterChange on every assignment, even when the value is unchanged,
     * but not for the initial false. Views therefore keep their layout state until the first
     * assignment.
     */
    private var hasAnyTag: Boolean by HasAnyTagObserver(false, this)

    private class HasAnyTagObserver(
        initialValue: Boolean,
        private val activity: TaggingActivity
    ) : ObservableProperty<Boolean>(initialValue) {
        // Example: newValue true sets the has-tags hint and passes textHashtag and nextButton to
        // showOnly. False passes textHashtag alone, so the next button is left out.
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            val textCode = if (newValue) R.string.tagging_hint_has_tags else R.string.tagging_hint_no_tags
            activity.textHashtag.setText(textCode)

            if (newValue) {
                showOnly(activity.utilViews, activity.textHashtag, activity.nextButton)
            } else {
                showOnly(activity.utilViews, activity.textHashtag)
            }
        }
    }

    lateinit var presenter: TaggingPresenter

    lateinit var eventManager: TaggingEventTracker

    lateinit var requestManager: RequestManager

    lateinit var displaySize: Point

    /**
     * Holds the drop position and colour between onTagMoved and onActivityResult. It is saved in
     * the bundle so the pending tag survives recreation while the product flow is open.
     */
    private var creatingTag: CreatingTag? = null

    /**
     * Assigned in onCreate and read by the drop and result handlers to choose between the Publish
     * and Edit event sources.
     */
    private lateinit var extraValue: TaggingExtra

    /**
     * Reads the extra again rather than extraValue. The else branch also covers a missing extra.
     */
    private fun createTagsDialog(): ConfirmationDialog {
        return when (intent.getParcelableExtra<TaggingExtra>(EXTRA)) {
            is TaggingExtra.ImageExtra -> ConfirmationDialog.newInstance(R.string.publish_discard_title, R.string.publish_discard_message, R.string.publish_discard_confirm)
            is TaggingExtra.PostExtra -> ConfirmationDialog.newInstance(R.string.edit_discard_title, R.string.edit_discard_message, R.string.edit_discard_confirm)
            else -> ConfirmationDialog.newInstance(R.string.edit_discard_title, R.string.edit_discard_message, R.string.edit_discard_confirm)
        }
    }

    override fun onBackPressed() {
        // The discard confirmation is needed only when tags exist. With none, the cancel is logged
        // and the screen closes at once.
        if (taggingView.tagCount > 0) {
            createTagsDialog().show(supportFragmentManager, "exit")
        } else {
            eventManager.logPostImageCancelled()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fullscreen is set here and again in onResume, so the system UI is hidden once more after
        // the activity returns to the front.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN

        setContentView(R.layout.activity_tagging)

        // This runs after setContentView because assigning hasAnyTag triggers the observer, which
        // touches the bound views. The flag is restored only when a bundle exists.
        creatingTag = savedInstanceState?.getParcelable(STATE_CREATING_TAG)
        if (savedInstanceState != null) {
            hasAnyTag = savedInstanceState.getBoolean(STATE_HAS_ANY_TAG)
        }

        // The !! throws if the activity is started without an intent built by newImageIntent or
        // newPostIntent.
        val taggingExtra: TaggingExtra = intent.getParcelableExtra<TaggingExtra>(EXTRA)!!
        extraValue = taggingExtra

        val imageUri: Uri
        val aspectRatio: Float
        when (taggingExtra) {
            is TaggingExtra.ImageExtra -> {
                imageUri = taggingExtra.uri
                aspectRatio = taggingExtra.aspectRatio
                (applicationContext as PublishComponentProvider)
                    .publishComponent
                    .taggingEntryComponentBuilder()
                    .view(this)
                    .uri(imageUri)
                    .caption(taggingExtra.caption)
                    .activity(this)
                    .build()
                    .inject(this)
            }
            is TaggingExtra.PostExtra -> {
                val post = taggingExtra.post
                val image = post.image.findClosest(1024)
                imageUri = Uri.parse(image.url)
                aspectRatio = image.aspectRatio
                (applicationContext as PublishComponentProvider)
                    .publishComponent
                    .taggingComponentBuilder()
                    .view(this)
                    .post(post)
                    .activity(this)
                    .build()
                    .inject(this)
                // Runs only on first creation, so the post's tags are seeded and edit start is
                // logged once. After recreation, hasAnyTag comes from the bundle instead.
                if (savedInstanceState == null) {
                    taggingView.addTags(post.tags)
                    hasAnyTag = post.tags.isNotEmpty()
                    eventManager.logPostEditStart(post.id)
                }
            }
        }

        // On a tag move, the view is disabled for 200 ms so repeated moves are ignored while the
        // add request starts. The current tag count goes with the request.
        taggingView.listener = object : TaggingView.TagMoveListener {
            override fun onTagMoved(x: Float, y: Float, colorId: Int) {
                creatingTag = CreatingTag(x, y, colorId)
                taggingView.isEnabled = false
                presenter.onAddTag(taggingView.tagCount, ADD_TAG_REQUEST)
                taggingView.postDelayed({
                    taggingView.isEnabled = true
                }, 200)
            }
        }

        // Both layouts get the same width-to-height ratio, so the tag overlay and the image frame
        // match.
        aspectRatioContainer.aspectRatio = aspectRatio
        postWithInfoLayout.postAspectRatio = aspectRatio

        // The Glide request is sized to the display width.
        requestManager
            .load(imageUri)
            .override(displaySize.x, 0)
            .into(imageView)

        // The next button sends the current tags to the presenter.
        nextButton.setOnClickListener { presenter.submitTags(taggingView.tags) }
        // Dropping a tag on the utils area deletes it
        utils.setOnDragListener { _, dragEvent ->
            when (dragEvent.action) {
                // Accepting only drags with the tag mime type means other drags return false, and
                // per Android's drag contract this view then gets no further events for that drag.
                DragEvent.ACTION_DRAG_STARTED -> {
                    if (dragEvent.clipDescription.hasMimeType("application/drag-tag")) {
                        showOnly(
                            utilViews,
                            deleteIcon,
                            deleteText
                        )
                        true
                    } else {
                        false
                    }
                }
                DragEvent.ACTION_DROP -> {
                    // The drag clip's label carries the tag id. removeTag returns the tag's
                    // origin, which is logged only in the edit flow.
                    val tagId = dragEvent.clipDescription.label as String
                    val tagOrigin = taggingView.removeTag(tagId)
                    when (extraValue) {
                        is TaggingExtra.ImageExtra ->
                            eventManager.logTagDeleted(
                                Publish
                            )
                        is TaggingExtra.PostExtra -> {
                            eventManager.logTagDeleted(
                                Edit, (extraValue as TaggingExtra.PostExtra).post.id,
                                tagOrigin
                            )
                        }
                    }
                    true
                }
                // Entering and leaving the delete area toggle the open and close animations
                // defined below.
                DragEvent.ACTION_DRAG_ENTERED -> {
                    startDragHighlight()
                    true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    stopDragHighlight()
                    true
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    // Reassigning hasAnyTag reruns the observer even if the value is the same,
                    // which swaps the delete views back for the hint and next button after any
                    // drag.
                    hasAnyTag = taggingView.tagCount > 0
                    deleteIcon.apply {
                        scaleX = 1f
                        scaleY = 1f
                        alpha = 1f
                        setImageResource(R.drawable.delete_icon)
                    }
                    true
                }
                else -> false
            }
        }
        backButton.setOnClickListener {
            onBackPressed()
        }

        lifecycle.addObserver(presenter)
    }

    /**
     * deleteIcon.tag holds the running AnimatorSet so the next highlight call can cancel it before
     * starting its own. The cast expects the open drawable to be Animatable.
     */
    private fun startDragHighlight() {
        (deleteIcon.tag as Animator?)?.cancel()
        deleteIcon.setImageResource(R.drawable.delete_icon_open)
        (deleteIcon.drawable as Animatable).start()
        deleteIcon.tag = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(deleteIcon, View.SCALE_X, 1.5f),
                ObjectAnimator.ofFloat(deleteIcon, View.SCALE_Y, 1.5f),
                ObjectAnimator.ofFloat(deleteText, View.ALPHA, 0.3f)
            )
        }.apply { start() }
    }

    /**
     * Mirror of startDragHighlight: cancels the stored set, plays the close drawable and animates
     * scale and text alpha back to 1.
     */
    private fun stopDragHighlight() {
        (deleteIcon.tag as Animator?)?.cancel()
        deleteIcon.setImageResource(R.drawable.delete_icon_close)
        (deleteIcon.drawable as Animatable).start()
        deleteIcon.tag = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(deleteIcon, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(deleteIcon, View.SCALE_Y, 1f),
                ObjectAnimator.ofFloat(deleteText, View.ALPHA, 1f)
            )
        }.apply { start() }
    }

    override fun onResume() {
        super.onResume()
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Shown when the presenter reports the tag limit.
     */
    override fun showTagLimitReached() {
        val dialog: Dialog = AlertDialog.Builder(this)
            .setTitle(R.string.tag_limit_title)
            .setMessage(R.string.tag_limit_message)
            .setPositiveButton(R.string.ok, null)
            .create()
        // The dialog is created non-focusable before show so the fullscreen flag can be reapplied
        // to its window. Focus is then restored by clearing the flag.
        val window = dialog.window!!
        // Show the dialog without focus so the system UI stays hidden
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_CREATING_TAG, creatingTag)
        outState.putBoolean(STATE_HAS_ANY_TAG, hasAnyTag)
    }

    /**
     * Calls super.onBackPressed directly, which skips the tag-count check in this class's
     * onBackPressed so the confirmed discard actually closes the screen.
     */
    override fun onConfirm() {
        eventManager.logPostImageCancelled()
        super.onBackPressed()
    }

    override fun onCancel() {
        // Do nothing
    }

    /**
     * Results for other request codes go to the superclass. A cancelled add-tag result changes
     * nothing and leaves creatingTag as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ADD_TAG_REQUEST) {
            // The !! assumes onTagMoved ran before the request, directly or through the restored
            // bundle.
            val creatingTag = creatingTag!!
            if (resultCode == Activity.RESULT_OK) {
                val creationSource = extraValue
                val product = data!!.getParcelableExtra<Product>("extra_product")!!
                val fromProductDetail = data.getBooleanExtra("extra_from_product_detail", false)
                // The int extra is an ordinal into TaggingSelectedFrom. A missing extra gives 0,
                // the first constant, and an out-of-range value throws.
                val taggingSelectedFrom = TaggingSelectedFrom.values()[data.getIntExtra("extra_tag_origin", 0)]
                when (creationSource) {
                    is TaggingExtra.ImageExtra -> eventManager.logTagAdded(
                        Publish,
                        taggingSelectedFrom,
                        productId = product.id,
                        isFromProductDetail = fromProductDetail
                    )
                    is TaggingExtra.PostExtra -> eventManager.logTagAdded(
                        Edit,
                        taggingSelectedFrom,
                        creationSource.post.id,
                        product.id,
                        fromProductDetail
                    )
                }

                // A fresh random id names the tag. The same id later comes back as the drag clip
                // label when the tag is dropped for deletion.
                val tagId = UUID.randomUUID().toString()
                taggingView.addTag(tagId, creatingTag.x, creatingTag.y, creatingTag.colorId, product)
                taggingView.focusTag(tagId)
                hasAnyTag = true
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Parcel field order is x, y, colorId; createFromParcel must read them in that same order.
     */
    private data class CreatingTag(
        val x: Float,
        val y: Float,
        val colorId: Int
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(x)
            dest.writeFloat(y)
            dest.writeInt(colorId)
        }

        override fun describeContents(): Int = 0

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR = object : Parcelable.Creator<CreatingTag> {
                override fun createFromParcel(parcel: Parcel) =
                    CreatingTag(parcel.readFloat(), parcel.readFloat(), parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<CreatingTag>(size)
            }
        }
    }

    /**
     * Sealed, so the when blocks over the extra cover both subclasses without a default branch.
     */
    private sealed class TaggingExtra : Parcelable {

        class ImageExtra(
            val uri: Uri,
            val aspectRatio: Float,
            val caption: String
        ) : TaggingExtra() {
            /**
             * Write order uri, aspectRatio, caption matches the constructor argument order in
             * createFromParcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(uri, flags)
                dest.writeFloat(aspectRatio)
                dest.writeString(caption)
            }

            override fun describeContents(): Int = 0

            companion object {
                @Suppress("UNUSED")
                @JvmField
                val CREATOR = object : Parcelable.Creator<ImageExtra> {

                    @Suppress("UNCHECKED_CAST")
                    override fun createFromParcel(parcel: Parcel) =
                        ImageExtra(
                            parcel.readParcelable(ImageExtra::class.java.classLoader)!!,
                            parcel.readFloat(),
                            parcel.readString()!!
                        )

                    override fun newArray(size: Int) = arrayOfNulls<ImageExtra>(size)
                }
            }
        }

        class PostExtra(private val postDTO: PostDTO) : TaggingExtra() {

            /**
             * The DTO is converted once on first access. NONE means the lazy value is not
             * synchronized.
             */
            val post: Post by lazy(LazyThreadSafetyMode.NONE) { postDTO.toDomain() }

            /**
             * Only the DTO is parceled. The domain post is rebuilt lazily after unparceling.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(postDTO, flags)
            }

            override fun describeContents(): Int = 0

            companion object {
                @Suppress("UNUSED")
                @JvmField
                val CREATOR = object : Parcelable.Creator<PostExtra> {
                    override fun createFromParcel(parcel: Parcel) =
                        PostExtra(
                            parcel.readParcelable(PostExtra::class.java.classLoader)!!
                        )

                    override fun newArray(size: Int) = arrayOfNulls<PostExtra>(size)
                }
            }
        }
    }

    /**
     * Injection contract whose builder takes the image uri and caption, matching the data in
     * ImageExtra.
     */
    interface EditComponent {
        fun inject(activity: TaggingActivity)

        interface Builder {
            fun view(view: TaggingPresenter.TaggingView2): Builder

            fun uri(uri: Uri): Builder

            fun caption(caption: String): Builder

            fun activity(activity: BaseActivity): Builder
            fun build(): EditComponent
        }
    }

    /**
     * Injection contract whose builder takes the post being edited, matching the data in
     * PostExtra.
     */
    interface TaggingComponent {
        fun inject(activity: TaggingActivity)

        interface Builder {
            fun view(view: TaggingPresenter.TaggingView2): Builder

            fun post(post: Post): TaggingComponent.Builder

            fun activity(activity: BaseActivity): TaggingComponent.Builder
            fun build(): TaggingComponent
        }
    }

    companion object {
        private const val STATE_CREATING_TAG = "STATE_CREATING_TAG"
        private const val STATE_HAS_ANY_TAG = "STATE_HAS_ANY_TAG"

        private const val EXTRA = "extra"

        /**
         * Request code that onActivityResult matches to recognise the add-tag result.
         */
        private const val ADD_TAG_REQUEST = 10

        /**
         * Builds the intent for tagging a new image. The caption is carried through to injection.
         */
        fun newImageIntent(
            context: Context,
            imageUri: Uri,
            aspectRatio: Float,
            caption: String
        ): Intent {
            return Intent(context, TaggingActivity::class.java)
                .putExtra(EXTRA, TaggingExtra.ImageExtra(imageUri, aspectRatio, caption))
        }

        /**
         * Builds the intent for editing a post's tags. The post is wrapped in PostDTO so it can be
         * parceled.
         */
        fun newPostIntent(context: Context, post: Post): Intent {
            return Intent(context, TaggingActivity::class.java)
                .putExtra(EXTRA, TaggingExtra.PostExtra(PostDTO(post)))
        }
    }
}
