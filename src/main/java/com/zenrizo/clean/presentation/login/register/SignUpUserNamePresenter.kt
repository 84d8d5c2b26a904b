/*
 * Binds a user-name sign-up view to SignUpUserNameFeature for one lifecycle: onCreate renders
 * feature states on the main scheduler and passes each UserNameInput from view.wishes to
 * WishObserver, which turns it into a feature wish. onDestroy disposes both subscriptions before
 * it disposes the feature itself. An error on either stream is rethrown wrapped in a
 * RuntimeException, and completion of either stream also throws.
 */
package com.zenrizo.clean.presentation.login.register

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class SignUpUserNamePresenter(private val view: SignUpView,
                              private val signUpUserNameFeature: SignUpUserNameFeature,
                              private var main: Scheduler) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  /**
   * Only the state stream uses observeOn. Wishes are handled on whatever thread view.wishes emits
   * on, and events emitted before this call are not seen.
   */
  override fun onCreate(owner: LifecycleOwner) {
    Observable.wrap(signUpUserNameFeature)
        .observeOn(main)
        .subscribe(RenderStateAdapter(view),
            RenderErrorAdapter,
            { throw RuntimeException() })
        .let { disposables.add(it) }

    // View wishes are only consumed for their side effects
    Observable.wrap(view.wishes)
        .doOnNext(WishObserver(this))
        .ignoreElements()
        .subscribe({ throw RuntimeException() },
            WishErrorAdapter)
        .let { disposables.add(it) }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
    // The feature gets its own dispose() call, after the subscriptions are disposed.
    signUpUserNameFeature.dispose()
  }

  private class RenderStateAdapter(private val view: SignUpView): (SignUpUserNameFeature.State) -> Unit {
    override fun invoke(state: SignUpUserNameFeature.State) {
      view.render(state)
    }
  }

  private object RenderErrorAdapter : ((Throwable) -> Unit) {
    /**
     * Rethrows the state-stream failure so that it is not silently dropped.
     */
    override fun invoke(p1: Throwable) {
      throw RuntimeException(p1)
    }
  }

  private class WishObserver(private val presenter: SignUpUserNamePresenter) : (UserNameInput) -> Unit {
    override fun invoke(input: UserNameInput) {
      when (input) {
        is UserNameInput.Reset -> {
          presenter.signUpUserNameFeature.accept(SignUpUserNameFeature.Wish.Next)
        }
        is UserNameInput.Write -> {
          // No checks are made here, and the name text goes to the feature exactly as written.
          presenter.signUpUserNameFeature.accept(SignUpUserNameFeature.Wish.Write(input.name))
        }
        is UserNameInput.Submit -> {
          presenter.signUpUserNameFeature.accept(SignUpUserNameFeature.Wish.Back)
        }
      }
    }
  }

  private object WishErrorAdapter : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
      throw RuntimeException(p1)
    }
  }

}
