/*
 * Renders one Facebook Audience Network native ad in a feed row and logs when it is shown and
 * tapped. Each bind builds a fresh options view, fills the text from the ad, logs the impression,
 * then registers the row with the ad. The hidden fakeAdButton is the only clickable view passed to
 * the SDK, so taps on the visible button are logged and then forwarded to it.
 */
package feed.viewholder

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.analytics2.AdEventLogger

import androidx.core.content.ContextCompat

import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout

import com.zenrizo.R
import bindings.bindView

class NativeAdViewHolder(
    private val adsEventManager: AdEventLogger,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val logo: AdIconView by bindView(R.id.logo)
    private val media: MediaView by bindView(R.id.media)
    private val title: TextView by bindView(R.id.title)
    private val subtitle: TextView by bindView(R.id.subtitle)
    private val description: TextView by bindView(R.id.description)
    private val button: Button by bindView(R.id.button)
    private val fakeAdButton: View by bindView(R.id.fakeAdButton)
    private val choicesContainer: LinearLayout by bindView(R.id.choicesContainer)
    private val nativeAdLayout: NativeAdLayout by bindView(R.id.nativeAdLayout)

    fun bind(ad: NativeAd, position: Int) {
        val adOptionsView = AdOptionsView(itemView.context, ad, nativeAdLayout).apply {
            setIconColor(ContextCompat.getColor(itemView.context, R.color.adOptionsIcon))
            setSingleIcon(true)
            background = ContextCompat.getDrawable(itemView.context, R.drawable.adOptionsBackground)
        }

        // Clearing first keeps a recycled holder from stacking one options view per bind.
        choicesContainer.removeAllViews()
        choicesContainer.addView(adOptionsView, 0)

        title.text = ad.advertiserName
        subtitle.text = ad.sponsoredTranslation
        description.text = ad.adBodyText
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout doesn't shift
        // between ads with and without a call to action.
        button.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        button.text = ad.adCallToAction
        button.setOnClickListener {
            adsEventManager.logAdTapped(
                position,
                "feed",
                title.text.toString(),
                "facebook"
            )
            // Forward the tap to the hidden view registered for ad interaction
            fakeAdButton.performClick()
        }

        // This runs on every bind, so a holder rebound to the same ad logs it again; the title
        // read here is the advertiser name set above.
        adsEventManager.logAdShown(
            position,
            "feed",
            title.text.toString(),
            "facebook"
        )

        ad.registerViewForInteraction(itemView, media, logo, listOf(fakeAdButton))
    }
}
