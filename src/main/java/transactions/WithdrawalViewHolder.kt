/*
 * Binds one withdrawal row: its date, its formatted amount, a paid or unpaid background, and an
 * invoice icon that is shown only when an invoice url exists. Tapping the icon passes the url and
 * the same dd/MM/yyyy date to the callback.
 */
package transactions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.formatPrice
import app.extensions.formatWithPattern
import app.payout.Withdrawal
import com.zenrizo.R
import app.rewards.component.ResourceIds

class WithdrawalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up once per holder. The !! throws at construction if the inflated layout
     * lacks any of these ids.
     */
    private val dateView: TextView = view.findViewById<TextView>(ResourceIds.date)!!
    private val amountView: TextView = view.findViewById<TextView>(ResourceIds.amount)!!
    private val iconView: ImageView = view.findViewById<ImageView>(ResourceIds.icon_invoice)!!
    private val containerView: ConstraintLayout = view.findViewById<ConstraintLayout>(ResourceIds.container_data)!!

    fun bind(transaction: Withdrawal, onInvoiceClick: (String, String) -> Unit) {
        dateView.text = transaction.date.formatWithPattern("dd/MM/yyyy")
        amountView.text = formatPrice(transaction.amount)
        with(itemView.context) {
            // Both branches set the background, so a recycled row never keeps the colour of the
            // withdrawal it showed before.
            if (transaction.isPaid) {
                containerView.background = ContextCompat.getDrawable(this, R.drawable.paidBackground)
            } else {
                containerView.background = ContextCompat.getDrawable(this, R.drawable.unpaidBackground)
            }
            // Visibility is set in both branches because holders are reused. A row without an
            // invoice url hides the icon that an earlier binding made visible.
            if (transaction.invoiceUrl != null) {
                iconView.isVisible = true
                iconView.setOnClickListener {
                    onInvoiceClick(
                            transaction.invoiceUrl, transaction.date.formatWithPattern("dd/MM/yyyy")
                    )
                }
            } else {
                iconView.isGone = true
            }
        }
    }
}
