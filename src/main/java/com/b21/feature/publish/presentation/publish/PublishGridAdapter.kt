/*
 * RecyclerView adapter for the publish grid: one tile per album, followed by a single trailing
 * tile for picking an image. Callers push albums in with setAlbums and observe taps through
 * clicks. That stream emits Album events carrying the tapped album, or PickImageClick for the last
 * tile. Both holder kinds inflate the same item layout and share the adapter's one relay, so every
 * tap reaches a single stream.
 */
package com.b21.feature.publish.presentation.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.bumptech.glide.RequestManager
import app.photos2.Album
import io.reactivex.Observable
import resources.R
import app.util.exhaustive
import bindings.bindView
import java.text.NumberFormat

class PublishGridAdapter(
        private val requestManager: RequestManager
) : RecyclerView.Adapter<PublishGridAdapter.ViewHolder>() {

    /**
     * A PublishRelay keeps no replay, so taps made before anyone subscribes to clicks are lost;
     * outside code sees it only as a read-only Observable.
     */
    private val clickRelay: PublishRelay<PublishGridPresenter.View.ClickEvent> = PublishRelay.create()
    val clicks: Observable<PublishGridPresenter.View.ClickEvent> = clickRelay

    private var albums: List<Album> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ALBUM -> ViewHolder.AlbumViewHolder.create(parent, requestManager, clickRelay)
            VIEW_TYPE_ADD -> ViewHolder.AddViewHolder.create(parent, clickRelay)
            else -> throw RuntimeException("Unknown viewType")
        }
    }

    // One item per album plus the trailing pick-image item.
    override fun getItemCount(): Int {
        return albums.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Positions below albums.size are albums, and the one extra position is the add tile.
            // With 3 albums, positions 0 to 2 are albums and 3 is the add tile; with no albums the
            // grid shows only the add tile.
            position < albums.size -> VIEW_TYPE_ALBUM
            else -> VIEW_TYPE_ADD
        }
    }

    override fun onBindViewHolder(holder: PublishGridAdapter.ViewHolder, position: Int) {
         // The holder type follows getItemViewType, so an AlbumViewHolder is bound only at
         // positions below albums.size and albums[position] stays in range.
         when (holder) {
            is ViewHolder.AlbumViewHolder -> holder.bind(albums[position])
            is ViewHolder.AddViewHolder -> holder.bind()
        }.exhaustive
    }

    fun setAlbums(albums: List<Album>) {
        this.albums = albums
        // The whole grid is redrawn because no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class AlbumViewHolder constructor(view: View,
                                          private val requestManager: RequestManager,
                                          private val clickRelay: PublishRelay<PublishGridPresenter.View.ClickEvent>
        ) : ViewHolder(view) {
            private val thumbnail: ImageView by bindView(R.id.thumbnail)
            private val title: TextView by bindView(R.id.title)
            private val count: TextView by bindView(R.id.count)
            /**
             * Formats with the default locale's grouping; for example, 1234 shows as 1,234 in
             * English.
             */
            private val numberFormat = NumberFormat.getNumberInstance()

            fun bind(album: Album) {
                requestManager.load(album.thumbnailUri).centerCrop().into(thumbnail)
                title.text = album.title
                count.text = numberFormat.format(album.photoCount)
                // The listener is replaced on each bind, so a recycled holder reports the album it
                // now shows rather than an earlier one.
                itemView.setOnClickListener { clickRelay.accept(PublishGridPresenter.View.ClickEvent.Album(album)) }
            }

            companion object {
                fun create(parent: ViewGroup, requestManager: RequestManager, clickRelay: PublishRelay<PublishGridPresenter.View.ClickEvent>): ViewHolder {
                    return AlbumViewHolder(LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_album, parent, false),
                            requestManager, clickRelay)
                }
            }
        }

        class AddViewHolder constructor(view: View) : ViewHolder(view) {
            private val title: TextView by bindView(R.id.title)

            fun bind() {
                title.setText(R.string.pick_image)
            }

            companion object {
                fun create(parent: ViewGroup, clickRelay: PublishRelay<PublishGridPresenter.View.ClickEvent>): ViewHolder {
                    return AddViewHolder(LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_album, parent, false)
                            .apply {
                                // The listener is set once at creation because this tile carries
                                // no per-position data.
                                setOnClickListener {
                                    clickRelay.accept(PublishGridPresenter.View.ClickEvent.PickImageClick)
                                }
                            })
                }
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_ALBUM = 0
        private const val VIEW_TYPE_ADD = 1
    }
}
