/*
 * Lists withdrawals under one fixed header row and can add a loader row at the end. Assigning
 * transactions redraws the whole list. Tapping a row's invoice icon passes the invoice url and the
 * formatted date to onInvoiceClick.
 */
package transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payout.Withdrawal
import com.zenrizo.R
import rewards.dashboard.LoaderViewHolder

class TransactionsAdapter(
        private val onInvoiceClick: (String, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting this alone does not refresh the list. The change shows on the next notify, such as
     * the one run when transactions is assigned.
     */
    var showLoader = false
    var transactions: List<Withdrawal> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header (type 0), positions 1 to size are withdrawals (type 1), and the
        // rest is the loader (type 2). For example, with 3 transactions and the loader on, the
        // count is 5 and the types are 0, 1, 1, 1, 2.
        return if (position == 0) 0 else if (position <= transactions.size) 1 else 2
    }

    override fun getItemCount() = 1 + transactions.size + if (showLoader) 1 else 0

    /**
     * The header takes position 0, so position p shows transactions[p - 1]. Header and loader
     * holders get no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? WithdrawalViewHolder)?.bind(
                transactions[position - 1], onInvoiceClick = onInvoiceClick
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(LayoutInflater.from(parent.context)) {
            return when (viewType) {
                0 -> HeaderViewHolder(
                        inflate(
                                R.layout.itemWithdrawalHeader, parent, false
                        )
                )
                1 -> WithdrawalViewHolder(
                        inflate(
                                R.layout.itemWithdrawal, parent, false
                        )
                )
                2 -> LoaderViewHolder(
                        inflate(
                                R.layout.itemListLoader, parent, false
                        )
                )
                else -> error("Unknown type $viewType")
            }
        }
    }
}
