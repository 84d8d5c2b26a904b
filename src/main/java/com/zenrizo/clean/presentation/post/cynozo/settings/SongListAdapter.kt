/*
 * RecyclerView adapter that shows each SongViewModel as a row with its name, a state icon or a
 * spinner, and a text colour picked by state. Row taps go to OnSongClickListener with the item as
 * it was when bound. The adapter never changes its own list, so the listener must assign a new
 * songs list for any row to change.
 */
package com.zenrizo.clean.presentation.post.cynozo.settings

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import resources.R
import app.cynozo.model.SongState
import app.cynozo.model.SongViewModel
import bindings.bindView

class SongListAdapter(
    private val listener: OnSongClickListener
) : RecyclerView.Adapter<SongListAdapter.SongViewHolder>() {

    /**
     * Every assignment, even of an equal list, calls notifyDataSetChanged and rebinds all visible
     * rows, with no diffing.
     */
    var songs: List<SongViewModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(
        holder: SongListAdapter.SongViewHolder,
        position: Int
    ) = holder.bind(songs[position], listener)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SongViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_song, parent, false)

        return SongViewHolder(itemView)
    }

    override fun getItemCount() = songs.size

    interface OnSongClickListener {
        fun onSongClick(songViewModel: SongViewModel)
    }

    class SongViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val songName: TextView by bindView(R.id.song_name)
        private val imageState: ImageView by bindView(R.id.song_state_image)
        private val progressBar: ContentLoadingProgressBar by bindView(R.id.song_progress)

        fun bind(
            item: SongViewModel,
            listener: OnSongClickListener
        ) {
            songName.text = item.song.name
            // The listener is set again on each bind so the lambda captures the current item, and
            // a recycled holder never reports the song it showed before.
            songName.setOnClickListener {
                listener.onSongClick(item)
            }

            with(item) {
                // DOWNLOADING shows the progress bar in place of the icon. Other states show the
                // image view, which stays empty for UNSELECTED because drawableFor returns null.
                if (state == SongState.DOWNLOADING) {
                    progressBar.visibility = View.VISIBLE
                    imageState.visibility = View.GONE
                } else {
                    progressBar.visibility = View.GONE
                    imageState.visibility = View.VISIBLE

                    imageState.setImageDrawable(
                        drawableFor(item.state)
                    )
                }

                // UNSELECTED rows use primary; every other state, DOWNLOADING included, uses
                // system_background_default.
                songName.setTextColor(
                    ContextCompat.getColor(
                        songName.context,
                        if (item.state == SongState.UNSELECTED) {
                            R.color.primary
                        } else {
                            R.color.system_background_default
                        }
                    )
                )
            }
        }

        /**
         * The when is an expression over SongState, so it must cover every constant and needs no
         * else branch.
         */
        private fun drawableFor(state: SongState): Drawable? {
            return when (state) {
                SongState.UNSELECTED,
                SongState.DOWNLOADING -> null
                SongState.PAUSED -> {
                    AppCompatResources.getDrawable(
                        imageState.context,
                        R.drawable.ic_song_paused
                    )
                }
                SongState.PLAYING -> {
                    AppCompatResources.getDrawable(
                        imageState.context,
                        R.drawable.ic_song_playing
                    )
                }
            }
        }
    }
}
