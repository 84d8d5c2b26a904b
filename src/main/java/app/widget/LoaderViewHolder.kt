/*
 * Holds the loader row that PostsAdapter appends after its posts.
 */
package app.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
