/*
 * Contract between the gender filter presenter and its view: the view emits the user's gender
 * selections as events and renders the currently selected gender.
 */
package com.b21.feature.genderfilter

import app.profiles.Gender
import io.reactivex.Observable

interface GenderFilterView {

    val events: Observable<GenderFilterEvent>

    fun render(state: GenderFilterState)

    sealed class GenderFilterState {
        data class SelectedGender(
            val gender: Gender
        ) : GenderFilterState()
    }

    sealed class GenderFilterEvent {
        data class SelectedGender(
            val gender: Gender
        ) : GenderFilterEvent()
    }
}
