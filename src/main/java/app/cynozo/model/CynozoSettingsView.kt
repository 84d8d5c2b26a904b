/*
 * Contract for a settings screen: it exposes an Rx stream of events and renders each effect handed
 * to it.
 */
package app.cynozo.model

import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsEffect
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsEvent

import io.reactivex.Observable

interface CynozoSettingsView {

    val events: Observable<CynozoSettingsEvent>

    fun render(effect: CynozoSettingsEffect)
}
