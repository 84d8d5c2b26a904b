/*
 * Screen where the user picks one gender and one age range and submits them to the presenter. Each
 * choice button checks itself, unchecks its siblings and pushes its value into a relay. Clicks on
 * the submit button carry the latest pair from both relays to the presenter. The presenter drives
 * the progress view through the two ScreenCallbacks methods, and back presses are ignored.
 */
package com.zenrizo.clean.presentation.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.base2.BaseComponentActivity
import app.profiles.AgeRange
import app.profiles.Gender
import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxrelay2.PublishRelay
import callbacks.ScreenCallbacks
import com.zenrizo.clean.presentation.base.view.CheckableTextView
import resources.R
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import bindings.bindView
import com.jakewharton.rxbinding3.view.clicks

class GenderAgeFormActivity : BaseComponentActivity(), ScreenCallbacks {

  @Inject
  lateinit var presenter: GenderAgeFormPresenter

  private val femaleButton: CheckableTextView by bindView(R.id.female_button)
  private val maleButton: CheckableTextView by bindView(R.id.male_button)
  private val youngButton: CheckableTextView by bindView(R.id.young_button)
  private val adultButton: CheckableTextView by bindView(R.id.adult_button)
  private val seniorButton: CheckableTextView by bindView(R.id.senior_button)
  private val button: View by bindView(R.id.button)
  private val progress: View by bindView(R.id.progress)

  private val genderRelay: Relay<Gender> = PublishRelay.create()
  private val ageRelay: Relay<AgeRange> = PublishRelay.create()

  private val disposables = CompositeDisposable()

  /**
   * The presenter calls this when submission fails or errors: it hides the progress view and shows
   * the generic error toast.
   */
  override fun onShow() {
    progress.visibility = View.GONE
    Toast.makeText(this, R.string.generic_error, Toast.LENGTH_SHORT).show()
  }

  /**
   * The presenter calls this when the update request is subscribed, so the progress view shows
   * while the request runs.
   */
  override fun onHide() {
    progress.visibility = View.VISIBLE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_gender_age_form)

    // Injection must happen before the presenter is added as an observer, because reading the
    // lateinit property before it is set throws; the activity passes itself as the
    // ScreenCallbacks.
    activityUtils.genderAgeFormComponentBuilder().view(this).build().inject(this)

    lifecycle.addObserver(presenter)

    // withLatestFrom drops clicks until both relays have emitted at least once, so nothing is
    // submitted before a gender and an age range are chosen, and every later click submits the
    // latest pair again. The relays are PublishRelays, so only choices made after this
    // subscription count.
    disposables.add(button.clicks()
        .withLatestFrom(
            Observable.combineLatest(genderRelay, ageRelay) { gender, age ->
              gender to age
            }
                .doOnNext { button.isEnabled = true }
        ) { _, pair -> pair }
        .subscribe { (gender, ageRange) ->
          presenter.submitSelection(gender, ageRange)
        }
    )

    femaleButton.setOnClickListener {
      maleButton.setChecked(false)
      femaleButton.setChecked(true)

      genderRelay.accept(Gender.FEMALE)
    }

    maleButton.setOnClickListener {
      maleButton.setChecked(true)
      femaleButton.setChecked(false)

      genderRelay.accept(Gender.MALE)
    }

    youngButton.setOnClickListener {
      youngButton.setChecked(true)
      adultButton.setChecked(false)
      seniorButton.setChecked(false)

      ageRelay.accept(AgeRange.YOUNG)
    }

    adultButton.setOnClickListener {
      youngButton.setChecked(false)
      adultButton.setChecked(true)
      seniorButton.setChecked(false)

      ageRelay.accept(AgeRange.ADULT)
    }

    seniorButton.setOnClickListener {
      youngButton.setChecked(false)
      adultButton.setChecked(false)
      seniorButton.setChecked(true)

      ageRelay.accept(AgeRange.SENIOR)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.clear()
  }

  /**
   * Back presses are swallowed, so the back key never leaves the form.
   */
  override fun onBackPressed() {
    // Do nothing
  }

  interface Component {

    fun inject(genderAgeFormActivity: GenderAgeFormActivity)

    interface ComponentBuilder {

      fun view(view: ScreenCallbacks): ComponentBuilder

      fun build(): Component
    }
  }

  companion object Launcher {

    /**
     * Builds an explicit intent for this activity with no extras.
     */
    fun createIntent(context: Context): Intent {
      return Intent(context, GenderAgeFormActivity::class.java)
    }
  }
}
