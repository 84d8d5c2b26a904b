/*
 * A custom ConstraintLayout for picking a birthday and a gender, which is built only through
 * create. That method constructs the view, injects it through the component builder with origin,
 * birthday and gender, and then calls setUp, which inflates the layout. The presenter drives the
 * view by calling render, showDatePicker and setLoading. It reads user input from getWishes, which
 * merges the shared events relay with click streams from the buttons. The presenter observes the
 * lifecycle only while the view is attached to a window.
 */
package com.zenrizo.clean.presentation.login.register

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import bindings.bindView
import com.zenrizo.clean.presentation.base.control.ButtonSelectable
import com.zenrizo.clean.presentation.base.control.FloatingActionButtonLoader
import app.core.KeyboardController
import app.profiles.Gender
import registration.LoadingView
import com.zenrizo.R
import signup.SignupMethod
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import com.jakewharton.rxbinding3.view.clicks

class SignUpAgeGenderView(context: Context) : ConstraintLayout(context), SignUpAgeGenderScreen, LoadingView {

  /**
   * These injected properties are lateinit, so reading any of them before create has run inject
   * throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var presenter: SignUpAgeGenderPresenter
  @Inject lateinit var refWatcher: app.di3.ObjectWatcher
  @Inject lateinit var lifecycle: Lifecycle
  @Inject lateinit var activity: Activity
  @Inject lateinit var softKeyboardHelper: KeyboardController

  /**
   * The toolbar listener and the date dialog both push into this relay. PublishRelay delivers only
   * to current subscribers, so anything accepted before getWishes is subscribed is lost.
   */
  val events: com.jakewharton.rxrelay2.Relay<RegistrationEvent> = com.jakewharton.rxrelay2.PublishRelay.create()
  /**
   * These views belong to the layout that setUp inflates, so use them only after setUp has run.
   */
  private val nextButton: FloatingActionButtonLoader by bindView(R.id.nextButton)
  private val genderSelector: ConstraintLayout by bindView(R.id.genderSelector)
  private val femaleButton: ButtonSelectable by bindView(R.id.femaleButton)
  private val maleButton: ButtonSelectable by bindView(R.id.maleButton)
  private val ageButton: ConstraintLayout by bindView(R.id.ageButton)
  private val ageTextView: TextView by bindView(R.id.ageTextView)
  private val ageButtonIcon: ImageView by bindView(R.id.ageButtonIcon)
  private val toolbar: Toolbar by bindView(R.id.toolbar)

  /**
   * Dagger-style component whose builder gathers the view and the starting origin, gender and
   * birthday before injecting the view.
   */
  interface SignUpAgeGenderComponent {

    fun inject(view: SignUpAgeGenderView)

    interface Builder {
      fun withView(view: SignUpAgeGenderView): Builder
      fun withOrigin(origin: SignupMethod): Builder
      fun withGender(gender: Gender?): Builder
      fun withBirthday(date: Date?): Builder
      fun build(): SignUpAgeGenderComponent
    }
  }

  /**
   * This must run after injection, because it uses activity and softKeyboardHelper. Inflating with
   * attachToRoot set to true adds the layout's children directly to this view.
   */
  fun setUp(origin: SignupMethod) {
    LayoutInflater.from(getContext()).inflate(R.layout.view_sign_up_age_gender, this, true)
    activity.window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    toolbar.setNavigationOnClickListener {
      events.accept(RegistrationEvent.NextClickedEvent)
    }
    // The gender selector is shown only for EMAIL sign-ups. For any other SignupMethod it is GONE,
    // so it takes no space.
    genderSelector.visibility = if (origin == SignupMethod.EMAIL) View.VISIBLE else View.GONE
    softKeyboardHelper.hideKeyboard()
  }

