/*
 * Shows a list of brands as rows, each with its logo, its name and an optional super-link badge.
 * The adapter holds the current brands and userStatus. onCreateViewHolder inflates
 * recent_brand_item and gives each holder the shared RequestManager and click callback.
 * onBindViewHolder passes the brand at that position and the current userStatus to the holder's
 * bind, which sets up the views and starts the logo load through Glide. A tap on a row sends its
 * Brand to onBrandClick.
 */
package app.jalterex

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenrizo.R
import com.bumptech.glide.load.DataSource
import app.utils.SuperLinkBindings
import bindings.bindView
import brand.Brand
import app.profiles.ContestType

/**
 * requestManager does every row's image loading, and onBrandClick receives the Brand of the row
 * that was tapped.
 */
class JalteRexAdapter(
    private val requestManager: RequestManager,
    private val onBrandClick: (Brand)->Unit
) :
    RecyclerView.Adapter<JalteRexAdapter.RecentBrandViewHolder>() {

    /**
     * Replacing the list swaps it as a whole and then calls notifyDataSetChanged(); getItemCount
     * and onBindViewHolder read this field directly.
     */
    var brands = listOf<Brand>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Changing this does not call notifyDataSetChanged(), so visible rows pick up a new value only
     * when they are next bound.
     */
    var userStatus: ContestType = ContestType.REGULAR

    /**
     * position is always below getItemCount, because RecyclerView only binds positions it was told
     * exist, so indexing brands directly stays in range.
     */
    override fun onBindViewHolder(holder: RecentBrandViewHolder, position: Int) {
        val recenBrand = brands[position]
        return holder.bind(recenBrand, userStatus)
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself. Passing parent still
     * lets the layout's own layout params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentBrandViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recent_brand_item, parent, false)
        return RecentBrandViewHolder(view, requestManager, onBrandClick)
    }

    override fun getItemCount(): Int = brands.size

    /**
     * A holder is reused for different brands, so bind has to reset every view it touches. Its
     * three views are looked up by id through bindView.
     */
    class RecentBrandViewHolder(
        itemView: View,
        private val requestManager: RequestManager,
        private val onBrandClick: (Brand)->Unit
    ) :
        RecyclerView.ViewHolder(itemView) {

        private val imageView: ImageView by bindView(R.id.imageView)

        private val brandName: TextView by bindView(R.id.brandName)

        private val superLink: ImageView by bindView(R.id.superLink)

        /**
         * Each call sets the name visibility, the badge visibility and the click listener, so a
         * recycled row keeps nothing from the brand it showed before.
         */
        fun bind(recentBrand: Brand, userStatus: ContestType) {
            brandName.text = recentBrand.name
            brandName.visibility = View.VISIBLE
            // Replaced on every bind, so a recycled row reports the brand it now shows.
            itemView.setOnClickListener { onBrandClick(recentBrand) }
            // The badge needs both a commissionRange and one of two statuses. For example, a brand
            // with a commissionRange while userStatus is REGULAR gets GONE.
            if (recentBrand.commissionRange != null && (userStatus == ContestType.WITH_SUPERLINKS || userStatus == ContestType.WITH_REWARDS)) {
                superLink.visibility = View.VISIBLE
                SuperLinkBindings.bind(superLink, userStatus)
            } else {
                superLink.visibility = View.GONE
            }

            // Loading into imageView makes Glide replace any earlier request on that view, so a
            // recycled row does not receive the previous brand's logo.
            requestManager
                .load(recentBrand.image)
                .centerCrop()
                // the brand name is only shown while no logo could be loaded
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        brandName.visibility = View.VISIBLE
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        brandName.visibility = View.GONE
                        // Returning false lets Glide put the drawable into imageView itself.
                        return false
                    }
                })
                .into(imageView)
        }
    }
}
