/*
 * This activity runs the rewards request form: it turns user input into FormEvents and draws each
 * FormViewState it is given. onCreate inflates the layout, gets a form component from the
 * application's RewardsComponentHolder, injects the presenter and registers it as a lifecycle
 * observer. Input leaves through getWishes as one merged stream of typed text, submit clicks and
 * list picks fed through wishesRelay. render pushes state into every field, toggles the progress
 * overlay, rebuilds the country and region pick dialogs, and on success shows a dialog that
 * finishes with RESULT_OK.
 */
package com.b21.feature.rewards.presentation.form

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zenrizo.clean.presentation.base.control.InputBox
import bindings.bindView
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import com.b21.feature.rewards.presentation.form.model.FieldState
import com.b21.feature.rewards.presentation.form.model.FormEvent
import com.b21.feature.rewards.presentation.form.model.FormViewState
import com.b21.feature.rewards.presentation.form.model.InputType
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class RewardsFormActivity : AppCompatActivity(), RewardsFormView {
    companion object {
        /**
         * The form needs no extras to start.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, RewardsFormActivity::class.java)
    }
    //region VIEWS

    private val toolbar: Toolbar by bindView(R.id.t_rewards)
    private val firstName: InputBox by bindView(R.id.rewards_form_firstname)
    private val lastName: InputBox by bindView(R.id.rewards_form_lastname)
    private val email: InputBox by bindView(R.id.rewards_form_email1)
    private val confirmationEmail: InputBox by bindView(R.id.rewards_form_email2)
    private val country: InputBox by bindView(R.id.rewards_form_country)
    private val region: InputBox by bindView(R.id.rewards_form_region)
    private val birthday: InputBox by bindView(R.id.rewards_form_birthday)
    private val idCard: InputBox by bindView(R.id.rewards_form_idcard)
    private val requestRewards: Button by bindView(R.id.b_rewards_form_request_rewards)
    private val progressLayout: FrameLayout by bindView(R.id.fl_request_rewards_progress_layout)

    //endregion

    private val wishesRelay: Relay<FormEvent> = PublishRelay.create()

    /**
     * This is set by inject in onCreate, and because it is lateinit, reading it before then
     * throws.
     */
    @Inject
    lateinit var presenter: RewardsFormPresenter

    /**
     * The builder takes this activity as both the view and the activity before build, and inject
     * then fills presenter.
     */
    interface RewardsFormComponent {
        fun inject(activity: RewardsFormActivity)
        interface Builder {
            fun withView(view: RewardsFormView): Builder
            fun withActivity(activity: AppCompatActivity): Builder
            fun build(): RewardsFormComponent
        }
    }

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards_form)
        // Country and birthday are chosen through dialogs rather than typed, so their text fields
        // never take focus, and a tap opens the picker instead.
        country.editText.isFocusable = false
        birthday.editText.isFocusable = false
        birthday.editText.setOnClickListener {
            this.showDatePicker(birthday)
        }

        (applicationContext as RewardsComponentHolder).rewardsComponent().rewardsFormComponentBuilder()
            .apply {
                withView(this@RewardsFormActivity)
                withActivity(this@RewardsFormActivity)
            }
            .build()
            .inject(this)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // This must come after inject, because presenter is unset until then.
        lifecycle.addObserver(presenter)
    }

    //endregion

    //region PROTOCOL
    override fun render(state: FormViewState) {
        if (state.loading) {
            progressLayout.visibility = View.VISIBLE
        } else {
            progressLayout.visibility = View.GONE
        }

        // Each render with success set builds and shows a new dialog that cannot be cancelled. Its
        // OK button reports RESULT_OK and closes the form.
        if (state.success) {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { _, _ ->
                setResult(Activity.RESULT_OK)
                finish()
            }
            builder.setMessage(R.string.myrewards_success_message)
            builder.create().show()
        }

        firstName.applyFieldState(state.firstName)
        lastName.applyFieldState(state.lastName)
        email.applyFieldState(state.email)
        confirmationEmail.applyFieldState(state.confirmationEmail)
        // Country state holds a selected object rather than text. It is mapped to a FieldState
        // that shows the selected name, or empty text when nothing is selected, and keeps the same
        // error id.
        country.applyFieldState(FieldState(state.country.selected?.name ?: "", state.country.errorStringId))
        region.applyFieldState(state.region)
        birthday.applyFieldState(state.birthday)
        idCard.applyFieldState(state.idCard)

        // The list is rebuilt on every render from state.countries. A pick reaches the presenter
        // only as CountryChanged through wishesRelay, because country has no textChanges source in
        // getWishes.
        val countriesListDialog = AlertDialog.Builder(this)

        val countries = state.countries.map { it.name }.toTypedArray()
        countriesListDialog.setItems(countries) { _, position ->
            wishesRelay.accept(FormEvent.CountryChanged(state.countries[position]))
        }

        val countriesDialog = countriesListDialog.create()

        country.editText.setOnClickListener { countriesDialog.show() }

        val selectedCountry = state.country.selected

        // With no country, or a country without regions, region is free text and reaches getWishes
        // through textChanges. Setting the click listener to null drops any picker from an earlier
        // render. Otherwise the field stops taking focus, and a tap lists that country's regions,
        // each emitted as RegionChanged.
        if (selectedCountry == null || selectedCountry.regions.isEmpty()) {
            region.editText.isFocusable = true
            region.editText.isFocusableInTouchMode = true
            region.editText.setOnClickListener(null)
        } else {
            val regionBuilder = AlertDialog.Builder(this)

            regionBuilder.setItems(selectedCountry.regions.toTypedArray()) { _, position ->
                wishesRelay.accept(FormEvent.RegionChanged(
                    InputType.REGION,
                    selectedCountry.regions[position]
                ))
            }
            val regionListDialog = regionBuilder.create()
            region.editText.isFocusable = false
            region.editText.isFocusableInTouchMode = false

            region.editText.setOnClickListener { regionListDialog.show() }
        }
    }

    /**
     * When there is an error, the box is marked and the message from the string id is shown, but
     * the text is left alone. Only when there is no error is the text synced, through
     * setTextIfDifferent.
     */
    private fun InputBox.applyFieldState(state: FieldState) {
        if (state.errorStringId != null) {
            setError()
            setPopupError(getString(state.errorStringId))
        } else {
            clearError()
            hidePopupError()
            setTextIfDifferent(state.text)
        }
    }

    /**
     * Text events are tagged with the InputType of their field, so the presenter can tell apart
     * fields that share one event stream.
     */
    override fun getWishes(): ObservableSource<FormEvent> {
        return Observable.merge(
            listOf(
                wishesRelay,
                requestRewards.clicks().map { FormEvent.SubmitClicked },
                firstName.textChanges(InputType.FIRST_NAME),
                lastName.textChanges(InputType.LAST_NAME),
                email.textChanges(InputType.EMAIL),
                confirmationEmail.textChanges(InputType.CONFIRMATION_EMAIL),
                region.textChanges(InputType.REGION),
                birthday.textChanges(InputType.BIRTHDAY),
                idCard.textChanges(InputType.ID_CARD)
            )
        )
    }
    //endregion

    //region HELPERS
    private fun showDatePicker(box: InputBox) {
        // The picker opens on today when birthday is empty, or else on the ISO date it holds. For
        // example, a stored "2001-03-07" opens with month 2, and picking that same day writes
        // "2001-03-07" back into box in the format parsed here.
        val date =
            if (birthday.text.isEmpty()) LocalDate.now()
            else LocalDate.parse(birthday.text, DateTimeFormatter.ISO_DATE)
        // DatePickerDialog months are zero-based
        val dialog = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                box.setText(String.format("%02d-%02d-%02d", year, month + 1, dayOfMonth))
            }, date.year, date.monthValue - 1, date.dayOfMonth
        )
        dialog.show()
    }
    //endregion

}
