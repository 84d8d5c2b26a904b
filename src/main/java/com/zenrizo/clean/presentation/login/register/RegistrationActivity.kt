/*
 * Runs a sign-up flow in one activity, swapping its content view for one step view at a time. In
 * onCreate, a component is built from this activity, the root content view and itself as
 * navigator, and it injects the presenter, which then observes the lifecycle. Step views report
 * results through the view methods here, which push RegisterStep events into a relay that
 * getWishes exposes; the presenter answers through onAction, onNext and onError. Several methods
 * treat the first child of the content view as the current step and forward loading state and
 * activity results to it.
 */
package com.zenrizo.clean.presentation.login.register

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.base2.BaseComponentActivity
import app.profiles.Country
import app.profiles.Gender
import app.util.exhaustive
import com.zenrizo.R
import app.core.ActivityResultListener
import io.reactivex.Observable
import registration.LoadingView
import registration.RegisterNavigator
import com.jakewharton.rxrelay2.Relay
import views.MessageBanner
import java.util.Date

class RegistrationActivity : BaseComponentActivity(), RegistrationView, RegisterNavigator,
        ActivityResultListener {

    /**
     * Assumes the current step view implements ActivityResultListener. The cast throws if the
     * content has no child or the child does not implement it.
     */
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val child = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        return (child as ActivityResultListener).onActivityResult2(requestCode, resultCode, data)
    }

    /**
     * Step views take their own sub-component builders from here; the builder needs the
     * registration view, the root view group and the navigator before build.
     */
    interface RegistrationComponent {
        fun inject(activity: RegistrationActivity)

        fun getFirstStepBuilder(): NameLayout.Component.Builder
        fun getSecondStepBuilder(): SignUpCountryView.Component.Builder
        fun getThirdStepBuilder(): SignUpAgeGenderView.SignUpAgeGenderComponent.Builder
        fun getFourthStepBuilder(): UserNameView.Component.Builder
        fun getFifthStepBuilder(): SignUpView2.SignUpViewComponent.SignUpViewComponentBuilder
        fun getSixthStepBuilder(): SignUpView3.Component.ComponentBuilder

        interface Builder {
            fun setActivity(view: RegistrationView): Builder
            fun setView(view: ViewGroup): Builder
            fun setNavigator(navigator: RegisterNavigator): Builder

            fun build(): RegistrationComponent
        }
    }

    /**
     * Starts email registration; the event carries the form's email, password and both consent
     * flags.
     */
    override fun showFormState(email: String, password: String, policyAccepted: Boolean, marketingAccepted: Boolean) {
        events.accept(RegisterStep.EmailRegisterStarted(email, password, policyAccepted, marketingAccepted))
    }

    /**
     * Starts Facebook registration with the given token and consent flags.
     */
    override fun showPasswordState(token: String, policyAccepted: Boolean, marketingAccepted: Boolean) {
        events.accept(RegisterStep.FacebookRegisterStarted(token, policyAccepted, marketingAccepted))
    }

    override fun showBirthday(gender: Gender?, birthday: Date) {
        events.accept(RegisterStep.AgeGenderFinished(gender, birthday))
    }

    override fun showCountry(country: Country) {
        events.accept(RegisterStep.CountryFinished(country))
    }

    /**
     * Emits NameFinished with the given string, which closes the name step.
     */
    override fun showEmailError(name: String) {
        events.accept(RegisterStep.NameFinished(name))
    }

    override fun showUsernameError(userName: String) {
        events.accept(RegisterStep.UserNameFinished(userName))
    }

    /**
     * Loading state reaches the step only if the current content child is a LoadingView; otherwise
     * it is dropped.
     */
    private fun showLoading(loading: Boolean) {
        val child = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        if (child is LoadingView) {
            child.setLoading(loading)
        }
    }

    override fun getWishes(): Observable<RegisterStep> {
        return events
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val child = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // Results go to the current step when it listens for them; otherwise the default handling
        // applies.
        if(child is ActivityResultListener) {
            (child as ActivityResultListener)
                    .onActivityResult2(requestCode, resultCode, data)
        }else{
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    lateinit var presenter: RegistrationPresenter
    lateinit var topSnackManager: MessageBanner
    /**
     * PublishRelay keeps no history and never terminates, so events sent before the presenter
     * subscribes are lost and the wishes stream never completes.
     */
    private val events: Relay<RegisterStep> = com.jakewharton.rxrelay2.PublishRelay.create<RegisterStep>()

    lateinit var component: RegistrationComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val builder: RegistrationComponent.Builder = activityUtils.registrationComponentBuilder()
                .setActivity(this)


        val rootView: ViewGroup = findViewById<ViewGroup>(android.R.id.content)!!
        component = builder.setView(rootView)
                .setNavigator(this)
                .build()
        // presenter is lateinit, so it has to be injected here before it is added as an observer,
        // or that access would throw.
        component.inject(this)

        lifecycle.addObserver(presenter)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    /**
     * Back presses skip super, so back never finishes the activity; it only emits Idle through
     * hideErrors.
     */
    override fun onBackPressed() {
        hideErrors()
    }

    /**
     * Only the loading flag of the store state reaches the screen here.
     */
    override fun onNext(state: RegisterStore.State) {
        showLoading(state.loading)
    }

    override fun hideErrors() {
        events.accept(RegisterStep.Idle)
    }

    override fun onError(error: RegistrationView.RegisterError) {
        when (error) {
            RegistrationView.RegisterError.FACEBOOK_ACCOUNT_EXISTS -> {
                // The dialog can't be dismissed by back or by an outside tap, so accepting, which
                // finishes the activity, is the only way out.
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(R.string.facebook_account_exists))
                builder.setPositiveButton(R.string.accept) { _, _ -> finish() }
                val dialog = builder.create()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // getButton returns null until the dialog is shown, so the colour is set after
                // show.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.primary))
            }
            RegistrationView.RegisterError.GENERIC_ERROR -> this.topSnackManager.showError(getString(R.string.generic_error), null)
        }.exhaustive
    }

    override fun onAction(step: RegistrationView.Action) {
        when (step) {
            is RegistrationView.Action.SignUpAction -> {
                // Each action replaces the whole content view with a new step view built from the
                // component, which makes it the child at index 0 that showLoading and activity
                // results reach.
                setContentView(
                    SignUpView3.create(this, component, step.email, step.password, step.isPolicyAccepted,
                                       step.isMarketingAccepted)
                )
            }
            is RegistrationView.Action.NameAction -> {
                setContentView(
                        NameLayout.create(this, component, step.name))
            }
            is RegistrationView.Action.UsernameAction -> {
                setContentView(
                        UserNameView.create(this, component, step.name, step.origin, step.username))
            }
            is RegistrationView.Action.AgeGenderAction -> {
                setContentView(
                        SignUpAgeGenderView.create(this, component, step.origin, step.birthday, step.gender))
            }
            is RegistrationView.Action.CountrySelectAction -> {
                setContentView(
                        SignUpCountryView.create(this, component, step.country, step.origin))
            }
            is RegistrationView.Action.OriginBirthdayAction -> {
                setContentView(
                        SignUpView2.create(this, component, step.origin, step.birthday))
            }
        }.exhaustive
    }

    companion object {
        /**
         * Builds the explicit intent that opens this activity.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, RegistrationActivity::class.java)
        }
    }
}
