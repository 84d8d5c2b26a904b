/*
 * Contract for a form view: it streams user actions out, renders form state and shows a chosen
 * currency.
 */
package currency

import app.tagit.DoItYourselfFormState
import app.tagit.DoItYourselfViewAction
import java.util.Currency
import io.reactivex.ObservableSource

interface WishesScreen {
    val wishes: ObservableSource<DoItYourselfViewAction>
    fun render(state: DoItYourselfFormState)
    fun setCurrency(currency: Currency)
}
