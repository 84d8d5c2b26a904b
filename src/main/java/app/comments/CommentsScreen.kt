/*
 * Builds the comments page of a post as a self-contained view that a Dagger subcomponent wires to
 * CommentsPresenter. create injects the screen first and only then runs initViews, which inflates
 * the layout and connects the list, the write box, and the retry and refresh controls to the
 * presenter. The CommentsView methods set the caption, show the comments or the retry state, and
 * report whether a sent comment went through. The presenter observes the injected Lifecycle only
 * while the screen is attached to a window. Deleting a comment goes through a confirmation dialog
 * whose result comes back in onActivityResult2.
 */
package app.comments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.analytics2.EventSource
import bindings.bindView
import bindings.bindViews
import app.core.ActivityResultListener
import app.core.KeyboardController
import app.core.ResultDialogFragment
import app.di2.AppComponent
import app.navigation.Navigator
import app.widget.ClickableLinkSpan
import app.widget.DividerDecoration
import app.widget.ViewUtils
import com.zenrizo.clean.presentation.post.reaction.CommentsPresenter
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject
import app.di3.ObjectWatcher
import userline.data.Post
import userline.data.Comment

class CommentsScreen(context: Context) : FrameLayout(context), CommentsView, ActivityResultListener {

    /**
     * Subcomponent that injects one screen: the builder binds the post and the requestWrite flag
     * as instances, and ScreenModule supplies the screen itself.
     */
    @Subcomponent(modules = [ScreenModule::class])
    interface ScreenComponent {
        fun inject(screen: CommentsScreen)

        @Subcomponent.Builder
        interface Builder {
            fun module(module: CommentsScreen.ScreenModule): CommentsScreen.ScreenComponent.Builder

            @BindsInstance
            fun post(post: Post): CommentsScreen.ScreenComponent.Builder

            @BindsInstance
            fun requestWrite(requestWrite: Boolean): CommentsScreen.ScreenComponent.Builder

            fun build(): CommentsScreen.ScreenComponent
        }
    }

    @Module
    class ScreenModule(private val screen: CommentsScreen) {
        @Provides
        fun getScreen(): CommentsView {
            return screen
        }
    }

    companion object Factory {
        // Request code of the comment delete confirmation dialog
        private const val RESULT_COMMENT_OPTION = 6969

        /**
         * Injection must come before initViews, because initViews reads requestManager, presenter,
         * fragmentManager and requestWrite, which are unset lateinit or still at their default
         * until inject runs.
         */
        fun create(context: Context, appComponent: AppComponent, post: Post, requestWrite: Boolean): CommentsScreen {
            return CommentsScreen(context).apply {
                appComponent.commentsScreenBuilder()
                        .module(CommentsScreen.ScreenModule(this))
                        .post(post)
                        .requestWrite(requestWrite)
                        .build().inject(this)
                initViews()
            }
        }
    }

    private lateinit var adapter: CommentAdapter

    @Inject lateinit var presenter: CommentsPresenter
    @Inject lateinit var refWatcher: ObjectWatcher
    @Inject internal lateinit var requestManager: RequestManager
    @Inject lateinit var lifecycle: Lifecycle
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var fragmentManager: FragmentManager
    @Inject lateinit var keyboardHelper: KeyboardController
    /**
     * Starts as false and takes the value bound through the builder's requestWrite during inject;
     * initViews reads it to decide whether to focus the write box at once.
     */
    @set:Inject var requestWrite: Boolean = false

    /**
     * The group of views that the state methods pass to ViewUtils.showOnly, each call naming the
     * subset for one state: comments, empty or retry.
     */
    private val views: List<View> by bindViews(
            R.id.screen_comments_loading,
            R.id.screen_comments_retry,
            R.id.screen_comments_refresh,
            R.id.screen_comments_title,
            R.id.screen_comments_write_container,
            R.id.screen_comments_empty
    )
    private val titleView: TextView by bindView(R.id.screen_comments_title)
    private val noCommentsView: TextView by bindView(R.id.screen_comments_empty)
    private val sendProgress: ContentLoadingProgressBar by bindView(R.id.screen_comments_progress)

