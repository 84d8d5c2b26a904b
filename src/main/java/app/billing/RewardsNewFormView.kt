/*
 * Screen contract in which render draws a FormState and cyvoRa emits UserIntent values as an Rx
 * stream.
 */
package app.billing

import app.rewards.billing.FormState
import com.b21.feature.rewards.presentation.newform.UserIntent
import io.reactivex.Observable

interface RewardsNewFormView {

  fun render(formState: FormState)

  val cyvoRa: Observable<UserIntent>
}
