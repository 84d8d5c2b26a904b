/*
 * Shows the loading spinner row and reports a sighting of it to a LoadingTracker under the
 * holder's EventSource.
 */
package feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.analytics2.EventSource
import app.analytics2.LoadingTracker
import com.zenrizo.clean.presentation.post.PostView

import com.zenrizo.R

class ProgressViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    constructor(parent: ViewGroup, component: PostView) : this(
        LayoutInflater.from(parent.context).inflate(R.layout.progress, parent, false)
    ) {
        component.inject(this)
    }

    lateinit var source: EventSource
    lateinit var spinnerSeenEventManager: LoadingTracker

    /**
     * Both lateinit fields must be assigned before this runs, or Kotlin throws
     * UninitializedPropertyAccessException; nothing in this class assigns them itself.
     */
    fun reportSeen() {
        spinnerSeenEventManager.trackListLoading(source)
    }
}