    private val retryView: View by bindView(R.id.screen_comments_retry)
    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.screen_comments_refresh)
    private val comments: RecyclerView by bindView(R.id.screen_comments_recycler)
    private val writeContainerView: LinearLayout by bindView(R.id.screen_comments_write_container)
    private val writeView: EditText by bindView(R.id.screen_comments_write_view)
    private val sendIconView: ImageView by bindView(R.id.screen_comments_send_icon)
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Each scroll of the list emits the adapter position of the last visible item, and LATEST
     * keeps only the newest position when the consumer lags. Because the layout is reversed, that
     * index belongs to the item nearest the top of the screen and rises as the user scrolls up.
     */
    override fun getCommentsRecyclerObservable(): Flowable<Int> = comments.scrollEvents()
            .toFlowable(BackpressureStrategy.LATEST).map { layoutManager.findLastVisibleItemPosition() }

    /**
     * The presenter is added as a lifecycle observer only between attach and detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle.removeObserver(presenter)
        // After the presenter is removed, the detached screen is handed to refWatcher.
        refWatcher.watch(this)
    }

    override fun setCaption(caption: String) {
        // An empty caption leaves titleView as it was, with no change to its text or visibility.
        if (caption.isNotEmpty()) {
            titleView.visibility = View.VISIBLE
            // Mentions in the caption become clickable parts that call presenter.openUserProfile
            // with the mentioned name.
            titleView.text = ViewUtils.buildMentions(
                    caption,
                    { presenter.openUserProfile(it) },
                    context
            )
            ClickableLinkSpan.applyLinkMovement(titleView)
        }
    }

    override fun showComments(commentList: List<Comment>, hasMore: Boolean) {
        // Any delivered list ends a pull-to-refresh spinner before the adapter changes.
        refreshLayout.isRefreshing = false
        adapter.setComments(commentList, hasMore)
        // An empty list shows the empty label in place of refreshLayout; tapping that label
        // focuses the write box.
        if (commentList.isEmpty()) {
            ViewUtils.showOnly(views,
                    titleView,
                    writeContainerView,
                    noCommentsView
            )
        } else {
            ViewUtils.showOnly(views,
                    refreshLayout,
                    titleView,
                    writeContainerView
            )
        }
    }

    override fun showRetry() {
        ViewUtils.showOnly(views, retryView)
    }

    /**
     * Ends the send cycle that submitComment started, and the spinner goes away either way. On
     * failure the send icon returns so the user can send again, and an error dialog appears. On
     * success, clearing the text fires the TextWatcher with length 0, which hides the send icon.
     */
    override fun setSuccessfulMessage(success: Boolean) {
        sendProgress.visibility = View.GONE
        if (success.not()) {
            sendIconView.visibility = View.VISIBLE
            ErrorDialog.newInstance().show(fragmentManager, "error_dialog")
        } else {
            writeView.setText(null)
        }
    }

    override fun openUserComments(userName: String) {
        keyboardHelper.hideKeyboard()
        navigator.showProfile(userName, EventSource.Comments)
    }

    override fun setOwnerIds(postOwnerId: String, selfId: String) {
        adapter.setOwnerIds(postOwnerId, selfId)
    }

    /**
     * Swaps the send icon for the spinner while the text is published, and setSuccessfulMessage
     * later reverses the swap.
     */
    private fun submitComment() {
        keyboardHelper.hideKeyboard()
        sendProgress.visibility = View.VISIBLE
        sendIconView.visibility = View.GONE
        presenter.publishComment(writeView.text.toString())
    }

    private fun focusWriteView() {
        // The keyboard is toggled only when the EditText actually took focus.
        if (writeView.requestFocus()) {
            keyboardHelper.toggleKeyboard()
        }
    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only a confirmed delete dialog is consumed; any other request code, or a cancel, returns
        // false to report the result as not handled.
        if (requestCode == RESULT_COMMENT_OPTION && resultCode == Activity.RESULT_OK) {
            // The id comes from the dialog's result intent, and the !! makes a missing intent or
            // extra throw rather than be skipped.
            deleteComment(data?.getStringExtra(CommentErrorDialog.COMMENT_ID)!!)
            return true
        }
        return false
    }

    fun deleteComment(commentId: String) {
        presenter.deleteComment(commentId)
    }

    fun initViews() {
        // Inflates the screen layout into this FrameLayout itself, and the bound views used below
        // come from it.
        LayoutInflater.from(context).inflate(R.layout.screen_comments, this, true)
        // Orientation 1 is LinearLayoutManager.VERTICAL. With reverseLayout and stackFromEnd,
        // position 0 sits at the bottom and the list fills upward from the bottom edge.
        layoutManager = LinearLayoutManager(context).apply {
            orientation = 1
            reverseLayout = true
            stackFromEnd = true
        }
        // Long-pressing a comment opens the delete confirmation for its id with
        // RESULT_COMMENT_OPTION, the code that onActivityResult2 checks for.
        adapter = CommentAdapter(requestManager, object : CommentAdapter.CommentActionListener {
            override fun onCommentLongClick(commentId: String) {
                CommentErrorDialog.newInstance(commentId)
                        .showForResult(
                                fragmentManager,
                                "error_dialog",
                                requestCode = RESULT_COMMENT_OPTION
                        )
            }

            override fun onUserClick(userName: String) {
                presenter.openUserProfile(userName)
            }
        })
        comments.layoutManager = layoutManager
        comments.adapter = adapter
        comments.addItemDecoration(DividerDecoration(context, leftMargin = resources.getDimensionPixelSize(R.dimen.margin_normal)))
        // Tints the send spinner black. Drawable alpha uses the 0–255 scale, so 223 leaves the
        // spinner slightly see-through.
        sendProgress.indeterminateDrawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.BLACK, BlendModeCompat.SRC_OVER)
        sendProgress.indeterminateDrawable.alpha = 223
        writeView.isFocusableInTouchMode = true
        writeView.imeOptions = EditorInfo.IME_ACTION_DONE
        // The send icon shows only at two or more characters: "a" hides it, "ab" shows it, and the
        // empty text after a successful send hides it.
        writeView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length > 1) {
                    sendIconView.visibility = View.VISIBLE
                } else {
                    sendIconView.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
        // Done submits under the same two-character rule as the icon, and returning false lets the
        // default handling of the Done action still run.
        writeView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && writeView.text.length > 1) {
                submitComment()
            }
            false
        }
        refreshLayout.setOnRefreshListener { presenter.refreshComments() }
        // When the screen was opened for writing, the box is focused and the keyboard toggled at
        // once.
        if (requestWrite) {
            focusWriteView()
        }
        sendIconView.setOnClickListener { submitComment() }
        noCommentsView.setOnClickListener { focusWriteView() }
        retryView.setOnClickListener { presenter.refreshComments() }
        writeView.setOnClickListener {
            // hasFocus() here belongs to the screen and is true while the screen or any child,
            // such as writeView, holds focus, so the keyboard is hidden only when none does.
            if (!hasFocus()) keyboardHelper.hideKeyboard()
        }
    }

    /**
     * Confirmation dialog for deleting one comment; the id travels in the fragment arguments, so
     * it survives recreation of the fragment.
     */
    class CommentErrorDialog : ResultDialogFragment() {

        companion object {
            const val COMMENT_ID = "ARG_COMMENT_ID"

            fun newInstance(commentId: String): CommentErrorDialog {
                val dialog = CommentErrorDialog()
                val bundle = Bundle()
                bundle.putString(COMMENT_ID, commentId)
                dialog.arguments = bundle
                return dialog
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialog.Builder(activity!!)
                    .setTitle(R.string.comment_delete_title)
                    .setMessage(R.string.comment_delete_message)
                    .setPositiveButton(getString(R.string.accept)) { _, _ ->
                        // Hands the comment id back to the screen
                        val intent = Intent()
                        // Reads the id back from the arguments that newInstance sets; the cancel
                        // button has no listener and only dismisses.
                        intent.putExtra(COMMENT_ID, arguments!!.getString(COMMENT_ID))
                        setResult(Activity.RESULT_OK, intent)
                    }
                    .setNegativeButton(getString(R.string.cancel), null)
                    .create()
        }
    }

    /**
     * Plain notice that setSuccessfulMessage shows when a comment fails to send; OK only closes
     * it.
     */
    class ErrorDialog : DialogFragment() {

        companion object {
            fun newInstance(): ErrorDialog {
                return ErrorDialog()
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialog.Builder(activity!!)
                    .setTitle(R.string.comment_error_title)
                    .setMessage(R.string.comment_error_message)
                    .setPositiveButton(R.string.ok, null)
                    .create()
        }
    }
}
