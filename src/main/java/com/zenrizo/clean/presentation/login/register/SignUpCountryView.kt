/*
 * A layout for the country step of sign-up that renders feature state into a country button and a
 * next button, and turns toolbar, button and picker-result input into RegisterEvent values. The
 * Factory injects it through the Dagger subcomponent before calling setUp. Attaching to a window
 * registers the presenter on the lifecycle, and detaching removes it and hands the view to the
 * watcher.
 */
package com.zenrizo.clean.presentation.login.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.R
import bindings.bindView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.clean.presentation.base.control.FloatingActionButtonLoader
import app.core.ActivityResultListener
import registration.CountryMapper
import dagger.BindsInstance
import dagger.Subcomponent
import androidx.appcompat.content.res.AppCompatResources
import javax.inject.Inject
import io.reactivex.Observable
import app.di3.ObjectWatcher
import app.profiles.Country
import registration.LoadingView
import signup.SignupMethod
import com.jakewharton.rxbinding3.view.clicks

class SignUpCountryView
@Inject
constructor(context: Context) : ConstraintLayout(context),
        SignUpCountryScreen, ActivityResultListener, LoadingView {

  // Back navigation and picker results go through this relay, which wishes merges with the click
  // streams.
  val events: Relay<RegisterEvent> = PublishRelay.create()

  @Inject lateinit var presenter: SignUpCountryPresenter
  @Inject lateinit var refWatcher: ObjectWatcher
  @Inject lateinit var lifecycle: Lifecycle
  @Inject lateinit var activity: Activity
  @Inject lateinit var fragmentManager: FragmentManager
  @Inject lateinit var countryHelper: CountryMapper

  // Returns true, marking the result as handled, only for request code 1 with RESULT_OK, even when
  // data is null and no event is emitted; every other result returns false.
  override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    // request code 1 is the one passed to the country picker in showCountryPicker
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      data?.let {
        // The picker returns the chosen Country as a Serializable extra under DATA_RESULT, which
        // becomes a CountrySelected event.
        val resultData = data.getSerializableExtra("DATA_RESULT") as Country
        events.accept(RegisterEvent.CountrySelected(resultData))
      }
      return true
    }
    return false
  }

  private val countryButton: ConstraintLayout by bindView(R.id.countryButton)

  private val countryTextView: TextView by bindView(R.id.countryTextView)

  private val countryButtonIcon: ImageView by bindView(R.id.countryButtonIcon)

  private val toolbar: Toolbar by bindView(R.id.toolbar)

  private val nextButton: FloatingActionButtonLoader by bindView(R.id.nextButton)

  // This must run after injection because it uses the injected activity, and it inflates the
  // layout that the bindView properties look up by id.
  fun setUp() {
    LayoutInflater.from(context).inflate(R.layout.signup_country, this, true)
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    toolbar.setNavigationOnClickListener { events.accept(RegisterEvent.BackClicked) }
  }

  // A null country only updates the next button. Once a country is set, the label shows the
  // mapper's string resource and the button switches to dark styling, which nothing here reverts.
  override fun render(state: SignUpCountryFeature.State) {
    nextButton.isEnabled = state.isButtonNextActive
    state.country?.let {
      countryTextView.text = resources.getString(countryHelper.getFlagResId(it))
      countryTextView.setTextColor(
          ContextCompat.getColor(activity, R.color.dark)
      )
      countryButton.setBackgroundResource(R.drawable.bg_regbutton_background)
      countryButtonIcon.setImageDrawable(AppCompatResources.getDrawable(
              activity, R.drawable.ic_country_dark))
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    lifecycle.addObserver(presenter)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    lifecycle.removeObserver(presenter)
    refWatcher.watch(this)
  }

  // When loading ends, the next button is re-enabled regardless of isButtonNextActive until the
  // next render.
  override fun setLoading(loading: Boolean) {
    if (loading)
      nextButton.showLoading()
    else
      nextButton.hideLoading()
    nextButton.isEnabled = !loading
  }

  // Request code 1 must match the check in onActivityResult2; the current country, possibly null,
  // is passed with the mapper.
  override fun showCountryPicker(country: Country?) {
    CountryPickerDialog.newInstance(country, countryHelper)
            .showForResult(fragmentManager, "0", 1)
  }

  // Each read builds a new merged Observable of relay events and fresh click streams.
  override val wishes: Observable<RegisterEvent>
    get() = Observable.merge(events,
      nextButton.clicks().map { RegisterEvent.NextClicked },
      countryButton.clicks().map { RegisterEvent.CountryClicked })

  @Subcomponent
  interface Component {
    fun inject(view: SignUpCountryView)

    @Subcomponent.Builder
    interface Builder {
      @BindsInstance fun setView(view: SignUpCountryView): Builder
      @BindsInstance fun setOrigin(origin: SignupMethod?): Builder
      @BindsInstance fun setCountry(country: Country?): Builder
      fun build(): Component
    }
  }

  companion object Factory {
    fun create(context: Context, component: RegistrationActivity.RegistrationComponent, country: Country?,
               origin: SignupMethod): SignUpCountryView {
      val view = SignUpCountryView(context)
      component.getSecondStepBuilder().setView(view).setOrigin(origin).setCountry(country).build().inject(view)
      view.setUp()
      return view
    }
  }

}
