/*
 * Emits SignUpEvent values as an RxJava Observable and draws each SignUpViewState passed to
 * render.
 */
package registration

import com.zenrizo.clean.presentation.login.register.SignUpEvent
import com.zenrizo.clean.presentation.login.register.SignUpViewState
import io.reactivex.Observable

interface RegisterView {
  val events: Observable<SignUpEvent>
  fun render(state: SignUpViewState)
}
