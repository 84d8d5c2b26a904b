/*
 * Shows one closet's posts in a two-column grid, with toolbar actions for renaming, changing
 * visibility and deleting it, or an all-likes mode without those controls. ClosetKey builds the
 * screen: it injects dependencies through ClosetComponent with a ClosetModule carrying the ids and
 * mode, then inflates the layout. It also parcels those three values so the key can be recreated.
 * The presenter drives the display through the ClosetView methods, while toolbar clicks,
 * pull-to-refresh, retry and scroll positions go back to it. The presenter observes the lifecycle
 * only while the screen is attached to a window.
 */
package app.profile.closet

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenrizo.clean.presentation.profile.user.profile.ClosetPresenter
import com.bumptech.glide.RequestManager
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import bindings.bindView
import bindings.bindViews
import app.core.KeyboardController
import app.di2.ActivityUtilsProvider
import app.di3.ObjectWatcher
import app.navigation.Navigator
import com.zenrizo.R
import app.ui.factory.UuidViewFactory
import app.util.KeyboardUtils
import app.widget.PostsAdapter
import app.widget.SpacingDecoration
import app.widget.ViewUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import userline.data.Post

class ClosetScreen(context: Context) : CoordinatorLayout(context), ClosetView, Toolbar.OnMenuItemClickListener,
    PostsAdapter.PostListener {

    /**
     * These lateinit fields, like requestManager, are set by inject in ClosetKey.createView;
     * initView and the attach callbacks read them, so using them before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ClosetPresenter
    lateinit var lifecycle: Lifecycle
    lateinit var refWatcher: ObjectWatcher
    lateinit var keyboardHelper: KeyboardController
    lateinit var navigator: Navigator
    /**
     * Halved with integer division before it reaches PostsAdapter, so 5 becomes 2 and the default
     * 0 stays 0.
     */
    @JvmField
    var columnCount: Int = 0

    private val retryView: View by bindView(R.id.retry)
    private val notFoundView: TextView by bindView(R.id.not_found)
    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.refresh_layout)
    private val inputLayout: TextInputLayout by bindView(R.id.input_layout)
    private val editTitle: EditText by bindView(R.id.edit_title)
    private val editContainer: LinearLayout by bindView(R.id.edit_container)
    private val publicVisibility: CheckableImageButton by bindView(R.id.public_visibility)
    private val privateVisibility: CheckableImageButton by bindView(R.id.private_visibility)
    private val posts: RecyclerView by bindView(R.id.posts)
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    /**
     * The mutually exclusive state views; showContent, showRetry and showNotFound each pass one of
     * them to ViewUtils.showOnly.
     */
    private val views: List<View> by bindViews(R.id.loading, R.id.retry, R.id.refresh_layout, R.id.not_found)

    internal lateinit var requestManager: RequestManager
    private lateinit var adapter: PostsAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Copied from the key before initView runs; when true no menu is inflated, the title comes
     * from a string resource and the editor is never set up.
     */
    private var isAllLikes: Boolean = false

    companion object

    data class ClosetKey(val closetId: String, val userId: String?, val isAllLikes: Boolean) :
        UuidViewFactory<ClosetScreen>(), Parcelable {

        /**
         * Injection must come before initView, which reads requestManager, presenter and
         * columnCount; isAllLikes is also assigned first because initView decides from it whether
         * to inflate the menu.
         */
        override fun createView(activity: Activity, parent: ViewGroup): ClosetScreen =
            ClosetScreen(activity).apply {
                (activity as ActivityUtilsProvider)
                    .activityUtils.closetComponentBuilder()
                    .closetModule(ClosetModule(this, closetId, userId, this@ClosetKey.isAllLikes))
                    .build()
                    .inject(this)
                this.isAllLikes = this@ClosetKey.isAllLikes
                initView()
            }

        /**
         * Reads the fields in the same order writeToParcel writes them; closetId is asserted
         * non-null, userId may be null, and any nonzero int restores true.
         */
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString(),
            source.readInt() != 0
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(closetId)
            writeString(userId)
            // The boolean is written as 1 or 0 to match the nonzero check in the Parcel
            // constructor.
            writeInt((if (isAllLikes) 1 else 0))
        }

        companion object {
            /**
             * Parcelable lookups need a static CREATOR field, which JvmField exposes directly on
             * the class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ClosetKey> = ClosetKeyCreator()
        }
    }

    interface ClosetComponent {

        interface Builder {

            fun closetModule(module: ClosetModule): Builder

            fun build(): ClosetComponent
        }

        fun inject(screen: ClosetScreen)
    }

    /**
     * The screen is kept only under its ClosetView type, so code reading the module sees the view
     * contract rather than the concrete screen.
     */
    class ClosetModule(screen: ClosetScreen, val closetId: String, val userId: String?, val isAllLikes: Boolean) {
        val screen: ClosetView = screen
    }

    override fun showContent(
        title: String,
        isPrivate: Boolean,
        showEditor: Boolean,
        posts: List<Post>,
        loaderVisible: Boolean
    ) {
        // refreshLayout hosts the grid, so it is the state view left visible; clearing
        // isRefreshing ends any pull-to-refresh spinner that triggered the reload.
        ViewUtils.showOnly(views, refreshLayout)
        refreshLayout.isRefreshing = false
        adapter.setPosts(posts, loaderVisible)
        toolbar.title = if (isAllLikes) context.getText(R.string.all_likes) else title
        // This guard also keeps menu access out of all-likes mode, where initView inflates no
        // menu.
        if (!isAllLikes && showEditor) {
            editTitle.setText(title)
            // Item 2 visible means the edit mode opened in onMenuItemClick is active; items 0 and
            // 1 then stay hidden, so a reload does not restore them mid-edit.
            if (!toolbar.menu.getItem(2).isVisible) {
                toolbar.menu.getItem(0).isVisible = true
                toolbar.menu.getItem(1).isVisible = true
            }
            when {
                isPrivate -> privateVisibility.isChecked = true
                else -> publicVisibility.isChecked = true
            }
        }
    }

    override fun showRetry() {
        ViewUtils.showOnly(views, retryView)
    }

    override fun showTitleError(hasError: Boolean) {
        when {
            hasError -> {
                inputLayout.isErrorEnabled = true
                inputLayout.error = resources.getString(R.string.closet_title_error)
            }
            else -> {
                // With no error the editor closes through an animated layout change, and the
                // delete and edit actions take the place of save.
                val menu = toolbar.menu
                KeyboardUtils.animateLayoutChange(this)
                editContainer.visibility = View.GONE
                menu.findItem(R.id.action_delete).isVisible = true
                menu.findItem(R.id.action_edit).isVisible = true
                menu.findItem(R.id.action_save).isVisible = false
                inputLayout.isErrorEnabled = false
            }
        }
    }

    override fun onPostClick(postId: String) {
        // The current toolbar title is sent, so in all-likes mode it is the all-likes string
        // rather than the closet title.
        presenter.openPost(toolbar.title.toString(), postId)
    }

    override fun getPostsRecyclerObservable(): Flowable<Int> {
        // Each scroll event becomes the last visible adapter position, e.g. 23 once item 23 is on
        // screen; LATEST keeps only the newest position when the subscriber lags.
        return posts.scrollEvents().toFlowable(BackpressureStrategy.LATEST).map {
            gridLayoutManager.findLastVisibleItemPosition()
        }
    }

    override fun onLoadMore() {
        presenter.trackSpinnerSeen()
    }

    override fun showNotFound() {
        ViewUtils.showOnly(views, notFoundView)
    }

    private fun initView() {
        // Attaching to this layout must happen before any bound view is touched, because the
        // bindView lookups search this view's children.
        LayoutInflater.from(context).inflate(R.layout.closet_screen, this, true)
        toolbar.setOnMenuItemClickListener(this)
        if (!isAllLikes) toolbar.inflateMenu(R.menu.closet_menu)

        // The adapter must exist before the span lookup below, which asks it for each position's
        // view type.
        adapter = PostsAdapter(requestManager, this, columnCount / 2)
        // With two spans per row a type-1 item takes half the width; any other type makes
        // getSpanSize throw.
        gridLayoutManager = GridLayoutManager(context, 2).apply {
            setOrientation(LinearLayoutManager.VERTICAL)
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // view type 1 takes one column, view type 2 spans both
                override fun getSpanSize(position: Int): Int =
                    when (adapter.getItemViewType(position)) {
                        1 -> 1
                        2 -> 2
                        else -> throw RuntimeException("wtf?")
                    }
            })
        }
        posts.layoutManager = gridLayoutManager
        posts.adapter = adapter
        posts.addItemDecoration(SpacingDecoration(context, R.dimen.posts_spacing))
        // Pull-to-refresh and the retry button reload through the same releaseSources call.
        refreshLayout.setOnRefreshListener { presenter.releaseSources() }
        publicVisibility.setOnClickListener { onVisibilityClicked(it) }
        privateVisibility.setOnClickListener { onVisibilityClicked(it) }
        retryView.setOnClickListener { presenter.releaseSources() }
    }

    /**
     * Clicking the already checked button does nothing; clicking the unchecked one flips both, so
     * if exactly one was checked the check moves to the clicked button.
     */
    private fun onVisibilityClicked(v: View) = when ((v as Checkable).isChecked) {
        false -> {
            publicVisibility.toggle()
            privateVisibility.toggle()
        }
        else -> {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        // The presenter is removed before super so it gets no further events once the view leaves
        // the window; refWatcher then watches this view to check that it gets released.
        lifecycle.removeObserver(presenter)
        super.onDetachedFromWindow()
        refWatcher.watch(this)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // Edit mode hides items 0 and 1 and shows item 2, the state showContent checks before
            // restoring items; showTitleError(false) reverts it by id.
            R.id.action_edit -> {
                val menu = toolbar.menu
                menu.getItem(0).isVisible = false
                KeyboardUtils.animateLayoutChange(this)
                editContainer.visibility = View.VISIBLE
                menu.getItem(1).isVisible = false
                menu.getItem(2).isVisible = true
                return true
            }
            R.id.action_save -> {
                keyboardHelper.hideKeyboard()
                // Only the private button's checked state decides the visibility that is sent.
                presenter.editClosetTitle(editTitle.text.toString(), privateVisibility.isChecked)
                return true
            }
            R.id.action_delete -> {
                // Deletion needs confirmation; OK asks the presenter to delete and navigates back
                // at once without waiting for a result, while Cancel only dismisses.
                AlertDialog.Builder(context)
                    .setTitle(R.string.delete_closet_title)
                    .setMessage(R.string.delete_closet_message)
                    .setPositiveButton(resources.getString(android.R.string.ok)) { _, _ ->
                        presenter.deleteCloset()
                        navigator.goBack()
                    }
                    .setNegativeButton(resources.getString(R.string.cancel), null)
                    .create()
                    .show()
                return true
            }
        }
        // Unhandled ids return false so the click is not consumed.
        return false
    }

    class ClosetKeyCreator : Parcelable.Creator<ClosetKey> {

        override fun createFromParcel(source: Parcel): ClosetKey {
            return ClosetKey(source)
        }

        override fun newArray(size: Int): Array<ClosetKey?> {
            return arrayOfNulls(size)
        }
    }
}
