/*
 * A view exposing a stream of user policy events, with bind and unbind.
 */
package app.policy

import com.zenrizo.clean.presentation.self.policy.UserPolicyEvent
import io.reactivex.Observable

interface SelfPolicyView {

    val events: Observable<UserPolicyEvent>

    fun bind()
    fun unbind()

}
