package com.zenrizo.share.social

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.imageload.ImageCallback
import app.user.settings.UserInfoUseCase
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Lifecycle observer that asks the view for failure and start callbacks around loading the user's
 * country code.
 */
open class ShareAppPresenter(
    private val view: ImageCallback,
    private val userInfoUseCase: UserInfoUseCase,
    private val exceptionLogger: ExceptionLogger,
    private val main: Scheduler,
    private val io: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // The failure callback always runs first, before any user info arrives.
        view.onFailure()
        val userInfos = userInfoUseCase.userInfo()
            .subscribeOn(io)
            .observeOn(main)
        disposables.add(
            userInfos.subscribe(
                {
                    val ageGroup = it.data?.countryCode
                    if (ageGroup != null) {
                        view.onResult(ageGroup)
                    }
                    // This runs on every emission, whether or not a country code was present.
                    view.onLoadStart()
                },
                {
                    // On error the view still gets its start callback, so it is never left
                    // waiting.
                    exceptionLogger.logException(RuntimeException(it))
                    view.onLoadStart()
                }
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear() rather than dispose() keeps the container usable when onStart subscribes again.
        disposables.clear()
    }
}
