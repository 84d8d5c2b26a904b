/*
 * Fills the withdrawal header of the rewards dashboard: greeting, confirmed and on-hold totals, an
 * optional earnings-since date, the minimum-amount hint and the withdraw button. Every call to
 * bind sets each view from its arguments and reattaches the click listeners. Those listeners push
 * HeaderAction values into the caller's relay, so the screen reacts outside the holder. The font
 * size of the confirmed total depends on its formatted length, through updateAmountTextSize.
 */
package rewards.dashboard

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.formatPrice
import app.core.formatTrimmedDecimals
import app.extensions.formatWithPattern
import app.model.Price
import com.zenrizo.R
import app.rewards.component.ResourceIds
import app.rewards.model.Balance
import com.jakewharton.rxrelay2.Relay
import org.threeten.bp.Instant
import rewards.AutobillMode
import bindings.bindView
import extensions.dpToPx
import java.math.BigDecimal

class WithdrawalHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val greetingTitle: TextView by bindView(ResourceIds.greetingTitle)
    private val confirmedAmount: TextView by bindView(ResourceIds.headerConfirmedAmount)
    private val buttonSeeWithdrawals: ImageView by bindView(ResourceIds.buttonSeeWithdrawals)
    private val earningsSinceText: TextView by bindView(ResourceIds.earningsSince)
    private val minimumAmountText: TextView by bindView(ResourceIds.minimumAmount)
    private val buttonWithdraw: Button by bindView(ResourceIds.buttonWithdraw)
    private val onHoldAmountText: TextView by bindView(ResourceIds.headerOnHoldAmount)
    private val buttonSeeOnHold: ImageView by bindView(ResourceIds.buttonSeeOnHold)

    fun bind(
        displayName: String,
        confirmedRewards: Balance,
        onHoldRewards: Balance,
        minimumAmount: Price,
        since: Instant?,
        withdrawButtonStatus: AutobillMode,
        actionsRelay: Relay<HeaderAction>,
        shouldShowWithdrawalDateLabel: Boolean,
        withdrawalDateText: String
    ) {
        greetingTitle.text = itemView.context.getString(R.string.greeting, displayName)

        val formattedAmount = formatPrice(confirmedRewards.amount)

        confirmedAmount.text = formattedAmount

        // Runs after formatting because the size choice depends on the length of the formatted
        // string, not on the numeric value.
        updateAmountTextSize(formattedAmount)

        // Every mode except DISABLED enables the button; its click (NoOpClick) is the withdraw wish.
        if (withdrawButtonStatus != AutobillMode.DISABLED) {
            buttonWithdraw.apply {
                isEnabled = true
                setTextColor(ContextCompat.getColor(itemView.context, R.color.enabled))
                setOnClickListener {
                    actionsRelay.accept(HeaderAction.NoOpClick)
                }
            }
        } else {
            buttonWithdraw.apply {
                isEnabled = false
                setTextColor(ContextCompat.getColor(itemView.context, R.color.disabled))
                elevation = buttonWithdraw.dpToPx(8)
            }
        }
        onHoldAmountText.text = formatPrice(onHoldRewards.amount)

        // A null since hides the label; otherwise the date is shown as day/month/year.
        if(since != null) {
            earningsSinceText.visibility = View.VISIBLE
            val formattedDate = since.formatWithPattern("dd/MM/yyyy")
            earningsSinceText.text = itemView.context.getString(R.string.since, formattedDate)
        } else {
            earningsSinceText.visibility = View.GONE
        }

        // Remaining is the minimum minus confirmed. For example, a minimum of 50 with 30 confirmed
        // leaves 20, so the minimum hint shows. A confirmed total of 60 leaves -10, which hides
        // the hint unless the date label is requested.
        val remainingAmount = minimumAmount - confirmedRewards.amount

        val showOnlyMinimumLabel = remainingAmount.amount > BigDecimal(0)
        // The date flag takes precedence over the remaining check. It shows the minimum-with-date
        // text, then a space and the withdrawal-date sentence, even when the minimum is already
        // reached.
        if(shouldShowWithdrawalDateLabel){
            minimumAmountText.visibility = View.VISIBLE
            minimumAmountText.text = itemView.context.getString(
                R.string.minimumWithDate, formatTrimmedDecimals(remainingAmount),
                formatTrimmedDecimals(minimumAmount),
            )+ " ${itemView.context.getString(
                R.string.withdrawalDate,
                withdrawalDateText
            )}"

        } else if (showOnlyMinimumLabel) {
            minimumAmountText.visibility = View.VISIBLE
            minimumAmountText.text = itemView.context.getString(
                R.string.minimum,
                formatTrimmedDecimals(remainingAmount),
                formatTrimmedDecimals(minimumAmount)
            )
        } else {
            minimumAmountText.visibility = View.GONE
        }

        // Listeners are replaced on every bind, so each click carries the balances and date of the
        // item now bound, not of one bound earlier.
        buttonSeeWithdrawals.setOnClickListener {
            actionsRelay.accept(HeaderAction.ConfirmedRewardsClick(confirmedRewards, since))
        }

        buttonSeeOnHold.setOnClickListener {
            actionsRelay.accept(HeaderAction.OnHoldRewardsClick(onHoldRewards))
        }
    }

    /**
     * Formatted amounts longer than nine characters drop from 50sp to 40sp, so a 10-character
     * string gets 40sp and a 9-character one keeps 50sp.
     */
    private fun updateAmountTextSize(formattedAmount: String) {
        confirmedAmount.apply {
            if (formattedAmount.length > 9) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f)
            }
        }
    }
}
