/*
 * Lives for one lifecycle: onCreate opens a render subscription observed on main and a wish
 * subscription, and both are held in disposables. onDestroy clears them before it disposes the
 * feature. WishObserver turns each of the four Event cases it handles into one NameFeature wish.
 * An error or completion on either stream ends in a thrown RuntimeException.
 */
package com.zenrizo.clean.presentation.login.register

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import com.zenrizo.clean.presentation.login.register.NameView
import com.zenrizo.clean.presentation.login.register.NameFeature
import com.zenrizo.clean.presentation.login.register.Event

/**
 * Connects the view's Event stream to signUpUserDataFeature and renders the feature's state.
 * There is no news subscription.
 */
class SignupUserDataPresenter(private val view: NameView,
                              private val signUpUserDataFeature: NameFeature,
                              private var main: Scheduler) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  override fun onCreate(owner: LifecycleOwner) {
    // observeOn(main) puts view.render on the main scheduler. The wish stream below has no
    // observeOn, so events reach the feature on the thread that emits them.
    Observable.wrap(signUpUserDataFeature)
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
    // clear() disposes the current subscriptions but keeps the composite usable, unlike dispose()
    // in the sibling presenters, so anything added later is kept rather than disposed at once.
    disposables.clear()
    // The feature gets its own dispose() call, after disposables.clear() has run on the subscriptions.
    signUpUserDataFeature.dispose()
  }

  private class RenderStateAdapter(private val view: NameView): (NameFeature.State) -> Unit {
    override fun invoke(state: NameFeature.State) {
      view.render(state)
    }
  }

  private object RenderErrorAdapter : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
      throw RuntimeException(p1)
    }
  }

  private class WishObserver(private val presenter: SignupUserDataPresenter) : (Event) -> Unit {
    override fun invoke(x: Event) {
      when (x) {
        is Event.ClickNext -> {
          presenter.signUpUserDataFeature.accept(NameFeature.Wish.ClickNext)
        }
        is Event.Write -> {
          // Write carries the name text through to NameFeature.Wish.Write unchanged.
          presenter.signUpUserDataFeature.accept(NameFeature.Wish.Write(x.name))
        }
        is Event.ClickMenu -> {
          presenter.signUpUserDataFeature.accept(NameFeature.Wish.ClearName)
        }
        is Event.Back -> {
          presenter.signUpUserDataFeature.accept(NameFeature.Wish.ClickBack)
        }
      }
    }
  }

  private object WishErrorAdapter : (Throwable) -> Unit {
    /**
     * Wraps the wish-stream error so that it is rethrown rather than dropped.
     */
    override fun invoke(p1: Throwable) {
      throw RuntimeException(p1)
    }
  }

}
