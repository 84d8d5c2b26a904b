/*
 * On each start, subscribes to the super link status stream and handles each value on the main
 * scheduler. For a true value, it opens the super link pop-up through the navigator, but only if
 * the super link use case reports it valid, and then increases the stored count. Errors go to the
 * exception logger. onStop clears the subscription, so values emitted after stop are dropped.
 */
package com.zenrizo.clean.presentation.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.abtest.SuperlinksRewardsStatus
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.presentation.navigation.Navigator
import com.zenrizo.core.feature.superlink.usecase.SuperLinkUseCase
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

open class SuperLinkPopUpChecker constructor(
    private val navigator: Navigator,
    private val superLinkAbTestUseCase: SuperlinksRewardsStatus,
    private val superLinkUseCase: SuperLinkUseCase,
    private val exceptionLogger: ExceptionLogger,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(superLinkAbTestUseCase.observeSuperlinks()
            .observeOn(main)
            .subscribe({ isActive: Boolean ->
                if (isActive && superLinkUseCase.isValid()) {
                    navigator.openSuperLinkPopUp()
                    // The count is raised only after the pop-up is opened, so it grows once per
                    // shown pop-up, not once per emitted value.
                    superLinkUseCase.increaseSuperLinkCount()
                }
            }, { error -> exceptionLogger.logException(error) })
        )
    }
}
