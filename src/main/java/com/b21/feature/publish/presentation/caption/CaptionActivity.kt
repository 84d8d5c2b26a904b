/*
 * Builds the caption editing screen for creating or updating a post. onCreate reads the post
 * fields from the launching intent and builds the Dagger subcomponent that injects the presenter
 * and helpers. It then wires up the toolbar, the caption field and two hashtag lists. User input
 * flows out through wishes, which merges text edits, save button clicks and hashtag taps relayed
 * from the adapters, and the presenter renders back through showPost and showTagCount.
 * createIntent writes the same extra keys that onCreate reads, so the two must stay in step.
 */
package com.b21.feature.publish.presentation.caption

import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.publish.di.PublishComponentProvider
import com.b21.feature.publish.R
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import dagger.BindsInstance
import dagger.Subcomponent
import app.extensions.addTitleScrollingListener
import javax.inject.Inject
import app.core.KeyboardController
import kotlin.math.min
import io.reactivex.Observable
import pc.CaptionView
import pc.EditTagDTO
import pc.HashtagAdapter
import pc.HashtagGroupAdapter
import pc.HashtagGroupViewModel
import pc.PostCreate
import app.caption.CaptionState
import ui.SnackbarHelper
import bindings.bindView
import view.clicks.clicks

class CaptionActivity : BaseActivity(), CaptionView, Toolbar.OnMenuItemClickListener {

    private val appBar: AppBarLayout by bindView(R.id.publishCaptionHeader)
    private val toolbar: Toolbar by bindView(R.id.publishCaptionToolbar)
    private val headerContainer: ConstraintLayout by bindView(R.id.publishCaptionHeaderContainer)
    private val image: ImageView by bindView(R.id.publishCaptionImage)
    private val captionField: EditText by bindView(R.id.publishCaptionCaption)
    private val autocompleteHashtagsList: RecyclerView by bindView(R.id.publishCaptionAutoCompleteHashtags)
    private val hashtagGroupList: RecyclerView by bindView(R.id.publishCaptionHashtagGroups)
    private val btnContainer: FrameLayout by bindView(R.id.publishCaptionBtnContainer)
    private val saveBtn: Button by bindView(R.id.publishCaptionSave)
    private val translucentLayout: FrameLayout by bindView(R.id.publishCaptionTranslucentLayout)
    private val loading: View by bindView(R.id.publishCaptionLoading)

    @Inject
    lateinit var presenter: CaptionPresenter

    @Inject
    lateinit var requestManager: RequestManager

    @Inject
    lateinit var keyboardHelper: KeyboardController

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    private lateinit var hashtagGroupAdapter: HashtagGroupAdapter
    private lateinit var hashtagAutocompleteAdapter: HashtagAdapter

