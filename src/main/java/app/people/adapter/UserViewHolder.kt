/*
 * Binds one user row: name, username, a circle-cropped avatar, and the follow and clear buttons,
 * passing row taps, follow toggles and unfollows to a UserActionListener. bind() must run before
 * any tap, because it stores the user that onClick and the follow callback read and installs the
 * row click listener. In home-screen rows the clear button unfollows, asking for confirmation only
 * while the shared FollowingAdapter flag is still set.
 */
package app.people.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import app.profiles.User
import com.zenrizo.R
import app.resources.StringIds
import com.zenrizo.clean.presentation.people.FollowButton
import com.zenrizo.clean.presentation.user.following.FollowingAdapter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

class UserViewHolder(
   itemView: View,
   private val requestManager: RequestManager,
   private val listener: UserActionListener,
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

   private val profilePic by bindView<ImageView>(R.id.profilePic)
   private val username by bindView<TextView>(R.id.username)
   private val name by bindView<TextView>(R.id.name)
   private val followButton by bindView<FollowButton>(R.id.followButton)
   private val clearButton by bindView<ImageView>(R.id.clearButton)
   private lateinit var user: User

   /**
    * Every button's visibility is set in each branch because a recycled holder keeps the previous
    * row's state.
    */
   fun bind(user: User, self: String, isInHomeScreen: Boolean) {
      this.user = user
      itemView.setOnClickListener(this)
      username.text = user.username
      name.text = user.name

      val picture = user.picture?.findClosest(50)
      // A missing picture gives a null model, which Glide shows with the placeholder drawable that
      // is also set as the error image.
      requestManager.load(picture?.url)
         .centerCrop()
         .apply(RequestOptions.circleCropTransform())
         .placeholder(R.drawable.profilePlaceholder)
         .error(R.drawable.profilePlaceholder)
         .dontAnimate()
         .into(profilePic)

      val isCurrentUser = (user.username == self)

      if (isCurrentUser) {
         followButton.visibility = View.GONE
         clearButton.visibility = View.GONE
      } else {
         followButton.visibility = View.VISIBLE

         if (isInHomeScreen) {
            clearButton.visibility = View.VISIBLE
            clearButton.setOnClickListener {
               // The confirmation dialog is shown only once; later taps act directly
               if (FollowingAdapter.isEnabled) {
                  // The flag lives on FollowingAdapter, so clearing it affects all rows. It is
                  // cleared before the dialog is answered, so choosing no still skips the dialog
                  // on the next tap.
                  FollowingAdapter.isEnabled = false
                  showUnfollowDialog(user.username)
               } else {
                  listener.onUnfollow(user.username)
               }
            }
         } else {
            clearButton.visibility = View.GONE
         }
      }


      // The callback reads this.user when the button fires, so after a rebind it reports the
      // newest user. The button is bound even while hidden for the current user.
      followButton.bind(FollowButton.OnFollowChangedListener { isFollowing ->
         listener.onFollowChanged(this.user.username, isFollowing, this.user.relationships.following)
      }, this.user.relationships.following
      )
   }

   override fun onClick(v: View) {
      listener.onProfileClick(user.username)
   }

   private fun showUnfollowDialog(username: String) {
      AlertDialog.Builder(itemView.context)
         .setMessage(itemView.context.getString(StringIds.unfollowConfirmation, username))
         .setPositiveButton(android.R.string.yes) { _, _ -> listener.onUnfollow(username) }
         .setNegativeButton(android.R.string.no) { dialog, _ -> dialog.dismiss() }
         .create()
         .show()
   }
}
