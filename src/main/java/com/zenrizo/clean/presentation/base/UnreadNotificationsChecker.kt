package com.zenrizo.clean.presentation.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.SelectionListener
import app.user.settings.UnreadNotificationsUseCase
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Keeps an unread-notifications badge up to date while its screen is resumed (the main screen's
 * profile tab, the profile's notifications button): the listener gets each count that the stream
 * brings.
 */
class UnreadNotificationsChecker(
    private val listener: SelectionListener,
    private val unreadNotifications: UnreadNotificationsUseCase,
    private val io: Scheduler,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onResume(owner: LifecycleOwner) {
        disposables.add(unreadNotifications.getUnreadNotifications()
            .subscribeOn(io)
            .observeOn(main)
            .subscribe({ listener.onSelected(it) }) { timber.log.Timber.e("Error unread notifications $it") })
    }

    override fun onPause(owner: LifecycleOwner) {
        disposables.clear()
    }
}
