/*
 * Shows a deck of suggested users, cycles the cards on a timer, and then lets the presenter
 * continue; the flow ends by opening the main screen. onCreate injects the presenter, reads the
 * styles and birth date from the launch intent, and starts the presenter, which calls back through
 * the SuggestionsView methods. All timed steps share one Handler, and onDestroy clears it.
 */
package com.zenrizo.clean.presentation.login.trendfollow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import app.base2.BaseComponentActivity
import app.follow.DepthPageTransformer
import app.follow.FollowSuggestionsPresenter
import app.follow.SuggestionsView
import app.follow.UserListAdapter
import app.follow.UserToFollow
import com.zenrizo.clean.presentation.MainActivity
import com.bakerj.infinitecards.InfiniteCardView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenrizo.R
import bindings.bindView
import java.util.Date

class NewFollowTrendingActivity : BaseComponentActivity(), SuggestionsView {

    lateinit var presenter: FollowSuggestionsPresenter

    private val cardView: InfiniteCardView by bindView(R.id.cardView)

    private val progress: ProgressBar by bindView(R.id.progress)

    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity.
     */
    private val handler = Handler()

    override fun showUsers(usersToFollow: List<UserToFollow>) {
        val adapter = UserListAdapter(Glide.with(this))

        adapter.setUsers(usersToFollow)

        progress.visibility = View.GONE
        cardView.visibility = View.VISIBLE
        cardView.setAdapter(adapter)
        // Fades the deck in from the zero alpha set in onCreate.
        cardView.animate().alpha(1f).duration = 1000L
        (0..usersToFollow.size + 1).forEach { index ->
            scheduleCardSwipe(index, usersToFollow.size)
        }
        // The loop above schedules size + 2 swipes 1.5 s apart, the first at once, and onViewReady
        // runs one step after the last. With 3 users, swipes fire at 0, 1.5, 3, 4.5 and 6 s, and
        // onViewReady at 7.5 s.
        handler.postDelayed({ onCardsShown() }, ((usersToFollow.size + 2) * 1500).toLong())
    }

    // Every tick brings the last card to the front, so the deck cycles through all users.
    private fun scheduleCardSwipe(index: Int, count: Int) {
        handler.postDelayed({ swipeToCard(count) }, index * 1500L)
    }

    private fun swipeToCard(cardIndex: Int) {
        cardView.bringCardToFront(cardIndex - 1)
    }

    private fun onCardsShown() {
        presenter.onViewReady()
    }

    override fun showError() {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(getString(R.string.errorMessage))
            .setCancelable(true)
            .setPositiveButton(resources.getString(android.R.string.ok), null)
            .show()
    }

    override fun onFollowDone() {
        onReady()
    }

    override fun logError(e: Throwable) {
        val message = "${e.message}, in ${NewFollowTrendingActivity::class.java.simpleName}"
        // Wraps the exception so Crashlytics keeps its stack trace as the cause, while the message
        // names this activity.
        FirebaseCrashlytics.getInstance().recordException(Throwable(message, e))
    }

    override fun onReady() {
        with(MainActivity.newIntent(this)) {
            // CLEAR_TASK with NEW_TASK drops every activity in the current task, so MainActivity
            // becomes the new root.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
            overridePendingTransition(0, android.R.anim.fade_out)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityNewFollowTrending)
        // Must run before the presenter calls below, because presenter is lateinit and only set by
        // this injection.
        activityUtils.newFollowTrendingBuilder()
            .setView(this)
            .build()
            .inject(this)

        cardView.alpha = 0f
        cardView.setAnimType(0)
        cardView.setAnimInterpolator(LinearInterpolator())
        cardView.setTransformerToFront(DepthPageTransformer())

        // The extra must be present, as createIntent puts it, or this cast fails; elements that
        // are not Long are dropped.
        val stylesToFollow = (intent.getSerializableExtra(CLUSTER_STYLES_TO_FOLLOW_KEY) as List<*>)
            .mapNotNull { it as? Long }
        val birthDate = Date(intent.getLongExtra(BIRTH_DATE_KEY, 0))

        presenter.setSelection(stylesToFollow, birthDate)
        presenter.attachView(this)
        presenter.start()
    }

    override fun onDestroy() {
        // Drops pending swipes and the delayed onViewReady, so none of them runs after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    interface Component {

        fun inject(activity: NewFollowTrendingActivity)

        interface Builder {

            fun setView(view: SuggestionsView): Builder

            fun build(): Component
        }
    }

    companion object IntentFactory {

        private const val CLUSTER_STYLES_TO_FOLLOW_KEY = "cluster_styles_to_follow"
        private const val BIRTH_DATE_KEY = "birth_date"

        fun createIntent(context: Context, selectedStyles: List<Long>, birthDate: Date):
                Intent = Intent(context, NewFollowTrendingActivity::class.java).apply {

            // Copied into an ArrayList so the extra is Serializable; the date travels as epoch
            // milliseconds.
            putExtra(CLUSTER_STYLES_TO_FOLLOW_KEY, ArrayList(selectedStyles))
            putExtra(BIRTH_DATE_KEY, birthDate.time)
        }

    }
}