    private val wishesSubject : Relay<CaptionAction> = PublishRelay.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.publish_activity_caption)

        // The caption and tag extras are asserted non-null, so launching this activity without
        // them throws here, while the id and image extras may be null.
        val postCreateDto = PostCreate(
            intent.getStringExtra("post.create.id.extra"),
            intent.getStringExtra("post.create.image.extra"),
            intent.getStringExtra("post.create.caption.extra")!!,
            intent.getParcelableArrayListExtra<EditTagDTO>("post.create.edit.tags.extra")!!
                .map { it.toDomain() }
        )


        // A null or empty post id means a new post, so the button reads as create; any other id
        // makes it read as update.
        if (postCreateDto.postId.isNullOrEmpty())
            saveBtn.setText(R.string.publish_caption_create_button)
        else
            saveBtn.setText(R.string.publish_caption_update_button)

        (applicationContext as PublishComponentProvider)
            .publishComponent
            .captionComponentBuilder()
            .setView(this)
            .setActivity(this)
            .setPostCreate(postCreateDto)
            .build()
            .inject(this)

        toolbar.inflateMenu(R.menu.publish_caption)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.setNavigationOnClickListener { this.onBackClick(it) }

        appBar.addTitleScrollingListener(headerContainer, null)

        // The save menu item starts hidden and is shown only while the caption field has focus.
        setSaveMenuVisible(false)

        // This is the same 300 limit that setCaption applies, so typed and rendered captions are
        // capped alike.
        captionField.filters = arrayOf(InputFilter.LengthFilter(300))
        captionField.setText(intent.getStringExtra("post.create.caption.extra"))
        captionField.setOnFocusChangeListener { view, hasFocus ->
            onCaptionFocusChange(
                view,
                hasFocus
            )
        }
        // The overlay is visible while the caption is being edited; tapping it drops focus and
        // hides the keyboard.
        translucentLayout.setOnClickListener { this.onTranslucentClick(it) }

        setupHashtagAutocomplete()
        setupHashtagGroups()

        // The presenter is registered last, so it observes the lifecycle only once the views and
        // adapters exist.
        lifecycle.addObserver(presenter)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Other menu ids are ignored, but every click is reported as handled by returning true.
        if (item.itemId == R.id.publish_caption_menu_save) {
            clearCaptionFocus()
        }
        return true
    }

    // Caption is capped at the same length as the input filter.
    private fun setCaption(caption: String) {
        var tempCaption = caption
        val MAX_LIMIT = 300

        // For example, a 305-character caption keeps only its first 300 characters.
        if (tempCaption.length > MAX_LIMIT) {
            tempCaption = tempCaption.substring(0, (MAX_LIMIT))
        }

        // Writing only when the text differs avoids resetting the cursor and firing another
        // afterTextChangeEvents, which would emit a fresh TypeCaption back to the presenter.
        if (captionField.text.toString() != tempCaption)
            captionField.setText(tempCaption)
    }

    override fun showPost(state: CaptionState) {

        // An empty group list leaves the previously shown groups in place; only the first group
        // gets false as its third argument, and every later group gets true.
        if (!state.hashtagGroups.isEmpty()) {
            hashtagGroupAdapter.setGroups(state.hashtagGroups
                .mapIndexed { index, group ->
                    HashtagGroupViewModel(
                        group.name,
                        group.hashtags,
                        index != 0
                    )
                }
            )
        }

        // The autocomplete list is shown only while there are suggestions and is hidden otherwise.
        if (state.autocompleteHashtags.isNotEmpty()) {
            hashtagAutocompleteAdapter.setHashtags(state.autocompleteHashtags)
            autocompleteHashtagsList.visibility = View.VISIBLE
        } else {
            autocompleteHashtagsList.visibility = View.GONE
        }

        if (state.imagePath.isNotEmpty()) {
            requestManager.load(state.imagePath).centerCrop().into(image)
        }

        loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        setCaption(state.caption)
    }

    override fun showTagCount(count: Int) {
        // The position is clamped to the current text length, so a count of 10 on a 6-character
        // caption puts the cursor at 6.
        captionField.setSelection(min(count, captionField.text.length))
    }

    /**
     * Each read builds new streams over the field and the button, while the relay carries hashtag
     * taps from the adapters; every TypeCaption holds the full text and the cursor position at the
     * moment of the edit.
     */
    override val wishes: Observable<CaptionAction>
        get() {
            val fieldChanges = captionField.afterTextChangeEvents()
                .map { CaptionAction.TypeCaption(captionField.text.toString(), captionField.selectionStart) }
                .share()

            val submitClicks = saveBtn
                .clicks()
                .map { CaptionAction.Submit }

            return Observable.merge(
                wishesSubject,
                fieldChanges,
                submitClicks
            )
        }

    override fun close() {
        AlertDialog.Builder(this)
            .setMessage(R.string.publish_caption_dialog_text)
            .setPositiveButton(R.string.publish_caption_dialog_button, null)
            .show()
    }

    override fun hideKeyboard() {
        snackbarHelper.showMessage(R.string.publish_caption_snackbar_message)
    }

    private fun clearCaptionFocus() {
        captionField.clearFocus()
        keyboardHelper.hideKeyboard()
    }

    private fun setSaveMenuVisible(visible: Boolean) {
        // The menu must already be inflated, which onCreate does first, or findItem finds no item
        // and this line throws.
        toolbar.menu.findItem(R.id.publish_caption_menu_save).isVisible = visible
    }

    private fun setupHashtagAutocomplete() {
        autocompleteHashtagsList.layoutManager = LinearLayoutManager(this)

        // An adapter the list already holds is reused, and the new one is attached only when the
        // list has none; a tap passes the chosen hashtag along with the cursor position.
        hashtagAutocompleteAdapter = (autocompleteHashtagsList.adapter as? HashtagAdapter)
            ?: HashtagAdapter {
                wishesSubject.accept(CaptionAction.ClickHashtagAutocomplete(it, captionField.selectionStart))
            }

        if (autocompleteHashtagsList.adapter == null) {
            autocompleteHashtagsList.adapter = hashtagAutocompleteAdapter
        }
    }

    private fun setupHashtagGroups() {
        hashtagGroupList.layoutManager = LinearLayoutManager(this)

        // This follows the same reuse rule as the autocomplete list, but a tap on a group hashtag
        // is relayed without a cursor position.
        hashtagGroupAdapter = (hashtagGroupList.adapter as? HashtagGroupAdapter)
            ?: HashtagGroupAdapter {
                wishesSubject.accept(CaptionAction.ClickHashtag(it))
            }

        if (hashtagGroupList.adapter == null) {
            hashtagGroupList.adapter = hashtagGroupAdapter
        }
    }

    private fun onBackClick(view: View) = finish()

    private fun onTranslucentClick(view: View) = clearCaptionFocus()

    private fun onCaptionFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus collapses the header, shows the overlay and the save menu item, and hides
        // the bottom button; losing focus reverses this and also hides the autocomplete list.
        if (hasFocus) {
            appBar.setExpanded(false)
            translucentLayout.visibility = View.VISIBLE
            btnContainer.visibility = View.GONE
            setSaveMenuVisible(true)
        } else {
            appBar.setExpanded(true)
            translucentLayout.visibility = View.GONE
            autocompleteHashtagsList.visibility = View.GONE
            btnContainer.visibility = View.VISIBLE
            setSaveMenuVisible(false)
        }
    }

    /**
     * onCreate builds this subcomponent, binding the activity, the view and the PostCreate parsed
     * from the intent as instances.
     */
    @Subcomponent
    interface CaptionComponent {
        fun inject(activity: CaptionActivity)

        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun setActivity(activity: BaseActivity): Builder
            @BindsInstance
            fun setView(view: CaptionView): Builder
            @BindsInstance
            fun setPostCreate(postCreate: PostCreate): Builder
            fun build(): CaptionComponent
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            postCreate: PostCreate
        ): Intent {
            return Intent(context, CaptionActivity::class.java).apply {
                putExtra("post.create.id.extra", postCreate.postId)
                putExtra("post.create.image.extra", postCreate.image)
                putExtra("post.create.caption.extra", postCreate.caption)
                putParcelableArrayListExtra(
                    "post.create.edit.tags.extra",
                    ArrayList(postCreate.tags.map { EditTagDTO(it) })
                )
            }
        }
    }
}
