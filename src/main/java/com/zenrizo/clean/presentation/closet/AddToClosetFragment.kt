/*
 * Shows a bottom sheet that lists closets where a post can be saved or removed. Taps become
 * AddToClosetEvent values on the events relay, and the sheet draws whatever AddToClosetState and
 * ClosetAction come back through render and dispatch. onCreate must run the injection builder
 * before any injected field is touched. The presenter is attached to the injected lifecycle only
 * between onStart and onStop. The sheet's slide offset and expanded state move a bottom guideline,
 * so the list area grows as the sheet is dragged up, and appBarLayout.isSelected serves as the
 * shared flag for whether the sheet is expanded.
 */
package com.zenrizo.clean.presentation.closet

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.closet.injection.AddToClosetState
import app.closet.injection.AddToClosetView
import app.closet.injection.ClosetItem
import app.closet.injection.ClosetLoadStatus
import app.analytics2.EventSource
import app.analytics2.ProductEventLogger
import app.sheet.RoundedBottomSheetDialogFragment
import app.di2.ActivityUtilsProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxrelay2.PublishRelay
import app.util.exhaustive
import app.navigation.Navigator
import ui.SnackbarHelper
import bindings.bindView
import app.widget.DividerDecoration
import javax.inject.Inject

class AddToClosetFragment : RoundedBottomSheetDialogFragment(), AddToClosetView,
    ClosetItemAdapter.ClosetItemListener {

    private val retry: View by bindView(R.id.retry)
    private val recyclerView: RecyclerView by bindView(R.id.recyclerview)
    private val progress: View by bindView(R.id.progress)
    private val createClosetContainer: ViewGroup by bindView(R.id.create_closet_container)
    private val constraintLayout: ConstraintLayout by bindView(R.id.constraintlayout)
    private val appBarLayout: AppBarLayout by bindView(R.id.appbarlayout)
    private val bottomGuideline: Guideline by bindView(R.id.bottom_guideline)

    @Inject
    lateinit var presenter: AddToClosetPresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    @Inject
    lateinit var lifeCycle: Lifecycle

    @Inject
    lateinit var tagEventManager: ProductEventLogger

    private lateinit var requestManager: RequestManager

    /**
     * Click handlers and adapter callbacks push user intents here; the relay keeps no value, so
     * only subscribers present at the time of a push receive it.
     */
    override val events: PublishRelay<AddToClosetEvent> = PublishRelay.create()

    companion object {
        // The argument keys written here must match those read in onCreate, which force-unwraps
        // the post and tag ids, so creating the fragment without this factory fails there.
        fun newInstance(postId: String,
                        tagId: String,
                        eventSource: EventSource?) = AddToClosetFragment().apply {
            arguments = Bundle().apply {
                putString("arg.post.id", postId)
                putString("arg.tag.id", tagId)
                putSerializable("arg.event.source", eventSource)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Glide request manager is tied to this fragment and must exist before render builds
        // the adapter with it.
        requestManager = Glide.with(this)
        val postId = arguments?.getString("arg.post.id")
        val tagId = arguments?.getString("arg.tag.id")
        // The event source may be null and is passed on as is; the host activity must implement
        // ActivityUtilsProvider or the cast below throws.
        val eventSource = arguments?.getSerializable("arg.event.source") as EventSource?
        (activity as ActivityUtilsProvider).activityUtils
            .closetItemBuilder().fragmentBuilder(this).setPostId(postId!!).setTagId(tagId!!).setEventSource(eventSource).build()
            .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from the create-closet screen started in dispatch come back here and go straight
        // to the presenter, without calling super.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override val collapsedCallback: () -> Unit = {
        appBarLayout.isSelected = false
    }

    override val expandedCallback: () -> Unit = {
        appBarLayout.isSelected = true
    }

    override val slideCallback: (Float) -> Unit = { dy ->
        constraintLayout.let { parent ->
            if (ViewCompat.isLaidOut(parent) && !parent.isLayoutRequested) {
                // The guideline is placed between the peek height and the full parent height in
                // proportion to dy, e.g. peek 400, height 1200 and dy 0.5 give 400 + 800 × 0.5 =
                // 800; with no known peek height 0 is used.
                val peek = getPeekHeight() ?: 0
                val begin = (peek + (parent.height - peek) * dy).toInt()
                // A negative dy puts begin below the peek, and the guideline is then left where it
                // was.
                if (begin >= peek) {
                    bottomGuideline.setGuidelineBegin(begin)
                }
            } else {
                // Before the first layout the parent height is not yet valid, so the same
                // calculation is deferred to the next layout pass.
                parent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int,
                                                bottom: Int, oldLeft: Int, oldTop: Int,
                                                oldRight: Int, oldBottom: Int) {
                        // The listener removes itself first so it runs only once for this deferred
                        // slide.
                        parent.removeOnLayoutChangeListener(this)
                        val peek = getPeekHeight() ?: 0
                        val begin = (peek + (parent.height - peek) * dy).toInt()
                        if (begin >= peek) {
                            bottomGuideline.setGuidelineBegin(begin)
                        }
                    }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_to_closet, container, false)
    }

    override fun onItemClick(type: ClosetClickEvent) {
        when (type) {
            is ClosetClickEvent.SaveClicked -> events.accept(AddToClosetEvent.Save(type.id, type.title))
            is ClosetClickEvent.SuggestedClicked -> events.accept(
                AddToClosetEvent.SaveSuggested(type.id, type.isPrivate, type.title, type.color))
            is ClosetClickEvent.UnsaveClicked -> events.accept(AddToClosetEvent.Unsave(type.id, type.title))
        }.exhaustive
    }

    override fun render(state: AddToClosetState) {
        // The adapter is created once and reused on later renders so its items are updated in
        // place.
        var adapter = recyclerView.adapter as? ClosetItemAdapter
        if (adapter == null) adapter = ClosetItemAdapter(requestManager, this)

        state.closets?.let {
            adapter.updateItems(it)
            // The guideline is reset to the collapsed offset only when data is settled and the
            // sheet is not expanded, so a render does not pull an expanded sheet back down.
            if (!state.isLoading && !state.isError && !appBarLayout.isSelected) {
                bottomGuideline.setGuidelineBegin(guidelineOffset)
                applyPeekHeight()
            }
        }

        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
        }

        // The list and the create-closet row are hidden for a null or empty list or on error; e.g.
        // a loading state that still carries closets shows both the list and the progress view.
        val contentVisibility = if (state.closets.isNullOrEmpty() || state.isError) GONE else VISIBLE
        val loadingVisibility = if (state.isLoading) VISIBLE else GONE
        val retryVisibility = if (state.isError) VISIBLE else GONE

        recyclerView.visibility = contentVisibility
        progress.visibility = loadingVisibility
        retry.visibility = retryVisibility
        createClosetContainer.visibility = contentVisibility
    }

    override fun dispatch(temporaryAction: ClosetAction) {
        when (temporaryAction) {
            is ClosetAction.DismissAction -> {
                // Each of the first three branches shows feedback, clears the per-item load
                // status, then closes the dialog; dialog!! throws if the fragment has no dialog.
                Toast.makeText(context, R.string.done, Toast.LENGTH_LONG).show()
                resetPrivacy()
                dialog!!.dismiss()
            }
            is ClosetAction.SaveSuccessAction -> {
                snackbarHelper.showWithAction(
                    getString(R.string.post_added_to_closet, temporaryAction.closetName),
                    R.string.view_closet) {
                    // The snackbar action opens the user's closets and logs that the notification
                    // was opened.
                    navigator.showMyClosets()
                    tagEventManager.logClosetsNotificationOpened()
                }
                resetPrivacy()
                dialog!!.dismiss()
            }
            is ClosetAction.UnsaveSuccessAction -> {
                snackbarHelper.show(getString(R.string.post_removed_to_closet,
                    temporaryAction.closetName))
                resetPrivacy()
                dialog!!.dismiss()
            }
            is ClosetAction.CreateClosetAction -> startActivityForResult(
                ClosetActivity.createIntent(context, temporaryAction.postId,
                    temporaryAction.tagId),
                temporaryAction.requestCode)
        }.exhaustive
    }

    override fun onStart() {
        super.onStart()
        // Adding the presenter in onStart and removing it in onStop keeps one registration per
        // started period.
        lifeCycle.addObserver(presenter)
    }

    override fun onStop() {
        super.onStop()
        lifeCycle.removeObserver(presenter)
    }

    override fun onResume() {
        super.onResume()
        // If the sheet was expanded before pausing, the guideline goes to the bottom of the whole
        // layout so the list uses the full height.
        if (appBarLayout.isSelected) {
            bottomGuideline.setGuidelineBegin(constraintLayout.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * We are using a hack to fix the height of the
         * BottomSheetDialog.
         */
        dialog?.apply {
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            // 0.toDrawable() is a ColorDrawable with color 0, which is fully transparent.
            window?.setBackgroundDrawable(0.toDrawable())
        }

        // The peek height uses the same offset that render later gives the guideline, so the
        // collapsed sheet and the list bottom line up.
        setPeekHeight(guidelineOffset)

        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        recyclerView.addItemDecoration(
            DividerDecoration(context!!, rightMargin = resources.getDimensionPixelSize(R.dimen.spacing_large)))

        // Retry and create-closet taps only emit events; the response arrives through render or
        // dispatch.
        retry.setOnClickListener { events.accept(AddToClosetEvent.Retry) }
        createClosetContainer.setOnClickListener { events.accept(AddToClosetEvent.CreateCloset) }
    }

    // Puts every closet item of the adapter back to its default load status.
    private fun resetPrivacy() {
        // Does nothing when no adapter has been set yet.
        recyclerView.adapter?.let { adapter ->
            adapter as ClosetItemAdapter
            adapter.updateItems(adapter.items.map {
                ClosetItem(it.closet, ClosetLoadStatus.DEFAULT)
            })
        }
    }

    // Theme peek height plus three and a half regular spacings.
    private val guidelineOffset: Int
        get() {
            // If the activity is null the attribute is not resolved and its data stays 0, so only
            // the spacing part remains; e.g. a 256 px peek and 16 px spacing give 256 + 56 = 312.
            val peekHeightAttr = TypedValue()
            activity?.theme?.resolveAttribute(R.attr.bottomSheetBehaviorPeekHeight, peekHeightAttr,
                true)
            return (TypedValue.complexToDimensionPixelSize(peekHeightAttr.data,
                resources.displayMetrics) + resources.getDimension(
                R.dimen.spacing_regular).toInt() * 3.5).toInt()
        }

    /**
     * Injection component built in onCreate; fragmentBuilder passes this fragment as the
     * AddToClosetView, alongside the post id, tag id and optional event source.
     */
    interface Component {
        fun inject(fragment: AddToClosetFragment)

        interface Builder {
            fun setPostId(postId: String): Builder

            fun build(): Component

            fun setEventSource(source: EventSource?): Builder

            fun setTagId(tagId: String): Builder

            fun fragmentBuilder(view: AddToClosetView): Builder
        }
    }
}
