/*
 * Inflates a post's header row and fills it from a Post: username, relative time, a round profile
 * picture, a toolbar menu picked by ownership and feed type, and a follow button. Menu picks,
 * toolbar taps and follow clicks are all passed to the injected PostMenuPresenter. bind hands the
 * post to the presenter first, so later callbacks act on that post. The view must be built through
 * the PostView constructor so its injected fields are set before bind runs, and bind clears its
 * menu so it can run again on the same view.
 */
package app.feed.postmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.zenrizo.clean.presentation.people.FollowButton
import com.zenrizo.clean.presentation.post.PostView
import com.bumptech.glide.RequestManager
import app.core.RelativeTimeFormatter.formatTimeAgo
import com.zenrizo.R
import app.profiles.FollowingState
import app.feed.home.FeedType
import userline.data.Post
import bindings.bindView
import extensions.dpToPx
import javax.inject.Inject

class PostHeaderView(context: Context) : LinearLayout(context), Toolbar.OnMenuItemClickListener {

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val title by bindView<TextView>(R.id.title)
    private val textSwitcher by bindView<TextSwitcher>(R.id.textSwitcher)
    private val followButton by bindView<FollowButton>(R.id.followButton)
    private val profilePicture by bindView<ImageView>(R.id.profilePicture)

    /**
     * Set only by component.inject in the secondary constructor; the init block reads it inside
     * click lambdas only, so injection can finish after init.
     */
    @Inject lateinit var controller: PostMenuPresenter

    @Inject internal lateinit var requestManager: RequestManager

    init {
        LayoutInflater.from(context).inflate(R.layout.postHeader, this, true)
        orientation = VERTICAL
        toolbar.setOnMenuItemClickListener(this)
        toolbar.setOnClickListener {
            controller.openProfile()
        }
    }

    fun bind(post: Post, myUserId: String, feedType: FeedType) {
        // Comes first so that every later presenter call (menu, profile, follow) refers to this
        // post and its user.
        controller.setPost(post)
        val user = post.user
        val isOwn = user.id == myUserId
        val menu = toolbar.menu
        // inflateMenu adds items to the existing menu, so without this clear a rebind would stack
        // one menu on another.
        menu.clear()
        val following = user.relationships.following
        updateToolbarIcon(isOwn, feedType == FeedType.FOR_YOU)

        // Adds right padding only when the chosen menu resource turned out to have no items, so
        // there is no toolbar icon at the end of the row.
        if (toolbar.menu.size() == 0) {
            setPadding(0, 0, dpToPx(16).toInt(), 0)
        }
        textSwitcher.setText(formatTimeAgo(post.date, resources))
        if (!isOwn) {
            // The title shows the action the toggle will take: a subscribed user gets the
            // unsubscribe text, since toggleSubscription sends the negated flag.
            menu.findItem(R.id.subscribe).setTitle(if (user.relationships.subscribed) resources.getString(R.string.unsubscribe) else resources.getString(R.string.subscribe))
            // NOTFOLLOWING and SUGGESTED show the button, FOLLOWING hides it, and any other state
            // keeps the visibility left by the previous bind.
            when (following) {
                FollowingState.NOTFOLLOWING -> {
                    this.followButton.visibility = View.VISIBLE
                }
                FollowingState.SUGGESTED -> {
                    this.followButton.visibility = View.VISIBLE
                }
                FollowingState.FOLLOWING -> {
                    followButton.visibility = View.GONE
                }
                else -> {
                }

            }
        } else {
            this.followButton.visibility = View.GONE

        }
        title.text = user.username

        // Picture closest to 38, shown with the same drawable while loading and on error
        requestManager
            .load(user.picture?.findClosest(38)?.url)
            .centerCrop()
            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
            .placeholder(R.drawable.profilePictureSize)
            .error(R.drawable.profilePictureSize)
            .dontAnimate()
            .into(profilePicture)

        // Runs on every bind, including for the user's own posts, where the button is already
        // hidden.
        updateFollowButton(following)
    }

    private fun updateFollowButton(following: FollowingState) {

        // A fade still running from an earlier bind may have left the button disabled, so each
        // bind starts it enabled.
        this.followButton.isEnabled = true
        this.followButton.bind(
            { clicked ->
                if (clicked) {
                    // Fade the button out; the listener enables it again when the fade ends
                    followButton.isEnabled = false
                    // Full to zero opacity over 500 ms after a 500 ms delay, so the button is gone
                    // about one second after the click; clicks are blocked until onAnimationEnd.
                    val anim = AlphaAnimation(1.0f, 0.0f)
                    anim.duration = 500
                    anim.startOffset = 500
                    anim.setAnimationListener(
                        FollowAnimationListener(this)
                    )
                    followButton.startAnimation(anim)
                    // The same animation object is reused as the switcher's out-animation, so it
                    // also applies to the next text change.
                    textSwitcher.outAnimation = anim
                    controller.followUser()
                }
            },
            following
        )
    }


    /**
     * Own posts get the own menu whatever the feed type; otherwise FOR_YOU picks the forYou menu
     * and every other feed gets other.
     */
    private fun updateToolbarIcon(isOwn: Boolean, isForYou: Boolean) {
        if (isOwn) {
            toolbar.inflateMenu(R.menu.own)
        } else if (isForYou) {
            toolbar.inflateMenu(R.menu.forYou)
        } else {
            toolbar.inflateMenu(R.menu.other)
        }
    }

    /**
     * Asks for confirmation and calls deletePost only when the positive button is pressed; cancel
     * just closes the dialog.
     */
    private fun showUnfollowDialog() {
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.deleteTitle)
            .setMessage(R.string.deleteMessage)
            .setPositiveButton(
                R.string.delete
            ) { dialog, id ->
                controller.deletePost()
            }
            .setNegativeButton(R.string.cancel, null)
        dialog.show()
    }


    /**
     * Returns true for the five handled ids, and false for any other id so the click is reported
     * as not handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.openPost -> {
                controller.openPost()
            }

            R.id.delete -> {
                showUnfollowDialog()
            }

            R.id.comments -> {
                controller.openComments()
            }

            R.id.subscribe -> {
                controller.toggleSubscription()
            }

            R.id.hideSuggestion -> {
                controller.hideSuggestion()
            }

            else -> {
                return false
            }
        }
        return true
    }


    /**
     * Runs the primary constructor first (inflate and listeners), then fills controller and
     * requestManager; bind would throw if only the one-argument constructor were used.
     */
    constructor(context: Context, component: PostView) : this(context) {
        component.inject(this)
    }

    /**
     * A nested class rather than an inner one, so it keeps its own reference to the header view to
     * turn the button back on.
     */
    class FollowAnimationListener(private val headerView: PostHeaderView) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            headerView.followButton.isEnabled = true
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

}
