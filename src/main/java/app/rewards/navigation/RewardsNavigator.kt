/*
 * Starts each rewards screen with one call: every method gets an Intent from the target screen's
 * createIntent factory, passing the held activity and any arguments, and starts it from that same
 * activity. The activity and versionName are fixed at construction, so one navigator serves one
 * host screen. Every member is open, so a subclass can replace any single navigation. Only
 * sendFeedbackEmail handles a missing target app; the other launches let startActivity exceptions
 * reach the caller.
 */
package app.rewards.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import app.breakdown2.BreakdownSelectionFilter
import app.model.Price
import app.profiles.ContestType
import com.zenrizo.R
import app.rewards.model.Balance
import app.rewards.model.RewardsStatus
import org.threeten.bp.Instant
import com.b21.feature.rewards.presentation.breakdowndetail.BreakdownDetailsActivity
import com.b21.feature.rewards.presentation.contact.RewardsContactActivity
import com.b21.feature.rewards.presentation.info.PromotedRewardsInfoActivity
import com.b21.feature.rewards.presentation.invoice.InvoiceAcceptedActivity
import com.b21.feature.rewards.presentation.invoice.InvoiceActivity
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity
import com.b21.feature.rewards.presentation.rewards.promoted.brands.SuperLinkBrandsActivity
import com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards.NewBreakdownRewardsActivity
import com.b21.feature.rewards.presentation.withdrawals.PreviousWithdrawalsActivity

open class RewardsNavigator(
    private val activity: Activity,
    private val versionName: String
) {

    open fun openRewardsContact() {
        val intent = RewardsContactActivity.createIntent(activity)

        activity.startActivity(intent)
    }

    open fun openInvoiceAccepted(amount: Price) {
        activity.startActivity(InvoiceAcceptedActivity.createIntent(activity, amount))
    }

    open fun openInvoice() {
        activity.startActivity(InvoiceActivity.createIntent(activity))
    }

    /**
     * focusedDate may be null; it goes unchanged, together with the balance and both statuses,
     * into the breakdown screen's intent factory.
     */
    open fun openNewBreakdownRewards(
        focusedDate: Instant?,
        breakdown: Balance,
        status: RewardsStatus,
        userStatus: ContestType,
    ) {
        activity.startActivity(
            NewBreakdownRewardsActivity.createIntent(
                activity,
                focusedDate,
                breakdown,
                status,
                userStatus,
            )
        )
    }

    open fun openNewRewardsForm(from: NewRewardsFormActivity.FormOrigin) {
        activity.startActivity(NewRewardsFormActivity.createIntent(activity, from))
    }

    open fun openPreviousWithdrawals() {
        activity.startActivity(PreviousWithdrawalsActivity.createIntent(activity))
    }

    open fun openSuperLinkBrands() {
        activity.startActivity(SuperLinkBrandsActivity.createIntent(activity))
    }

    open fun openPromotedRewardsInfo(userStatus: ContestType, showBrands: Boolean) {
        activity.startActivity(
            PromotedRewardsInfoActivity.createIntent(
                activity,
                userStatus,
                showBrands,
            )
        )
    }

    open fun openBreakdownDetails(filter: BreakdownSelectionFilter) {
        activity.startActivity(
            BreakdownDetailsActivity.createIntent(
                activity,
                filter,
            )
        )
    }

    /**
     * Hands control to the host activity's own back handling rather than finishing it directly, so
     * any back behaviour that activity defines still applies.
     */
    open fun goBack() {
        activity.onBackPressed()
    }

    open fun sendFeedbackEmail(email: String, subject: String, userName: String) {
        // The body comes from a string resource with four arguments in this order: user name, app
        // version, device model and OS release. The resource's placeholders must follow the same
        // order.
        val body = activity.getString(
            R.string.feedbackEmailBody, userName, versionName, Build.MODEL, Build.VERSION.RELEASE
        )
        // ACTION_SENDTO with a mailto URI resolves only to apps that handle mailto. The address
        // goes in the URI's scheme-specific part, not in an extra.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.fromParts("mailto", email, null)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }

        // If no installed app handles the mailto intent, startActivity throws
        // ActivityNotFoundException. Catching it shows a long toast naming the address instead of
        // crashing.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val text = activity.getString(R.string.sendFeedbackError, email)
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
        }
    }
}
