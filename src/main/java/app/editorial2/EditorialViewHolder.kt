/*
 * Binds one editorial to a recycled list row: it loads the editorial's image, shows or hides the
 * new badge, and routes row clicks to an action the caller supplies.
 */
package app.editorial2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.R
import app.editorial.Editorial
import bindings.bindView
import com.bumptech.glide.RequestManager

class EditorialViewHolder(view: View, private val requestManager: RequestManager) :
    RecyclerView.ViewHolder(view) {

    private val new: TextView by bindView(R.id.new_badge)
    private val image: ImageView by bindView(R.id.image)

    fun bind(editorial: Editorial, clickAction: (Editorial) -> Unit) {
        requestManager.load(editorial.imageUrl).placeholder(R.drawable.placeholder).centerCrop().into(image)
        new.visibility = if (editorial.isNew) View.VISIBLE else View.GONE
        // The listener is set on every bind, so a recycled row reports the editorial it shows now,
        // not the one it showed before.
        itemView.setOnClickListener { clickAction(editorial) }
    }


}
