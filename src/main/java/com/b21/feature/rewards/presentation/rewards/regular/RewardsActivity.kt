/*
 * Runs the rewards screen, which shows the balance, the cash-out button, an optional earnings
 * breakdown and the last withdrawal. In onCreate a Dagger subcomponent injects the presenter, and
 * the presenter is then registered for lifecycle callbacks. Button clicks become UserIntent
 * objects that are merged into the single `wishes` stream. The presenter sends RewardsState values
 * back through render and can ask for the dormant-countries popup. Activity results are passed on
 * to the presenter.
 */
package com.b21.feature.rewards.presentation.rewards.regular

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrizo.clean.presentation.base.MoneyFormatter
import bindings.bindView
import app.util.exhaustive
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import com.b21.feature.rewards.presentation.rewards.regular.state.RewardsState
import com.jakewharton.rxbinding3.view.clicks
import dagger.BindsInstance
import dagger.Subcomponent
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import javax.inject.Inject

class RewardsActivity : AppCompatActivity(), RewardsView {

  /**
   * Set by component.inject in onCreate, so reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  @Inject lateinit var presenter: RewardsPresenter

  // "RewardsView"

  override val wishes: ObservableSource<RewardsView.UserIntent>
    get() =
      Observable.merge(
        listOf(
          cashOut.clicks().map(CashOutIntentMapper),
          copyLink.clicks().map(CopyLinkIntentMapper),
          retryBtn.clicks().map(RetryIntentMapper),
          infoBtn.clicks().map(MoreInfoIntentMapper),
          contactBtn.clicks().map(ContactIntentMapper)
        )
      )

  // "View"

  override fun render(state: RewardsState) {
    // Because this when is the receiver of `.exhaustive`, it is an expression, so Kotlin requires
    // it to cover every RewardsState case.
    when (state) {
      is RewardsState.Loading -> {
        // Each branch sets the visibility of the progress bar, scroll view and retry button
        // itself, so nothing shown by an earlier state stays on screen.
        progressBar.visibility = View.VISIBLE
        scrollView.visibility = View.GONE
        retryBtn.visibility = View.GONE
      }
      is RewardsState.Loaded -> {
        progressBar.visibility = View.GONE
        retryBtn.visibility = View.GONE
        totalAmount.text = MoneyFormatter.format(state.rewards.amount)
        // When withdrawal is not allowed, the button is disabled and faded to 0.4 alpha rather
        // than hidden.
        this.cashOut.isEnabled = state.canWithdraw
        this.cashOut.alpha = if (state.canWithdraw) 1.0F else 0.4F

        if (state.canWithdraw) {
          amountWithdrawMessage.text =
            getString(R.string.new_rewards_withdraw_subtitle_enabled)
        } else {
          // The subtitle gets two formatted amounts: the value
          // minimumWithdrawal.remainingFrom(amount) returns, followed by the minimum withdrawal
          // itself.
          amountWithdrawMessage.text = getString(
            R.string.new_rewards_min_withdrawal_subtitle,
            MoneyFormatter.format(state.rewards.minimumWithdrawal.remainingFrom(state.rewards.amount)),
            MoneyFormatter.format(state.rewards.minimumWithdrawal)
          )
        }
        scrollView.visibility = View.VISIBLE
        // The let block ends in an assignment, so it returns Unit, and the elvis branch runs only
        // when breakdown is null.
        state.rewards.breakdown?.let {
          downloadLinkAmount.text = MoneyFormatter.format(it.downloadLink)
          salesAmount.text = MoneyFormatter.format(it.sales)
          breakdownCard.visibility = View.VISIBLE
        } ?: run {
          this.breakdownCard.visibility = View.GONE
        }

        // The divider is shown and hidden together with the last-withdrawal container. The date is
        // displayed with its plain toString form.
        state.lastWithdrawal?.let {
          lastWithdrawnContainer.visibility = View.VISIBLE
          infoDivider.visibility = View.VISIBLE
          lastWithdrawnDate.text = it.date.toString()
          lastWithdrawnAmount.text = MoneyFormatter.format(it.amount)
        } ?: run {
          lastWithdrawnContainer.visibility = View.GONE
          infoDivider.visibility = View.GONE
        }
      }
      is RewardsState.Error -> {
        // Only the retry button stays visible; its clicks arrive in `wishes` as RetryIntent.
        retryBtn.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        scrollView.visibility = View.GONE
      }
    }.exhaustive
  }

  // "Activity"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_rewards)

    // The application object must implement RewardsComponentHolder, or this cast throws
    // ClassCastException. This activity is bound both as RewardsView and as AppCompatActivity,
    // together with the system clipboard.
    val component =
      (applicationContext as RewardsComponentHolder)
        .rewardsComponent()
        .builder()
        .setView(this)
        .setClipboardManager(getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setActivity(this)
        .build()

    // This must come before addObserver below, because that call reads the lateinit presenter.
    component.inject(this)
    // The toolbar's navigation icon closes the screen.
    toolbar.setNavigationOnClickListener { finish() }
    // addObserver takes a LifecycleObserver, so the presenter gets this activity's lifecycle
    // events from here on.
    lifecycle.addObserver(presenter)
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the request and result codes reach the presenter; the data Intent is not passed on.
    presenter.onActivityResult(requestCode, resultCode)
  }

  override fun showDormantCountriesPopup() {
    AlertDialog.Builder(this).apply {
      setTitle(R.string.rewards_disabled_feature_popup_dormant_countries_title)
      setMessage(R.string.rewards_disabled_feature_popup_dormant_countries_message)

      // A null listener means OK just dismisses the dialog.
      setPositiveButton(R.string.general_popup_ok_button, null)
    }.show()
  }

  // "View"

  private val toolbar: Toolbar by bindView(R.id.t_rewards)
  /**
   * These views are looked up by id through bindView. They are used in render, in `wishes` and in
   * onCreate, after setContentView has set the layout.
   */
  private val scrollView: ScrollView by bindView(R.id.sv_rewards_scroll)
  private val totalAmount: TextView by bindView(R.id.tv_rewards_amount)
  private val cashOut: Button by bindView(R.id.b_rewards_cash_out)
  private val amountWithdrawMessage: TextView by bindView(R.id.tv_rewards_diff_to_max_reward_amount)
  private val breakdownCard: CardView by bindView(R.id.cv_rewards_breakdown)
  private val downloadLinkAmount: TextView by bindView(R.id.tv_rewards_download_link_amount)
  private val salesAmount: TextView by bindView(R.id.tv_rewards_sales_amount)
  private val copyLink: Button by bindView(R.id.b_rewards_copy_link)
  private val progressBar: ProgressBar by bindView(R.id.pb_rewards_progress_bar)
  private val retryBtn: Button by bindView(R.id.b_rewards_retry)

