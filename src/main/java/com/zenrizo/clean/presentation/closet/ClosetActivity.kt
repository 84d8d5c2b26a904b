/*
 * Screen for editing a closet's title and public or private setting, started with post and tag
 * ids. onCreate reads those extras, builds the injection component with this activity as the view,
 * and only then registers the injected presenter as a lifecycle observer. Title edits and
 * visibility taps go to the presenter, which calls showCloset to sync the fields and the enabled
 * state of the third menu item. Done hides the keyboard, saves and shows progress; close returns
 * the title as the result, and showLoading restores the form and shows the save error dialog.
 */
package com.zenrizo.clean.presentation.closet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.internal.CheckableImageButton
import com.zenrizo.R
import javax.inject.Inject
import app.core.KeyboardController
import app.base2.BaseComponentActivity
import bindings.bindView
import app.closet.injection.ClosetCreateView

class ClosetActivity :
    BaseComponentActivity(), ClosetCreateView, Toolbar.OnMenuItemClickListener {
    @Inject
    lateinit var presenter: ClosetCreatePresenter

    @Inject
    lateinit var keyboardHelper: KeyboardController

    private val progressBar: ContentLoadingProgressBar by bindView(R.id.progressBar)
    private val editContainer: LinearLayout by bindView(R.id.editContainer)
    private val editTitle: EditText by bindView(R.id.editTitle)
    private val publicVisibility: CheckableImageButton by bindView(R.id.publicVisibility)
    private val privateVisibility: CheckableImageButton by bindView(R.id.privateVisibility)
    private val toolbar: Toolbar by bindView(R.id.toolbar)

    interface ClosetInjector {
        fun inject(closetActivity: ClosetActivity)
    }

    interface ClosetComponent : ClosetInjector {
        interface ClosetComponentBuilder {
            fun viewModule(viewModule: ViewModule): ClosetComponentBuilder

            fun postTagModule(postTagModule: PostTagModule): ClosetComponentBuilder

            fun build(): ClosetInjector
        }
    }

    /**
     * Hands this activity to the component as its ClosetCreateView.
     */
    class ViewModule(private val presenter: ClosetActivity) {
        fun view(): ClosetCreateView {
            return presenter
        }
    }

    class PostTagModule(
        val postId: String,
        val tagId: String
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activityCloset)

        val extras = intent
        /**
         * Both extras are required and the non-null assertion throws if either is absent;
         * createIntent always sets both keys.
         */
        val postId = extras.getStringExtra("post_id")!!
        val tagId = extras.getStringExtra("tag_id")!!

        /**
         * Injection must come before the next line, because reading the lateinit presenter earlier
         * would throw.
         */
        activityUtils
            .closetBuilder()
            .viewModule(ViewModule(this))
            .postTagModule(PostTagModule(postId, tagId))
            .build()
            .inject(this)
        lifecycle.addObserver(presenter)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.inflateMenu(R.menu.closet)
        toolbar.setNavigationOnClickListener { onBackClick(it) }
        /**
         * The item at index 2 is also addressed by index in showCloset and showLoading; it starts
         * visible but disabled until the presenter reports that saving is allowed.
         */
        val doneItem = toolbar.menu.getItem(2)
        doneItem.isVisible = true
        doneItem.isEnabled = false

        progressBar.visibility = View.GONE
        editContainer.visibility = View.VISIBLE

        setClickListeners()

        editTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Fires on every change, including the setText in showCloset, so the presenter
                // receives each intermediate title.
                sendTitle()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setClickListeners() {
        // Each button's click ends up passing that same button to onVisibilityToggled.
        privateVisibility.setOnClickListener { onPublicVisibilityClick(it) }
        publicVisibility.setOnClickListener { onPrivateVisibilityClick(it) }
    }

    private fun onPublicVisibilityClick(view: View) {
        onVisibilityToggled(privateVisibility)
    }

    private fun onPrivateVisibilityClick(view: View) {
        onVisibilityToggled(publicVisibility)
    }

    @SuppressLint("RestrictedApi")
    private fun onVisibilityToggled(toggledView: Checkable) {
        // Tapping an already checked button does nothing; otherwise both buttons flip together, so
        // with public checked, tapping private leaves only private checked and reports true.
        if (!toggledView.isChecked) {
            publicVisibility.toggle()
            privateVisibility.toggle()
            if (privateVisibility.isChecked) {
                presenter.onPrivateChanged(true)
            } else {
                presenter.onPrivateChanged(false)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The item is disabled so repeated taps cannot start a second save; showLoading turns
            // it back on.
            R.id.done -> {
                keyboardHelper.hideKeyboard()
                presenter.save()
                item.isEnabled = false
                showProgress()
                true
            }
            else -> false
        }
    }

    private fun showProgress() {
        editContainer.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    @SuppressLint("RestrictedApi")
    private fun checkVisibility(isPublic: Boolean) {
        // Only sets one button checked and never clears the other.
        if (isPublic) {
            privateVisibility.isChecked = true
        } else {
            publicVisibility.isChecked = true
        }
    }

    private fun sendTitle() {
        val title = editTitle.text.toString()
        presenter.onTitleChanged(title)
    }

    //<editor-fold desc="AddToCloset View">
    override fun showCloset(title: String, isPublic: Boolean, canSave: Boolean) {
        checkVisibility(isPublic)
        // setText would fire the watcher again and send the same title back to the presenter, so
        // it runs only when the text differs.
        if (title != editTitle.text.toString()) {
            editTitle.setText(title)
        }

        val done = toolbar.menu.getItem(2)
        done.isEnabled = canSave
    }

    /**
     * Undoes showProgress, re-enables the menu item and shows the closetSaveError message.
     */
    override fun showLoading() {
        progressBar.visibility = View.GONE
        editContainer.visibility = View.VISIBLE

        val done = toolbar.menu.getItem(2)
        done.isEnabled = true

        AlertDialog.Builder(this)
            .setMessage(R.string.closetSaveError)
            .setPositiveButton(android.R.string.ok, null)
            .create()
            .show()
    }

    override fun close() {
        keyboardHelper.hideKeyboard()
        val data = Intent()
        // The caller reads the edited title from the result under EXTRA_TITLE.
        data.putExtra("EXTRA_TITLE", editTitle.text.toString())
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        /**
         * The extra keys must match the ones onCreate reads.
         */
        fun createIntent(context: Context?, postId: String, tagId: String): Intent {
            return Intent(context, ClosetActivity::class.java).apply {
                putExtra(
                    "post_id",
                    postId
                )
                putExtra(
                    "tag_id",
                    tagId
                )
            }
        }
    }
}
