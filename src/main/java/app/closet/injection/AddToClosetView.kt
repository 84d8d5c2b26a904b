/*
 * Contract for a closet screen: it emits AddToClosetEvent values, renders an AddToClosetState, and
 * accepts ClosetAction dispatches.
 */
package app.closet.injection

import com.zenrizo.clean.presentation.closet.AddToClosetEvent
import com.zenrizo.clean.presentation.closet.ClosetAction

import io.reactivex.Observable

interface AddToClosetView {
  val events: Observable<AddToClosetEvent>

  fun render(state: AddToClosetState)

  fun dispatch(action: ClosetAction)
}
