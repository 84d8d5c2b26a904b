/*
 * On lifecycle creation, loads the current user's id and, on the main scheduler, deletes that id's
 * stored session, increments session counts and marks the feed-to-tag tutorial as not dismissed.
 * The subscription lives in a disposable bag that onDestroy releases.
 */
package com.b21.feature.tutorial.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.profile.SelfUseCase

import com.zenrizo.clean.data.base.net.ExceptionLogger

import io.reactivex.Scheduler

import io.reactivex.disposables.CompositeDisposable

import result.Result

import tutorial.SessionFlagger
import tutorial.UserSessionManager

class TutorialSessionChecker(
    private val meUseCase: SelfUseCase,
    private val userSessionUseCase: UserSessionManager,
    private val feedToTagTutorialUseCase: SessionFlagger,
    private val exceptionLogger: ExceptionLogger,
    private val main: Scheduler
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  // Loads the current user and updates the tutorial session state for that user
  override fun onCreate(owner: LifecycleOwner) {
    // A Result.Failure is logged, but an error emitted by the stream itself is rethrown wrapped in
    // a RuntimeException.
    disposables.add(
        meUseCase.loadMe()
            .observeOn(main)
            .subscribe(
                { result: Result<out Throwable, String> ->
                  when (result) {
                    is Result.Success -> {
                      userSessionUseCase.deleteSession(result.value)
                      userSessionUseCase.incrementSessionCounts()
                      feedToTagTutorialUseCase.setDismissed(false)
                    }
                    is Result.Failure -> exceptionLogger.logException(result.error)
                  }
                },
                { throwable -> throw RuntimeException(throwable) }
            )
    )
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Unlike clear, dispose leaves the bag disposed, so anything added afterwards is disposed at
    // once and onCreate cannot usefully run again on this instance.
    disposables.dispose()
  }
}
