package com.b21.feature.rewards.presentation.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zenrizo.clean.presentation.base.MoneyFormatter
import app.core.PriceDto
import app.model.Price
import bindings.bindView
import com.b21.feature.rewards.R

class RewardsInfoActivity : AppCompatActivity() {

  private val toolbar by bindView<Toolbar>(R.id.t_rewards)

  private val infoTv by bindView<TextView>(R.id.tv_rewards_large_info)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_rewards_info)

    // The !! means that starting this activity with an intent not built by createIntent crashes
    // here.
    val minWithdrawAmount = (intent.getParcelableExtra<PriceDto>(MIN_WITHDRAW_AMOUNT))!!.toDomain()
    val formattedAmount = MoneyFormatter.format(minWithdrawAmount)

    infoTv.text = getString(R.string.new_rewards_large_info, formattedAmount)
    toolbar.setNavigationOnClickListener {
      finish()
    }
  }

  companion object {
    private const val MIN_WITHDRAW_AMOUNT = "MIN_WITHDRAW_AMOUNT"

    fun createIntent(context: Context, minWithdrawAmount: Price): Intent {
      return Intent(context, RewardsInfoActivity::class.java)
        .putExtra(MIN_WITHDRAW_AMOUNT, PriceDto(minWithdrawAmount))
    }
  }
}
