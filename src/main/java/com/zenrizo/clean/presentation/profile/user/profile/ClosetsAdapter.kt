/*
 * A RecyclerView adapter lays out an optional title row, then one row per closet, then an optional
 * footer row. setClosets replaces the closets, the footer flag and the title together, so
 * getItemCount, getItemViewType and onBindViewHolder all read the same state. When a title is
 * present, every closet index is shifted by one. Closet rows load up to four post thumbnails
 * through the given RequestManager and pass the closet id to the ClosetClickListener when clicked.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import userline.data.Closet
import com.zenrizo.R
import app.profile.closet.TitleViewHolder
import bindings.bindViews
import bindings.bindView

class ClosetsAdapter(
    closets: List<Closet>,
    private val context: Context,
    private val requestManager: RequestManager,
    private val listener: ClosetClickListener,
    private val clickable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var showFooter = false
    private var title: String? = null
    /**
     * A mutable copy of the constructor list, so that setClosets can clear and refill it without
     * touching the caller's list.
     */
    private val closets = closets.toMutableList()

    /**
     * Starts with no closets, no title and no footer, so getItemCount is 0 until setClosets is
     * called.
     */
    constructor(context: Context, requestManager: RequestManager, listener: ClosetClickListener, clickable: Boolean) : this(
        closets = emptyList(),
        context = context,
        requestManager = requestManager,
        listener = listener,
        clickable = clickable
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            PROFILE_CLOSET_VIEW -> createClosetViewHolder(parent)
            FOOTER_VIEW -> createFooterViewHolder(parent)
            CLOSET_TITLE -> createHeaderViewHolder(parent)
            else -> error("Unknown type $viewType")
        }

    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listFooter, parent, false)
        return FooterViewHolder(view)
    }

    private fun createClosetViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profileClosetItem, parent, false)
            .apply {
                isClickable = clickable
                isFocusable = clickable
            }
        return ClosetViewHolder(view, requestManager)
    }

    private fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.closetTitleItem, parent, false)
        return TitleViewHolder(view)
    }

    /**
     * Both a null title and an empty title mean no title row. notifyDataSetChanged redraws every
     * row, with no per-item diffing.
     */
    fun setClosets(closets: List<Closet>, showFooter: Boolean, title: String?) {
        this.closets.clear()
        this.closets.addAll(closets)
        this.showFooter = showFooter
        this.title = title
        notifyDataSetChanged()
    }

    /**
     * The footer and a non-empty title each add one row. For example, 3 closets with title "X"
     * and showFooter true gives 5 rows: the title, 3 closets, then the footer.
     */
    override fun getItemCount() = closets.size + (if (showFooter) 1 else 0) + (if (title.isNullOrEmpty()) 0 else 1)

    /**
     * Worked example with title "X", 3 closets and a footer: position 0 is the title, positions 1
     * to 3 are closets (position < 4), and position 4 is the footer. Without a title, positions 0
     * to 2 are closets and position 3 is the footer. getItemCount keeps positions from reaching
     * the footer branch when showFooter is false.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            title.isNullOrEmpty().not() && position == 0 -> CLOSET_TITLE
            title.isNullOrEmpty().not() && position < closets.size + 1 -> PROFILE_CLOSET_VIEW
            title.isNullOrEmpty() && position < closets.size -> PROFILE_CLOSET_VIEW
            else -> FOOTER_VIEW
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClosetViewHolder) {
            // Removes the title row's offset. With a title, position 1 binds closets[0].
            holder.bind(closets[position - if (title.isNullOrEmpty()) 0 else 1])
        } else if (holder is TitleViewHolder) {
            title?.let { holder.bindTitle(it) }
        }
    }

    /**
     * Has no binding step, because the footer layout is static.
     */
    private class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * An inner class, so it can reach the adapter's listener and context.
     */
    private inner class ClosetViewHolder(itemView: View, private val requestManager: RequestManager) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set by bind and read by the click listener, so a click reports the closet most recently
         * bound to this reused view.
         */
        private lateinit var closet: Closet

        /**
         * Order matters: bind fills the slot at index i from the closet's i-th post.
         */
        private val images: List<ImageView> by bindViews(
            R.id.closetImage1,
            R.id.closetImage2,
            R.id.closetImage3,
            R.id.closetImage4
        )
        private val table: TableLayout by bindView(R.id.closetTable)
        private val text: TextView by bindView(R.id.closetTitle)
        init {
            itemView.setOnClickListener {
                listener.onClosetSelected(closet.id)
            }
            table.clipToOutline = true
        }

        fun bind(closet: Closet) {
            this.closet = closet
            val posts = closet.posts.data
            // Every one of the four slots gets a request, so a reused view never keeps thumbnails
            // from an earlier closet. Example: with 2 posts, slots 0 and 1 show those posts and
            // slots 2 and 3 show the placeholder.
            for (i in 0..3) {
                val imageView = images[i]
                if (i < posts.size) {
                    val post = posts[i]
                    requestManager
                        .load(post.image.findClosest(50).url)
                        .centerCrop()
                        .placeholder(
                            AppCompatResources.getDrawable(
                                imageView.context,
                                R.drawable.closetPlaceholder
                            )!!
                        )
                        .into(imageView)
                } else {
                    requestManager.load(R.drawable.closetPlaceholder).placeholder(R.drawable.closetPlaceholder).into(imageView)
                }
            }
            // The closet with id "all" shows a localized string instead of its own title.
            text.text = if (closet.id == ALL_CLOSET_ID) context.getText(R.string.allClosets) else closet.title
            // The start drawable is cleared in the else branch, so a reused row does not keep the
            // selected marker.
            if (closet.selected) {
                text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.closetSelected, 0, 0, 0)
            } else {
                text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    interface ClosetClickListener {
        fun onClosetSelected(closetId: String)
    }

    /**
     * View type ids that only this adapter produces and reads.
     */
    companion object {
        private const val PROFILE_CLOSET_VIEW = 1
        private const val FOOTER_VIEW = 2
        private const val CLOSET_TITLE = 3
        private const val ALL_CLOSET_ID = "all"
    }
}
