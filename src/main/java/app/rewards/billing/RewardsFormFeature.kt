package app.rewards.billing

import app.mvi.BaseFeature
import app.rewards.repository.AcceptBillUseCase
import app.rewards.repository.BillingInformationUseCase
import com.b21.feature.rewards.presentation.newform.feature.FeatureIntent
import com.b21.feature.rewards.presentation.newform.feature.News
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler

/**
 * The billing form's store: starts Idle and loads the saved billing information; each wish
 * becomes the matching BillingFormAction, BillingFormViewModelLogic turns it into effects, and a
 * successful save or accept is published as news.
 */
open class RewardsFormFeature(
    billingInfoUseCase: BillingInformationUseCase,
    acceptBillUseCase: AcceptBillUseCase,
    main: Scheduler
) : BaseFeature<FormState, FeatureIntent, News, Effect, BillingFormAction>(
    initialState = FormState.Idle,
    initialAction = BillingFormAction.Load,
    reducer = { wish, _ ->
        when (wish) {
            is FeatureIntent.SendBillingInfo ->
                BillingFormAction.SendBillingInformation(wish.billingInformation, wish.from)
            is FeatureIntent.SendBillingInfoSpainParticular ->
                BillingFormAction.SendBillingInformationSpainParticular(wish.billingInformation, wish.from)
        }
    },
    actionProcessor = BillingFormViewModelLogic(billingInfoUseCase, acceptBillUseCase, main).let { logic ->
        { action: BillingFormAction -> logic(action).toFlowable(BackpressureStrategy.BUFFER) }
    },
    eventMapper = { _, effect, _ ->
        when (effect) {
            is Effect.Success -> News.Origin(effect.from)
            is Effect.SuccessSpainParticular -> News.Accepted(effect.amount)
            else -> null
        }
    }
)
