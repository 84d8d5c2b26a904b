/*
 * Android radio-button view for picking a gender: it turns checked-button changes into selection
 * events and checks the button that matches each rendered gender. create builds the instance and
 * has the component inject its presenter, then inflates the layout through setup. The presenter
 * receives this view through the component builder.
 */
package com.b21.feature.genderfilter

import com.jakewharton.rxbinding3.widget.checkedChanges
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import app.di.lifecycle.BasePresenterView
import app.profiles.Gender
import bindings.bindView
import com.b21.feature.genderfilter.GenderFilterView.GenderFilterEvent
import com.b21.feature.genderfilter.GenderFilterView.GenderFilterState
import genderfilter.R
import io.reactivex.Observable

class GenderFilterLayout(
    context: Context
) : BasePresenterView<FilterPostsGenderPresenter>(context), GenderFilterView {

    private val genderSelector: RadioGroup by bindView(R.id.gender_selector)
    private val genderTitle: TextView by bindView(R.id.gender_title)

    override fun render(state: GenderFilterState) {
        when (state) {
            is GenderFilterState.SelectedGender -> setSelectedGender(
                state.gender
            )
        }
    }

    override val events: Observable<GenderFilterEvent>
        get() {
            // Each read of events builds a new stream; -1 is what RadioGroup reports when no
            // button is checked, so it is skipped.
            return genderSelector.checkedChanges()
                .filter { it != -1 }
                .map { checkedId ->
                    GenderFilterEvent.SelectedGender(
                        when (checkedId) {
                            R.id.gender_female -> Gender.FEMALE
                            R.id.gender_male -> Gender.MALE
                            else -> throw RuntimeException("Unknown gender")
                        }
                    )
                }
        }

    fun setup(
        showTitle: Boolean
    ) {
        // Attaches the inflated children to this view; genderTitle is read only after this call.
        LayoutInflater.from(context).inflate(R.layout.gender_filter, this, true)
        orientation = LinearLayout.HORIZONTAL
        setPadding(
            resources.getDimensionPixelSize(R.dimen.gender_filter_padding),
            0,
            resources.getDimensionPixelSize(R.dimen.gender_filter_padding),
            0
        )
        genderTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
    }

    private fun setSelectedGender(gender: Gender) {
        // The when has no else branch, so every Gender value maps to one button id.
        val id = when (gender) {
            Gender.FEMALE -> R.id.gender_female
            Gender.MALE -> R.id.gender_male
        }
        genderSelector.check(id)
    }

    interface GenderFilterComponent {

        interface Builder {

            fun view(view: GenderFilterView): Builder

            fun build(): GenderFilterComponent
        }

        fun inject(
            genderFilterLayout: GenderFilterLayout
        )
    }

    /**
     * Assigned by the component's inject call in create.
     */
    override lateinit var presenter: FilterPostsGenderPresenter

    companion object Factory {

        fun create(
            context: Context,
            componentBuilder: GenderFilterComponent.Builder,
            showTitle: Boolean
        ): GenderFilterLayout {
            val instance = GenderFilterLayout(context)
            componentBuilder
                .view(instance)
                .build()
                .inject(instance)
            // setup runs after injection, so the layout is inflated only once the presenter is
            // set.
            instance.setup(
                showTitle
            )
            return instance
        }
    }
}
