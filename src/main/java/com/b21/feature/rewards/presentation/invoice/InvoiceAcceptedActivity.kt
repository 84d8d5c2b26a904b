/*
 * Confirms a completed withdrawal by showing the withdrawn amount highlighted inside a title. The
 * amount arrives as a parcelable PriceDto extra set by createIntent, is converted back to a Price
 * and formatted, and is then coloured with a span. System back, toolbar navigation and the done
 * button all go through onBackPressed, which returns to the promoted rewards screen using the
 * rewards status from the injected SuperlinksRewardsStatus.
 */
package com.b21.feature.rewards.presentation.invoice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.abtest.SuperlinksRewardsStatus
import base.BaseActivity
import bindings.bindView
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.NewPromotedRewardsActivity
import dagger.Subcomponent
import javax.inject.Inject
import app.model.Price
import app.core.PriceDto
import app.core.formatPrice

class InvoiceAcceptedActivity : BaseActivity() {

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val textViewWithdrawAmount: TextView by bindView(R.id.textViewWithdrawAmount)
    private val doneButton: TextView by bindView(R.id.doneButton)

    @Inject
    lateinit var superLinksABTestUseCase: SuperlinksRewardsStatus

    /**
     * Rather than popping back through the invoice flow, this launches NewPromotedRewardsActivity
     * with CLEAR_TOP, which removes activities above an existing instance of it, and then finishes
     * this one.
     */
    override fun onBackPressed() {
        val intent = NewPromotedRewardsActivity.createIntent(
            this,
            superLinksABTestUseCase.rewardsStatus
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invoiceAccepted)

        (applicationContext as RewardsComponentHolder).rewardsComponent
            .getInvoiceAcceptedBuilder()
            .build()
            .inject(this)

        // The !! makes the WITHDRAW_AMOUNT extra mandatory, so launching the screen without
        // createIntent fails here.
        val amountWithdrawn =
            intent.getParcelableExtra<PriceDto>(WITHDRAW_AMOUNT)!!
                .toDomain().formatPrice()
        val title = getString(R.string.wallet_withdrawn_title, amountWithdrawn)
        // The span runs from the first occurrence of the formatted amount to the end of the title,
        // so any text the string resource places after the amount is highlighted too.
        val withdrawalSpanIndexStart = title.indexOf(amountWithdrawn)
        val spannableTitle = SpannableStringBuilder(title).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@InvoiceAcceptedActivity,
                        R.color.highlight
                    )
                ),
                withdrawalSpanIndexStart,
                title.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        textViewWithdrawAmount.text = spannableTitle

        toolbar.setNavigationOnClickListener { onBackPressed() }
        doneButton.setOnClickListener { onBackPressed() }
    }

    @Subcomponent
    interface Component {

        @Subcomponent.Builder
        interface Builder {
            fun build(): Component
        }

        fun inject(activity: InvoiceAcceptedActivity)
    }

    companion object {
        private const val WITHDRAW_AMOUNT = "WITHDRAW_AMOUNT"

        fun createIntent(context: Context, amountWithdrawn: Price): Intent =
            Intent(context, InvoiceAcceptedActivity::class.java).apply {
                putExtra(WITHDRAW_AMOUNT, PriceDto(amountWithdrawn))
            }
    }
}
