/*
 * Backs a list widget with UserToFollow rows. setUsers replaces the whole list and triggers a
 * redraw. getView inflates item_user when no recycled view is given, fills in the name and the
 * @-prefixed username, and loads the avatar through Glide.
 */
package app.follow

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.math.roundToInt

class UserListAdapter(
    private val requestManager: RequestManager
) : BaseAdapter() {

    private var users: List<UserToFollow> = emptyList()

    /**
     * Rounds density-scaled dp to pixels. For example, 120 dp at density 2.625 gives 315 px.
     */
    private fun dpToPixels(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).roundToInt()
    }

    fun setUsers(users: List<UserToFollow>) {
        this.users = users
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return users.size
    }

    override fun getItem(position: Int): Any {
        return users[position]
    }

    /**
     * The id is just the position, so ids are not stable when setUsers swaps the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Recycled views are reused, but the three child views are looked up again on every call. The
     * !! throws if item_user lacks any of these ids.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = if (convertView == null) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false)
        } else {
            convertView
        }
        val userImageView = view.findViewById<ImageView>(R.id.userImageView)!!
        val nameTextView = view.findViewById<TextView>(R.id.nameTextView)!!
        val usernameTextView = view.findViewById<TextView>(R.id.usernameTextView)!!

        nameTextView.text = users[position].name
        usernameTextView.text = "@" + users[position].username

        // The image is center-cropped, then given corners with a 120 dp radius. The account-circle
        // drawable is shown while loading and when loading fails.
        requestManager
            .load(users[position].image)
            .placeholder(R.drawable.ic_account_circle_black)
            .error(R.drawable.ic_account_circle_black)
            .transform(
                CenterCrop(),
                MultiTransformation<Bitmap>(RoundedCorners(dpToPixels(view.context, 120)))
            )
            .into(userImageView)


        return view
    }
}
