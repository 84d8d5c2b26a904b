/*
 * Shows the promoted rewards info screen, a list of rows leading to FAQs, payment details editing,
 * brands, previous withdrawals and contact. createIntent packs a ContestType and an edit-details
 * flag into the intent, and onCreate reads them back to choose which rows and separators are
 * visible before injecting its navigators through the Component subcomponent. Each row's click
 * listener then hands off to either the in-feature RewardsNavigator or the outward
 * RewardsOutNavigator, and three of them also report the opened section to the tracker, tagged as
 * coming from the info icon.
 */
package com.b21.feature.rewards.presentation.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.rewards.analytics.RewardsSectionViewTracker
import base.BaseActivity
import bindings.bindView
import app.profiles.ContestType
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import app.rewards.component.RewardsOutNavigator
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity
import dagger.BindsInstance
import dagger.Subcomponent
import javax.inject.Inject
import app.rewards.navigation.RewardsNavigator

class PromotedRewardsInfoActivity : BaseActivity() {

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private val faqs: TextView by bindView(R.id.faqs)

    private val paymentDetails: TextView by bindView(R.id.paymentDetails)

    private val brands: TextView by bindView(R.id.brands)

    private val withdrawals: TextView by bindView(R.id.withdrawals)

    private val contact: TextView by bindView(R.id.contact)

    private val contactSeparator: View by bindView(R.id.contactSeparator)

    private val paymentDetailsSeparator: View by bindView(R.id.paymentDetailsSeparator)

    private val withdrawalsSeparator: View by bindView(R.id.withdrawalsSeparator)

    private val brandsSeparator: View by bindView(R.id.brandsSeparator)

    @Inject
    lateinit var inNavigator: RewardsNavigator

    @Inject
    lateinit var navigator: RewardsOutNavigator

    @Inject
    lateinit var rewardsDashBoardEventManager: RewardsSectionViewTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.promotedRewardsInfo)

        // The cast throws if the intent was not built by createIntent, because a missing extra is
        // null and a non-ContestType value does not cast.
        val userStatus = intent.getSerializableExtra(USER_STATUS) as ContestType
        // Rows are only switched relative to the layout's own defaults, so statuses outside the
        // three listed, such as REGULAR, keep those defaults; CLOSING_REWARDS is the only status
        // that hides the brands row.
        when (userStatus) {
            ContestType.WITH_REWARDS -> {
                withdrawals.visibility = View.VISIBLE
                withdrawalsSeparator.visibility = View.VISIBLE
            }
            ContestType.WITH_SUPERLINKS -> {
                contact.visibility = View.VISIBLE
                contactSeparator.visibility = View.VISIBLE
                withdrawals.visibility = View.VISIBLE
                withdrawalsSeparator.visibility = View.VISIBLE
            }
            ContestType.CLOSING_REWARDS -> {
                brands.visibility = View.GONE
                brandsSeparator.visibility = View.GONE
                contact.visibility = View.VISIBLE
                contactSeparator.visibility = View.VISIBLE
                withdrawals.visibility = View.VISIBLE
                withdrawalsSeparator.visibility = View.VISIBLE
            }
            else -> {
                // do nothing
            }
        }

        // The payment details row, which opens the form in edit mode, appears only when the caller
        // asked for it, and a missing extra reads as false.
        if (intent.getBooleanExtra(SHOW_EDIT_DETAILS, false)) {
            paymentDetails.visibility = View.VISIBLE
            paymentDetailsSeparator.visibility = View.VISIBLE
        }

        (applicationContext as RewardsComponentHolder).rewardsComponent
            .getPromotedRewardsInfoBuilder()
            .setActivity(this)
            .build()
            .inject(this)

        // The injected fields are read only inside these listeners, so injection has already
        // filled them by the time any row can be clicked.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        faqs.setOnClickListener {
            // The flag is true for every status except REGULAR and CLOSING_REWARDS; for example,
            // WITH_SUPERLINKS passes true and CLOSING_REWARDS passes false.
            navigator.showFaqs(
                userStatus != ContestType.REGULAR &&
                    userStatus != ContestType.CLOSING_REWARDS
            )
            rewardsDashBoardEventManager.trackFaqsSectionOpened(
                RewardsSectionViewTracker.UiComponent.INFO_ICON
            )
        }
        paymentDetails.setOnClickListener {
            inNavigator.openNewRewardsForm(
                NewRewardsFormActivity.FormOrigin.EDIT_DETAILS
            )
        }
        brands.setOnClickListener {
            inNavigator.openSuperLinkBrands()
            rewardsDashBoardEventManager.trackBrandsSectionOpened(
                RewardsSectionViewTracker.UiComponent.INFO_ICON
            )
        }
        // Payment details and withdrawals open without a tracking event, unlike FAQs, brands and
        // contact.
        withdrawals.setOnClickListener {
            inNavigator.openPreviousWithdrawals()
        }
        contact.setOnClickListener {
            inNavigator.openRewardsContact()
            rewardsDashBoardEventManager.trackContactSectionOpened(
                RewardsSectionViewTracker.UiComponent.INFO_ICON
            )
        }
    }

    @Subcomponent
    interface Component {
        fun inject(activity: PromotedRewardsInfoActivity)

        @Subcomponent.Builder
        interface Builder {
            fun setActivity(@BindsInstance activity: BaseActivity): Builder

            fun build(): Component
        }
    }

    companion object {
        /**
         * The extra keys are private, so createIntent is the only way to build an intent that this
         * screen can read.
         */
        private const val USER_STATUS = "userStatus"
        private const val SHOW_EDIT_DETAILS = "showEditDetails"

        fun createIntent(
            context: Context,
            userStatus: ContestType,
            showEditDetails: Boolean
        ): Intent {
            val intent = Intent(context, PromotedRewardsInfoActivity::class.java)
            intent.putExtra(USER_STATUS, userStatus)
            intent.putExtra(SHOW_EDIT_DETAILS, showEditDetails)
            return intent
        }
    }
}
