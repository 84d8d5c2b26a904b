/*
 * Checks the rewards screens from the main screen's drawer through the dashboard, its chart, the
 * breakdown, the info pages, the payment form and withdrawals, using data held by Held. Screens
 * are opened from started intents: next drains Robolectric's started-activity queue up to the
 * expected class and opens that class by reflection. Texts are found by walking the view tree.
 * click finds a label and climbs to the nearest ancestor with a click listener. shows asserts that
 * each expected string appears within some visible text. Every action is followed by
 * HostRunner.settle.
 */
package com.b21.feature.rewards

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiEndpoints
import backendstub.Held
import com.b21.feature.rewards.presentation.contact.RewardsContactActivity
import com.b21.feature.rewards.presentation.info.PromotedRewardsInfoActivity
import com.b21.feature.rewards.presentation.invoice.InvoiceAcceptedActivity
import com.b21.feature.rewards.presentation.invoice.InvoiceActivity
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity
import com.b21.feature.rewards.presentation.rewards.promoted.brands.SuperLinkBrandsActivity
import com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards.NewBreakdownRewardsActivity
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.NewPromotedRewardsActivity
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartDate
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartItem
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.NewChart
import com.b21.feature.rewards.presentation.withdrawals.PreviousWithdrawalsActivity
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.base.control.DropdownSelector
import com.zenrizo.clean.presentation.base.control.InputBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneId
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/** Rewards and payouts, from the main screen's drawer on, against the backend stand-in. */
@RunWith(HostRunner::class)
class RewardsJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The activity class is loaded from the intent's component name, so one helper opens any
     * screen. The cast is unchecked.
     */
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        HostRunner.settle()
        return activity
    }

    /** Opens the screen that the last action started (the main screen's own, like its gender and age form, aside). */
    private fun next(expected: Class<out Activity>): Activity =
        open(generateSequence { shadowOf(app).nextStartedActivity }.first { it.component!!.className == expected.name })

    /**
     * Collects the visible, non-empty TextViews depth first into out.
     */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun shows(activity: Activity, vararg expected: String) {
        val shown = texts(activity.window.decorView)
        // Matching is by substring, and the failure message lists every text that was shown.
        for (text in expected) assertTrue("$text in $shown", shown.any { it.contains(text) })
    }

    private fun click(root: View, text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Matches the whole text, takes the first hit in depth-first order, and fails with the
        // missing text's name.
        var v = find(root) ?: error("$text is not on the screen")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        HostRunner.settle()
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        HostRunner.settle()
    }

    /** The main screen's drawer entry opens the rewards dashboard. */
    private fun dashboard(): Activity {
        val main = open(Session.signIn()!!)
        click(main.window.decorView, app.getString(R.string.promotedRewardsTitle))
        return next(NewPromotedRewardsActivity::class.java)
    }

    private fun info(): Activity {
        val dashboard = dashboard()
        click(dashboard, R.id.rewards_info)
        return next(PromotedRewardsInfoActivity::class.java)
    }

    @Test
    fun theDrawerOpensTheRewardsDashboardWithTheConfirmedAndOnHoldBalance() {
        val dashboard = dashboard()
        // Checks the greeting with the full name, the confirmed and on-hold amounts, and the start
        // date formatted through R.string.since.
        shows(dashboard, app.getString(R.string.greeting, "Alice Martin"), "€31.75", "€9.00",
            app.getString(R.string.since, "02/05/2024"))
    }

    /** Scrolls the dashboard's list (the header, the chart, then the products sold) to [row]. */
    private fun scroll(dashboard: Activity, row: Int): View {
        val list = dashboard.findViewById<RecyclerView>(R.id.list)!!
        // A negative row means the last row, whose index is itemCount minus 1.
        list.scrollToPosition(if (row < 0) list.adapter!!.itemCount - 1 else row)
        HostRunner.settle()
        return list
    }

    /** The chart's bars, newest first: each week's first day, confirmed and on-hold amounts. */
    private fun bars(dashboard: Activity) = dashboard.findViewById<NewChart>(R.id.CHART)!!.currentData.map {
        val bar = it as ChartItem.ChartRewards
        Triple((bar.date as ChartDate.Weekly).dateFrom.atZone(ZoneId.systemDefault()).toLocalDate().toString(),
            bar.confirmed?.amount?.toDouble() ?: 0.0, bar.onHold?.amount?.toDouble() ?: 0.0)
    }

    /** The span shown above the chart, first day to last day. */
    private fun span(dashboard: Activity) = texts(dashboard.findViewById(R.id.DATE_DISPLAYER)!!).filterIndexed { i, _ -> i % 2 == 0 }

    /** Taps an arrow of the chart as a user does: it shows on the dashboard's first screen, with room to tap. */
    private fun press(dashboard: Activity, arrow: Int) {
        val view = dashboard.findViewById<View>(arrow)!!
        // The arrow must be shown and laid out with a nonzero size. The tall screen size in the
        // test's Config keeps it within the first screen.
        assertTrue(view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
        HostRunner.settle()
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun theChartsArrowsMoveItsFourWeeksOneWeekBackAndForward() {
        // A sale d days ago lands in week k when d equals 1 plus 7k. So 1, 8 and 22 days fall in
        // weeks 0, 1 and 3, the 15-day on-hold sale falls in week 2, and the 29-day sale of post
        // 307 falls in week 4, just outside the first four-week window.
        listOf(1L to 7.40, 8L to 11.25, 22L to 3.15).forEach { (daysAgo, amount) -> Held.sell("alice", 300, daysAgo, amount) }
        Held.sell("alice", 300, 1, 2.60, "on_hold")
        Held.sell("alice", 300, 15, 5.50, "on_hold")
        Held.sell("alice", 307, 29, 18.00)
        // Week 0 starts on the Monday on or before yesterday. If today is a Monday, yesterday is
        // Sunday and the week starts six days before that.
        val monday = LocalDate.now().minusDays(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        fun week(back: Long) = monday.minusWeeks(back).toString()
        // A span runs from the Monday of week first to the Sunday, Monday plus 6 days, of week
        // last, formatted as day then short month.
        fun days(first: Long, last: Long) = listOf(monday.minusWeeks(first), monday.minusWeeks(last).plusDays(6))
            .map { it.format(DateTimeFormatter.ofPattern("dMMM")) }
        val latest = listOf(Triple(week(0), 7.40, 2.60), Triple(week(1), 11.25, 0.0), Triple(week(2), 0.0, 5.50), Triple(week(3), 3.15, 0.0))
        // the posts listed below the chart are those sold in its span; post 203 (shown by its cardigan) sold only a week before it
        val dashboard = dashboard()
        fun products() = texts(scroll(dashboard, -1)).filter { it == "Linen shirt" || it == "Vintage cardigan" }
        assertEquals(listOf("Linen shirt"), products())
        assertEquals(latest, bars(dashboard))
        assertEquals(days(3, 0), span(dashboard))
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.rightArrow)!!.visibility)
        press(dashboard, R.id.leftArrow)
        // One step back drops the newest week and adds week 4 with the 18.00 sale, so the window
        // still holds four weeks, newest first.
        assertEquals(latest.drop(1) + Triple(week(4), 18.00, 0.0), bars(dashboard))
        assertEquals(days(4, 1), span(dashboard))
        assertEquals(listOf("Linen shirt", "Vintage cardigan"), products())
        // One step forward returns to the latest window, where the right arrow hides again and the
        // older sale leaves the list.
        press(dashboard, R.id.rightArrow)
        assertEquals(latest, bars(dashboard))
        assertEquals(days(3, 0), span(dashboard))
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.rightArrow)!!.visibility)
        assertEquals(listOf("Linen shirt"), products())
    }

    @Test
    fun theConfirmedBalanceOpensItsBreakdownBySourceAndProduct() {
        val dashboard = dashboard()
        click(dashboard, R.id.buttonSeeWithdrawals)
        // The two parts, 20.5 and 6.25, add up to the confirmed total of 26.75.
        shows(next(NewBreakdownRewardsActivity::class.java), "€26.75", "€20.5", "€6.25", "Linen shirt")
    }

    @Test
    fun theRewardsInfoLeadsToTheSuperlinkBrandsAndTheContactAddresses() {
        val info = info()
        click(info, R.id.brands)
        shows(next(SuperLinkBrandsActivity::class.java), "Azure Loom")
        // The info screen stays open, so its contact entry is tapped after the brands screen has
        // started.
        click(info, R.id.contact)
        shows(next(RewardsContactActivity::class.java), "payments@rewards.example", "invoices@rewards.example")
    }

    @Test
    fun theRewardsInfoListsThePreviousWithdrawalsAndTheirTotal() {
        val info = info()
        click(info, R.id.withdrawals)
        shows(next(PreviousWithdrawalsActivity::class.java), app.getString(R.string.withdrawnSubtitle, "€10.00"))
    }

    @Test
    fun withRewardsFrozenTheMainScreenTellsAUserWithABalanceTheWithdrawalDate() {
        // The rollout is held before the main screen is built, and the popup is looked up right
        // after that build.
        Held.rollOut("are_new_rewards_frozen", 100)
        val main = open(Session.signIn()!!) as FragmentActivity
        val popup = main.supportFragmentManager.findFragmentByTag("no_rewards_popup") as DialogFragment
        assertTrue(texts(popup.requireView()).contains(app.getString(R.string.date_dialog_text, "2030-12-31")))
    }

    private fun choose(form: Activity, selector: Int, option: String) {
        click(form, selector)
        // Each selector opens a dialog fragment tagged "option_selector", and the option is tapped
        // by its exact text.
        val dialog = (form as FragmentActivity).supportFragmentManager.findFragmentByTag("option_selector") as DialogFragment
        click(dialog.requireView(), option)
    }

    /**
     * taxEntity is a string resource, read with getString so that it matches the option's text on
     * screen.
     */
    private fun fillIn(form: Activity, taxEntity: Int) {
        choose(form, R.id.selector_country, app.getString(R.string.signup_country_spain))
        choose(form, R.id.selector_tax, app.getString(taxEntity))
        choose(form, R.id.selector_payment, app.getString(R.string.wallet_payment_details_bank_account))
        form.findViewById<InputBox>(R.id.input_name)!!.setText("Alice")
        form.findViewById<InputBox>(R.id.input_surname)!!.setText("Martin")
        form.findViewById<InputBox>(R.id.input_id)!!.setText("12345678Z")
        form.findViewById<InputBox>(R.id.input_zip)!!.setText("28001")
        form.findViewById<InputBox>(R.id.input_iban)!!.setText("ES9121000418450200051332")
        click(form, R.id.button_save)
    }

    @Test
    fun thePaymentDetailsFromTheRewardsInfoAreSavedAndTheFormCloses() {
        val info = info()
        click(info, R.id.paymentDetails)
        val form = next(NewRewardsFormActivity::class.java)
        fillIn(form, R.string.wallet_payment_details_tax_info_particular)
        assertEquals("ES9121000418450200051332", Held.user("alice").billingInfo!!["iban"])
        assertTrue(form.isFinishing)
    }

    @Test
    fun aSpanishParticularWithdrawsTheBalanceWithoutAnInvoice() {
        click(dashboard(), R.id.buttonWithdraw)
        fillIn(next(NewRewardsFormActivity::class.java), R.string.wallet_payment_details_tax_info_particular)
        shows(next(InvoiceAcceptedActivity::class.java), app.getString(R.string.wallet_withdrawn_title, "€31.75"))
        // The held earlier withdrawal of 10.0 stays first, and the new one of 31.75 equals the
        // confirmed balance shown on the dashboard.
        assertEquals(listOf(10.0, 31.75), Held.withdrawals("alice").map { it.amount })
    }

    @Test
    fun aFreelancersWithdrawalMakesABillAndDownloadsItsInvoice() {
        click(dashboard(), R.id.buttonWithdraw)
        fillIn(next(NewRewardsFormActivity::class.java), R.string.wallet_payment_details_tax_info_autonomo)
        next(InvoiceActivity::class.java)
        // single fails unless exactly one bill was made.
        val bill = Held.bills("alice").single()
        assertEquals(31.75, bill.amount, 0.0)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Request ids are scanned from 0 through requestCount inclusive, and mapNotNull skips ids
        // with no request. Exactly one download is expected: the bill's file under the API base
        // URL.
        val asked = (0L..downloads.requestCount).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it).uri.toString() }
        assertEquals(listOf(System.getProperty(ApiEndpoints.PROPERTY) + "v1/bills/${bill.id}/file/"), asked)
    }
}