  /**
   * Applies the whole state on each call. A null birthday leaves the age text, colour and icon as
   * they were, because nothing resets them.
   */
  override fun render(state: BirthdayGenderFeature.State) {
    nextButton.isEnabled = state.isButtonNextActive
    if (state.birthday != null) {
      ageTextView.text = formatDate(state.birthday)
      ageTextView.setTextColor(ContextCompat.getColor(activity, R.color.accent))
      ageButton.setBackgroundResource(R.drawable.age_background)
      ageButtonIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_calendar))
    }
    // Exactly one gender button ends up checked for FEMALE or MALE. A null or any other value
    // unchecks both.
    when (state.gender) {
      Gender.FEMALE -> {
        femaleButton.setChecked(true)
        maleButton.setChecked(false)
      }
      Gender.MALE -> {
        femaleButton.setChecked(false)
        maleButton.setChecked(true)
      }
      else -> {
        femaleButton.setChecked(false)
        maleButton.setChecked(false)
      }
    }
  }

  /**
   * Merges the relay with four click streams, so events arrive in the order the user acts,
   * whatever their source.
   */
  override fun getWishes(): io.reactivex.Observable<RegistrationEvent> {
    return io.reactivex.Observable.merge(
        listOf(
            events,
            nextButton.clicks()
                .map { RegistrationEvent.BackClickedEvent },
            maleButton.clicks()
                .map { RegistrationEvent.GenderSelected(Gender.MALE) },
            femaleButton.clicks()
                .map { RegistrationEvent.GenderSelected(Gender.FEMALE) },
            ageButton.clicks()
                .map { RegistrationEvent.ContinueClickedEvent }
        )
    )
  }

  /**
   * A new formatter is made on each call, so no SimpleDateFormat instance is shared. Day comes
   * first regardless of locale, so the fifth of March in year Y prints as 05/03/Y.
   */
  private fun formatDate(date: Date): String {
    return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
  }

  /**
   * The month is zero-based, as DatePicker reports it. Calendar.set(year, month, day) leaves the
   * hour, minute and second untouched, so the returned Date carries the current time of day.
   */
  private fun createDate(year: Int, month: Int, day: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.set(year, month, day)
    return calendar.time
  }

  /**
   * Builds a fresh dialog on each call. The layout is inflated with a null parent because the
   * AlertDialog supplies its own container.
   */
  override fun showDatePicker(date: Date?) {
    val builder = AlertDialog.Builder(activity)
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_up_pick_date, null)
    builder.setView(view)

    val datePicker = view.findViewById<View>(R.id.datePicker) as DatePicker
    // The picker cannot go past today minus 14 years. epochSecond times 1000 gives milliseconds,
    // with any sub-second part dropped.
    datePicker.maxDate = org.threeten.bp.ZonedDateTime.now().minusYears(14L).toInstant().epochSecond * 1000

    val calendar: Calendar = Calendar.getInstance()

    if (date != null) {
      calendar.time = date
    } else {
      // Without a birthday, start at January 1st eighteen years ago
      calendar.time = Date()
      calendar.set(calendar[Calendar.YEAR] - 18, 0, 1)
    }

    // Calendar.MONTH is zero-based, which matches what updateDate expects, so no offset is
    // applied.
    datePicker.updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH])

    // The picker fields are read when OK is pressed. Only this button emits, so closing the dialog
    // in any other way sends nothing.
    builder.setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
      events.accept(RegistrationEvent.BirthdaySelected(createDate(datePicker.year, datePicker.month,
          datePicker.dayOfMonth)))
    }
    builder.show()
  }

  /**
   * Registering the presenter here ties its lifecycle callbacks to the time the view is in a
   * window.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    lifecycle.addObserver(presenter)
  }

  /**
   * Removes the presenter before passing the view to refWatcher, so the watched view no longer has
   * a lifecycle observer registered.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    lifecycle.removeObserver(presenter)
    refWatcher.watch(this)
  }

  /**
   * Both this method and render set nextButton.isEnabled, so whichever runs last decides whether
   * the button is enabled.
   */
  override fun setLoading(value: Boolean) {
    if (value) {
      nextButton.showLoading()
    } else {
      nextButton.hideLoading()
    }
    nextButton.isEnabled = !value
  }

  companion object {

    fun create(
        context: Context,
        component: RegistrationActivity.RegistrationComponent,
        origin: SignupMethod,
        birthday: Date?,
        gender: Gender?
    ): SignUpAgeGenderView {
      // The order matters: inject must come before setUp, because setUp reads injected fields.
      return SignUpAgeGenderView(context)
          .also { view ->
            component.getThirdStepBuilder()
                .withView(view)
                .withOrigin(origin)
                .withBirthday(birthday)
                .withGender(gender)
                .build()
                .inject(view)
            view.setUp(origin)
          }
    }
  }
}
