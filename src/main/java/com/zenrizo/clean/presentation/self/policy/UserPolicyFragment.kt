/*
 * Shows a titleless, non-cancelable dialog with the consent text, two opt-in checkboxes and a main
 * button that is enabled only while the privacy box is checked. onCreate builds the injection
 * subcomponent from the host activity, onStart registers the presenter on the injected lifecycle,
 * and onDestroyView removes it. Taps on the three text links go into a relay and main-button taps
 * are mapped to got-it; both feed events, which the presenter consumes. Got-it leads to unbind,
 * which hands the checkbox states to the presenter; once the save reports success, the presenter
 * calls bind, which dismisses the dialog.
 */
package com.zenrizo.clean.presentation.self.policy

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.R
import bindings.bindView
import com.jakewharton.rxrelay2.PublishRelay
import app.di2.ActivityUtilsProvider
import dagger.Subcomponent
import javax.inject.Inject
import io.reactivex.Observable
import app.policy.SelfPolicyView
import com.jakewharton.rxbinding3.view.clicks

class UserPolicyFragment : SelfPolicyView, AppCompatDialogFragment() {

  private val marketingTextView by bindView<TextView>(R.id.marketing_text_view)
  private val privacyTextView by bindView<TextView>(R.id.privacy_text_view)
  private val marketingOptIn by bindView<AppCompatCheckBox>(R.id.marketing_opt_in)
  private val privacyOptIn by bindView<AppCompatCheckBox>(R.id.privacy_opt_in)
  private val mainButtonView by bindView<Button>(R.id.main_button)

  @Inject lateinit var presenter: UserPolicyPresenter
  @Inject lateinit var lifeCycle: Lifecycle
  /**
   * Carries link-tap events. A PublishRelay never completes or errors, and taps made before
   * anything subscribes are dropped.
   */
  private val eventsRelay = PublishRelay.create<UserPolicyEvent>()

  /**
   * Builds a new merged stream on each read and touches the button view, so it has to be read
   * after the view exists. The presenter reads it once in its onCreate, which runs from onStart.
   */
  override val events: Observable<UserPolicyEvent>
    get() {
      return Observable.merge(eventsRelay, mainButtonView.clicks().map(GotItMapper))
    }

  // Maps clicks on the main button to the got-it event.
  private object GotItMapper : (Unit) -> UserPolicyEvent.ClickedGotIt {

    override fun invoke(value: Unit): UserPolicyEvent.ClickedGotIt {
      return UserPolicyEvent.ClickedGotIt
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The host activity must implement ActivityUtilsProvider and be an AppCompatActivity, or the
    // casts throw ClassCastException.
    super.onCreate(savedInstanceState)
    (activity as ActivityUtilsProvider).activityUtils
        .userPolicyBuilder()
        .view(this)
        .activity(activity as AppCompatActivity)
        .build()
        .inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_user_policy, container, false)
  }

  override fun onStart() {
    super.onStart()
    // Adding an observer replays lifecycle events up to the current state, so the presenter's
    // onCreate runs on the first start after the view is created.
    lifeCycle.addObserver(presenter)
  }

  /**
   * Pairs with the addObserver in onStart; once removed, the presenter receives no further
   * lifecycle callbacks from this lifecycle.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    lifeCycle.removeObserver(presenter)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindMarketingText()
    bindPrivacyText()
    bindOptInListener()
    // Starts disabled; only the privacy checkbox listener turns it on.
    mainButtonView.isEnabled = false
  }

  override fun bind() {
    dismiss()
  }

  /**
   * Called by the presenter on got-it; the dialog stays open until the save reports success.
   */
  override fun unbind() {
    presenter.savePolicies(privacyOptIn.isChecked, marketingOptIn.isChecked)
  }

  private fun bindMarketingText() {
    val hyperlinkText = resources.getString(R.string.marketing_hyperlink_text)
    val textTemplate = resources.getString(R.string.marketing_message)
    // The span covers the first place the link text occurs. For example, template "Get news about
    // %s" with link "offers" gives start 15 and end 21. If the link text is not found, start is -1
    // and setSpan throws.
    val text = textTemplate.format(hyperlinkText)

    val spannable = SpannableString(text)
    val start = text.indexOf(hyperlinkText)
    val end = start + hyperlinkText.length
    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(object : ClickableSpan() {
      override fun onClick(textParam: View) {
        // Stops pending input on the TextView, such as a delayed click, from firing in addition to
        // the link.
        textParam.cancelPendingInputEvents()
        eventsRelay.accept(UserPolicyEvent.ClickedMarketingLink)
      }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.policy_text)), 0, text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    // Without a LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
    marketingTextView.movementMethod = LinkMovementMethod()
    marketingTextView.text = spannable
  }

  private fun bindOptInListener() {
    // The marketing checkbox never affects the button; only privacy consent is needed to continue.
    privacyOptIn.setOnCheckedChangeListener { buttonView, isChecked ->
      mainButtonView.isEnabled = isChecked
    }
  }

  private fun bindPrivacyText() {
    val termsAndConditions = resources.getString(R.string.conditions_hyperlink_text)
    val privacyPolicies = resources.getString(R.string.legal_privacy)
    val textTemplate = resources.getString(R.string.privacy_message)
    val text = textTemplate.format(termsAndConditions, privacyPolicies)

    val spannable = SpannableString(text)
    // Each link is found on its own with indexOf from the start of the formatted text, so the
    // not-found rule of the marketing text applies to both ranges.
    val termsStart = text.indexOf(termsAndConditions)
    val termsEnd = termsStart + termsAndConditions.length
    spannable.setSpan(StyleSpan(Typeface.BOLD), termsStart, termsEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(object : ClickableSpan() {
      override fun onClick(textParam: View) {
        textParam.cancelPendingInputEvents()
        eventsRelay.accept(UserPolicyEvent.ClickedTermsLink)
      }
    }, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    val privacyStart = text.indexOf(privacyPolicies)
    val privacyEnd = privacyStart + privacyPolicies.length
    spannable.setSpan(StyleSpan(Typeface.BOLD), privacyStart, privacyEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(object : ClickableSpan() {
      override fun onClick(textParam: View) {
        textParam.cancelPendingInputEvents()
        eventsRelay.accept(UserPolicyEvent.ClickedPrivacyLink)
      }
    }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.policy_text)), 0, text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    privacyTextView.movementMethod = LinkMovementMethod()
    privacyTextView.text = spannable
  }

  companion object {
    fun create(): UserPolicyFragment =
        UserPolicyFragment()
            .apply {
              setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UserPolicyDialog)
              // With cancel turned off, back presses and outside taps do not close the dialog;
              // bind is the only path that dismisses it.
              isCancelable = false
            }
  }

  /**
   * Built in onCreate with this fragment as the view and the host activity; inject fills presenter
   * and lifeCycle.
   */
  @Subcomponent
  interface Component {

    @Subcomponent.Builder
    interface Builder {
      fun view(view: SelfPolicyView): Builder
      fun activity(activity: AppCompatActivity): Builder
      fun build(): Component
    }

    fun inject(fragment: UserPolicyFragment)
  }
}
