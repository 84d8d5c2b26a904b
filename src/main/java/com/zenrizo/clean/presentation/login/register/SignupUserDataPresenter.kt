package com.zenrizo.clean.presentation.login.register

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as u_2
import io.reactivex.disposables.CompositeDisposable as b_2
import com.zenrizo.clean.presentation.login.register.NameView as SignUpUserDataView
import com.zenrizo.clean.presentation.login.register.NameFeature as SignUpUserDataFeature
import com.zenrizo.clean.presentation.login.register.Event as UserDataInput

/**
 * Connects the view's UserDataInput to signUpUserDataFeature and renders the feature's state.
 * There is no news subscription.
 */
class SignupUserDataPresenter(private val view: SignUpUserDataView,
                              private val signUpUserDataFeature: SignUpUserDataFeature,
                              private var main: u_2) : DefaultLifecycleObserver {

  private val disposables = b_2()

  override fun onCreate(owner: LifecycleOwner) {
    p_2.wrap(signUpUserDataFeature)
        .observeOn(main)
        .subscribe(RenderStateAdapter(view),
            RenderErrorAdapter,
            { throw RuntimeException() })
        .let { disposables.add(it) }

    // View wishes are only consumed for their side effects
    p_2.wrap(view.wishes)
        .doOnNext(WishObserver(this))
        .ignoreElements()
        .subscribe({ throw RuntimeException() },
            WishErrorAdapter)
        .let { disposables.add(it) }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.clear()
    // The feature gets its own dispose() call, after disposables.clear() has run on the subscriptions.
    signUpUserDataFeature.dispose()
  }

  private class RenderStateAdapter(private val view: SignUpUserDataView): (SignUpUserDataFeature.State) -> Unit {
    override fun invoke(state: SignUpUserDataFeature.State) {
      view.render(state)
    }
  }

  /**
   * Any render error is rethrown wrapped, keeping the original as its cause.
   */
  private object RenderErrorAdapter : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
      throw RuntimeException(p1)
    }
  }

  private class WishObserver(private val presenter: SignupUserDataPresenter) : (UserDataInput) -> Unit {
    override fun invoke(x: UserDataInput) {
      // Each of the four inputs maps to exactly one feature wish, and none touches the view
      // directly.
      when (x) {
        is UserDataInput.ClickNext -> {
          presenter.signUpUserDataFeature.accept(SignUpUserDataFeature.Wish.ClickNext)
        }
        is UserDataInput.Write -> {
          presenter.signUpUserDataFeature.accept(SignUpUserDataFeature.Wish.Write(x.name))
        }
        is UserDataInput.ClickMenu -> {
          presenter.signUpUserDataFeature.accept(SignUpUserDataFeature.Wish.ClearName)
        }
        is UserDataInput.Back -> {
          presenter.signUpUserDataFeature.accept(SignUpUserDataFeature.Wish.ClickBack)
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
