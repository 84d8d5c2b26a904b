/*
 * Screen that lists past withdrawals and opens downloaded invoice files. onCreate injects the
 * presenter through the rewards component builder, then registers the presenter as a lifecycle
 * observer. The presenter reads user actions from getWishes and pushes InvoiceState values back
 * into render. Invoice downloads requested from list rows go through wishRelay, and showMessage
 * later opens the file by name from downloadFolder. The list adapter is created once and refilled
 * on every Data state.
 */
package com.b21.feature.rewards.presentation.withdrawals

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import bindings.bindView
import app.core.formatPrice
import app.model.Page
import app.model.Price
import app.payout.Withdrawal
import app.rewards.component.ColumnCountResources
import com.zenrizo.R
import app.rewards.component.ResourceIds
import app.rewards.component.RewardsComponentHolder
import com.b21.feature.rewards.presentation.withdrawals.WithdrawalsView.WishAction
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import invoice.download.InvoiceState
import io.reactivex.Observable
import transactions.SpaceItemDecoration
import transactions.TransactionsAdapter
import java.io.File
import javax.inject.Inject

class PreviousWithdrawalsActivity() : BaseActivity(), WithdrawalsView {

  /**
   * Resolved lazily because getExternalFilesDir needs the activity's context, which is only
   * attached after construction; the first read happens in onCreate while building the component.
   */
  private val downloadFolder: File by lazy {
    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
  }

  @Inject lateinit var presenter: WithdrawalsPresenter
  /**
   * Carries invoice download requests from adapter rows into the stream returned by getWishes.
   */
  private val wishRelay = PublishRelay.create<WishAction>()

  private val toolbar: Toolbar by bindView(ResourceIds.toolbar)
  private val totalAmountsText: TextView by bindView(ResourceIds.totalAmountsText)
  private val withdrawals: RecyclerView by bindView(ResourceIds.withdrawals)
  private val retry: Button by bindView(ResourceIds.retry)
  private val progressBar: ContentLoadingProgressBar by bindView(ResourceIds.progressBar)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.previousWithdrawals)
    (applicationContext as RewardsComponentHolder)
        .rewardsComponent
        .getPreviousWithdrawalsBuilder()
        .setView(this)
        .setActivity(this)
        .withContext(this)
        .setDownloadFolder(downloadFolder)
        .build()
        .inject(this)
    setupList()
    toolbar.setNavigationOnClickListener {
      finish()
    }
    // Registered after inject so the lateinit presenter is set before it receives lifecycle
    // callbacks.
    lifecycle.addObserver(presenter)
  }

  override fun getWishes(): Observable<WishAction>
    {
      // Merges download requests, the last visible row position while scrolling, and retry taps
      // sent as NoAction. distinctUntilChanged drops scroll events that leave that position
      // unchanged; for example, positions 9, 9, 10 emit only 9 and then 10.
      return Observable.merge(
          wishRelay,
          withdrawals.scrollEvents()
              .map { (it.view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() }
              .distinctUntilChanged()
              .map { WishAction.RecyclerViewScroll(it) },
          retry.clicks().map { WishAction.NoAction }
      )
    }

  override fun showMessage(fileName: String) {
    val file = File(downloadFolder, fileName)
    val target: Intent
    // From API 24 the file is passed as a FileProvider content URI with a read grant. Older
    // versions pass a plain file URI typed as PDF, wrapped in a chooser started with
    // FLAG_ACTIVITY_NEW_TASK.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      val apkURI = FileProvider.getUriForFile(
          this,
          "com.zenrizo.provider", file
      )
      target = Intent(Intent.ACTION_VIEW)
      target.data = apkURI
      target.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    } else {
      val viewIntent = Intent(Intent.ACTION_VIEW)
      viewIntent.setDataAndType(Uri.fromFile(file), "application/pdf")
      viewIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
      target = Intent.createChooser(viewIntent, null)
      target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    startActivity(target)
  }

  override fun render(state: InvoiceState) {
    when (state) {
      InvoiceState.Loading -> {
        progressBar.visibility = View.VISIBLE
        retry.visibility = View.GONE
      }
      // On failure the list is hidden, retry is shown and the subtitle shows an amount of 0.
      InvoiceState.Failed -> {
        progressBar.visibility = View.GONE
        withdrawals.visibility = View.GONE
        retry.visibility = View.VISIBLE
        highlightAmount("0")
      }
      is InvoiceState.Data -> {
        progressBar.visibility = View.GONE
        retry.visibility = View.GONE
        withdrawals.visibility = View.VISIBLE
        showWithdrawals(state.totalAmount, state.withdrawals)
      }
      // Empty only hides the progress and retry views; list visibility stays as it was.
      InvoiceState.Empty -> {
        progressBar.visibility = View.GONE
        retry.visibility = View.GONE
      }
    }
  }

  private fun showTotalAmount(totalAmount: Price) {
    val amount = totalAmount.formatPrice()
    highlightAmount(amount)
  }

  private fun highlightAmount(amountWithdrawn: String) {
    val previousWithdrawals = getString(R.string.withdrawnSubtitle, amountWithdrawn)
    // The span runs from the first occurrence of the amount to the end of the text. A subtitle
    // ending in "12.00" colours just "12.00", but any text after the amount would be coloured too.
    val indexOfAmount = previousWithdrawals.indexOf(amountWithdrawn)
    val spannableString = SpannableStringBuilder(previousWithdrawals)
    spannableString.setSpan(
        ForegroundColorSpan(
            ContextCompat
                .getColor(this, R.color.highlight)
        ),
        indexOfAmount, previousWithdrawals.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    totalAmountsText.text = spannableString
  }

  private fun setupList() {
    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    withdrawals.layoutManager = layoutManager
    withdrawals.addItemDecoration(
        SpaceItemDecoration(
            this.resources.getDimension(ColumnCountResources.columnCount)
        )
    )
  }

  private fun showWithdrawals(totalAmount: Price, withdrawals: Page<List<Withdrawal>>) {
    showTotalAmount(totalAmount)
    // Reuses the adapter already on the list when there is one, so later pages update that adapter
    // instead of creating a new one.
    val adapter = this.withdrawals.adapter as? TransactionsAdapter ?: TransactionsAdapter { url, date ->
      wishRelay.accept(WishAction.DownloadInvoice(url, date))
    }
    adapter.transactions = withdrawals.data
    // A non-null next page turns on the loader row.
    adapter.showLoader = withdrawals.next != null
    // Attached only the first time, which keeps the same adapter on the list across refreshes.
    if (this.withdrawals.adapter == null) this.withdrawals.adapter = adapter
  }

  /**
   * Contract that the application's rewards component builds for this screen; onCreate supplies
   * all four builder values before build and inject.
   */
  interface Component {

    fun inject(target: PreviousWithdrawalsActivity)

    interface Builder {
      fun setView(view: WithdrawalsView): Builder

      fun setActivity(activity: BaseActivity): Builder

      fun withContext(context: Context): Builder

      fun setDownloadFolder(downloadFolder: File): Builder

      fun build(): PreviousWithdrawalsActivity.Component
    }
  }

  companion object {

    fun createIntent(context: Context): Intent {
      return Intent(context, PreviousWithdrawalsActivity::class.java)
    }
  }
}
