/*
 * Fills the rewards list header from a Balance, switching titles, colours and visible sections
 * between confirmed and unconfirmed status. All the work happens in bind, which sets every view on
 * each call, so a recycled header never keeps text or visibility from an earlier status.
 */
package app.rewards

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.formatTrimmedDecimals
import app.rewards.model.Balance
import app.rewards.model.RewardsStatus
import app.extensions.formatWithPattern
import app.profiles.ContestType
import com.zenrizo.R
import app.rewards.component.ResourceIds
import bindings.bindView
import org.threeten.bp.Instant

class RewardsHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  private val earningsTitle: TextView by bindView(ResourceIds.earningsTitle)
  private val salesTitle: TextView by bindView(ResourceIds.salesTitle)
  private val salesTotalAmount: TextView by bindView(ResourceIds.salesTotalAmount)
  private val superlinksAmount: TextView by bindView(ResourceIds.superlinksAmount)
  private val inAppAmount: TextView by bindView(ResourceIds.inAppAmount)
  private val otherTotalAmount: TextView by bindView(ResourceIds.otherTotalAmount)
  private val listTitle: TextView by bindView(ResourceIds.listTitle)
  private val otherRewardsGroup: Group by bindView(ResourceIds.otherRewardsGroup)
  private val confirmedSubdivisiounsGroup: Group by bindView(ResourceIds.confirmedSubdivisionsGroup)

  /**
   * Resolves a colour resource against the item view's context.
   */
  private fun getColor(colorId: Int): Int {
    return ContextCompat.getColor(itemView.context, colorId)
  }

  fun bind(sinceDate: Instant?, breakdown: Balance, rewardsStatus: RewardsStatus, userStatus: ContestType) {

    earningsTitle.text = itemView.context.getString(
      if(rewardsStatus == RewardsStatus.CONFIRMED) R.string.earningsTitleConfirmed else R.string.earningsTitleUnconfirmed
    )

    salesTitle.text = itemView.context.getString(
      if(rewardsStatus == RewardsStatus.CONFIRMED) R.string.salesTitleConfirmed else R.string.salesTitleUnconfirmed
    )

    // The sales total is inApp plus superLinks; for example, 12.5 and 7.5 give 20 before
    // formatting.
    salesTotalAmount.text = breakdown.inAppAmount.plus(breakdown.superLinksAmount).formatTrimmedDecimals()

    superlinksAmount.text = breakdown.superLinksAmount.formatTrimmedDecimals()
    inAppAmount.text = breakdown.inAppAmount.formatTrimmedDecimals()
    // The other-rewards amount applies only to confirmed status; unconfirmed status clears the
    // text as well as hiding the group.
    if(rewardsStatus == RewardsStatus.CONFIRMED) {
      otherTotalAmount.text = breakdown.otherAmount.formatTrimmedDecimals()
      otherRewardsGroup.visibility = View.VISIBLE
    } else {
      otherTotalAmount.text = null
      otherRewardsGroup.visibility = View.GONE
    }

    // Confirmed titles embed sinceDate as dd/MM/yyyy, or an empty string when it is null. Colours
    // are set in both branches so a recycled view never keeps the other status's colours.
    if (rewardsStatus == RewardsStatus.CONFIRMED) {
      listTitle.text = itemView.context.getString(
        R.string.listTitleConfirmedSince,
        sinceDate?.formatWithPattern("dd/MM/yyyy") ?: ""
      )
      listTitle.setTextColor(getColor(R.color.listTitleConfirmedText))
      listTitle.setBackgroundColor(getColor(R.color.listTitleConfirmedBackground))
    } else {
      listTitle.text = itemView.context.getString(R.string.listTitleUnconfirmed)
      listTitle.setTextColor(getColor(R.color.listTitleUnconfirmedText))
      listTitle.setBackgroundColor(getColor(R.color.listTitleUnconfirmedBackground))
    }

    // The subdivision group depends only on contest type, not on rewards status.
    if (userStatus == ContestType.WITH_SUPERLINKS) {
      confirmedSubdivisiounsGroup.visibility = View.VISIBLE
    } else {
      confirmedSubdivisiounsGroup.visibility = View.GONE
    }
  }
}
