/*
 * Android screen that implements ContactView. onCreate sets the layout, injects the presenter
 * through a component built with this activity as both view and activity, and then registers the
 * presenter as a lifecycle observer. Because of that order, the presenter's callbacks only run
 * once it exists. Clicks on the three cells leave through wishes, and showContacts writes the
 * presenter's addresses into the matching subtitles. createIntent gives callers the Intent that
 * opens this screen.
 */
package com.b21.feature.rewards.presentation.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import bindings.bindView
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import contacts.ContactEmails
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

class RewardsContactActivity : AppCompatActivity(), ContactView {

    @Inject
    lateinit var presenter: RewardsContactPresenter

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val paymentCell: View by bindView(R.id.paymentCell)
    private val paymentSubtitle: TextView by bindView(R.id.paymentSubtitle)
    private val invoicesCell: View by bindView(R.id.invoicesCell)
    private val invoicesSubtitle: TextView by bindView(R.id.invoicesSubtitle)
    private val otherCell: View by bindView(R.id.otherCell)
    private val otherSubtitle: TextView by bindView(R.id.otherSubtitle)

    // each contact cell's clicks become the matching user intent
    override val wishes: Observable<ContactView.UserIntent>
        get() = Observable.merge(
            paymentCell.clicks()
                .map { ContactView.UserIntent.PaymentClick },
            invoicesCell.clicks()
                .map { ContactView.UserIntent.InvoicesClick },
            otherCell.clicks()
                .map { ContactView.UserIntent.Other }
        )

    /**
     * Copies each address into its own cell's subtitle. The presenter calls this from its
     * onCreate, before it subscribes to clicks.
     */
    override fun showContacts(state: ContactEmails) {
        paymentSubtitle.text = state.paymentEmail

        invoicesSubtitle.text = state.invoicesEmail

        otherSubtitle.text = state.otherEmail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before any bound view is read, because showContacts and wishes
        // both depend on these cells and subtitles.
        setContentView(R.layout.rewardsContact)

        (applicationContext as RewardsComponentHolder)
            .rewardsComponent
            .getRewardsContactBuilder()
            .setView(this)
            .setActivity(this)
            .build()
            .inject(this)

        // The navigation icon closes the screen directly, with no presenter involvement and no
        // tracking.
        toolbar.setNavigationOnClickListener { finish() }

        // The lateinit presenter must already be set by inject above, or reading it here throws.
        // Once registered, it receives the lifecycle callbacks where it subscribes to wishes and
        // later clears that subscription.
        lifecycle.addObserver(presenter)
    }

    interface ContactComponent {

        interface Builder {
            fun build(): ContactComponent

            fun setView(view: ContactView): Builder
            fun setActivity(activity: AppCompatActivity): Builder
        }

        fun inject(activity: RewardsContactActivity)
    }

    companion object {
        /**
         * Intent that opens this screen; it carries no extras.
         */
        fun createIntent(context: Context) = Intent(context, RewardsContactActivity::class.java)
    }
}
