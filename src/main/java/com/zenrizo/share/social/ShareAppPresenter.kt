package com.zenrizo.share.social

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.imageload.ImageCallback
import app.user.settings.UserInfoUseCase
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Lifecycle observer that gives the view its start callback before loading the user's country
 * code, then its result or failure callback.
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
        // The start callback always runs first, before any user info arrives.
        view.onLoadStart()
        val userInfos = userInfoUseCase.userInfo()
            .subscribeOn(io)
            .observeOn(main)
        disposables.add(
            userInfos.subscribe(
                {
                    val ageGroup = it.data?.countryCode
                    // Without a country code the view gets its failure callback instead.
                    if (ageGroup != null) {
                        view.onResult(ageGroup)
                    } else {
                        view.onFailure()
                    }
                },
                {
                    // On error the view gets its failure callback, so it is never left waiting.
                    exceptionLogger.logException(RuntimeException(it))
                    view.onFailure()
                }
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear() rather than dispose() keeps the container usable when onStart subscribes again.
        disposables.clear()
    }
}