  //last withdrawn
  private val lastWithdrawnContainer: ConstraintLayout by bindView(R.id.cl_rewards_last_withdrawn_container)
  private val lastWithdrawnDate: TextView by bindView(R.id.tv_rewards_last_withdrawn_reward_date)
  private val lastWithdrawnAmount: TextView by bindView(R.id.tv_rewards_last_withdrawn_reward_amount)
  private val infoDivider: View by bindView(R.id.v_rewards_info_divider)

  //extra
  private val infoBtn: View by bindView(R.id.tv_rewards_more_info)
  private val contactBtn: View by bindView(R.id.tv_rewards_more_contact)


  // "Components"

  @Subcomponent
  interface RewardsComponent {
    // Each setter binds the given instance into the subcomponent's graph. build() returns the
    // component whose inject fills the presenter field.
    @Subcomponent.Builder
    interface RewardsComponentBuilder {

      fun setView(@BindsInstance view: RewardsView): RewardsComponentBuilder

      fun setActivity(@BindsInstance activity: AppCompatActivity): RewardsComponentBuilder

      fun setClipboardManager(@BindsInstance clipboardManager: ClipboardManager):
        RewardsComponentBuilder

      fun build(): RewardsComponent
    }

    fun inject(activity: RewardsActivity)
  }

  companion object RewardsIntentFactory {

    /**
     * Callers use this to open the screen; no extras are added.
     */
    fun createIntent(context: Context): Intent = Intent(context, RewardsActivity::class.java)
  }

  // "Intent mappers"

  private object CashOutIntentMapper : Function<Unit, RewardsView.UserIntent> {

    /**
     * Each mapper is a singleton that turns a click's Unit into one fixed UserIntent value, so the
     * payload of the click is ignored.
     */
    override fun apply(it: Unit): RewardsView.UserIntent = RewardsView.UserIntent.CashOutIntent
  }

  private object CopyLinkIntentMapper : Function<Unit, RewardsView.UserIntent> {

    override fun apply(it: Unit): RewardsView.UserIntent = RewardsView.UserIntent.CopyLinkIntent
  }

  private object RetryIntentMapper : Function<Unit, RewardsView.UserIntent> {

    override fun apply(it: Unit): RewardsView.UserIntent = RewardsView.UserIntent.RetryIntent
  }

  private object MoreInfoIntentMapper : Function<Unit, RewardsView.UserIntent> {

    override fun apply(it: Unit): RewardsView.UserIntent = RewardsView.UserIntent.MoreInfoIntent
  }

  private object ContactIntentMapper : Function<Unit, RewardsView.UserIntent> {

    /**
     * This intent object is named Contact, not ContactIntent like the others.
     */
    override fun apply(it: Unit): RewardsView.UserIntent = RewardsView.UserIntent.Contact
  }

}
