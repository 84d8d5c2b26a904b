/*
 * Shows the in-app notification choice (disabled, following or all) and an email subscription
 * switch, wired as a one-way loop. Clicks become InAppNotificationIntent values pushed into a
 * relay and exposed as a stream through getCyvoRa. The presenter is injected in onCreate and
 * attached as a lifecycle observer, and it updates the screen by calling showOption,
 * showLoading/hideLoading and setEmailSubscription. The email row locks itself after each click
 * until setEmailSubscription re-enables it.
 */
package com.zenrizo.clean.presentation.settings.inappnotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.base2.BaseFragment
import follow.FollowFilter
import notificationview.InAppNotificationSettingsView
import com.zenrizo.R
import app.util.exhaustive
import bindings.bindView
import app.widget.OptionsDialog

/**
 * Settings screen for in-app notifications. User actions go out as intents through getCyvoRa,
 * and the presenter drives the display back through the InAppNotificationSettingsView methods.
 */
class InAppNotificationFragment : BaseFragment(), InAppNotificationSettingsView {

  companion object {
    fun newInstance(): InAppNotificationFragment {
      return InAppNotificationFragment()
    }
  }

  /**
   * Assigned by inject in onCreate; because it is lateinit, reading it before that throws.
   */
  lateinit var presenter: SetInAppNotificationsPresenter

  private val toolbar: Toolbar by bindView(R.id.toolbar)
  private val checkDisabled: ImageView by bindView(R.id.checkDisabled)
  private val checkFollowing: ImageView by bindView(R.id.checkFollowing)
  private val checkAll: ImageView by bindView(R.id.checkAll)
  private val progressWheelContainer: FrameLayout by bindView(R.id.progressWheelContainer)

  private val emailSwitchContainer: LinearLayout by bindView(R.id.emailSwitchContainer)
  private val emailSwitch: SwitchCompat by bindView(R.id.emailSwitch)

  private val disabledNotificationsContainer: LinearLayout by bindView(R.id.disabledNotificationsContainer)
  private val followingNotificationsContainer: LinearLayout by bindView(R.id.followingNotificationsContainer)
  private val allNotificationsContainer: LinearLayout by bindView(R.id.allNotificationsContainer)

  /**
   * A PublishRelay holds no value and never terminates, so intents emitted before anyone
   * subscribes are dropped, and the stream cannot be ended by an error.
   */
  private val intents: com.jakewharton.rxrelay2.PublishRelay<InAppNotificationIntent> = com.jakewharton.rxrelay2.PublishRelay.create()

  interface FragmentComponent {
    fun inject(fragment: InAppNotificationFragment)

    interface Builder {
      fun setModule(module: FragmentModule): Builder
      fun build(): FragmentComponent
    }
  }

  /**
   * Hands the fragment itself to the graph as the view the presenter talks to.
   */
  class FragmentModule(private val fragment: InAppNotificationFragment) {
    fun provideView(): InAppNotificationSettingsView = fragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must come before addObserver, since presenter is lateinit and would throw if read
    // unset.
    appComponent()
        .inAppNotificationComponent()
        .setModule(FragmentModule(this))
        .build()
        .inject(this)
    // Registering here lets the presenter receive this fragment's lifecycle events without manual
    // forwarding.
    lifecycle.addObserver(presenter)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragmentInAppNotifications, container, false)
  }

  override fun hideLoading() {
    progressWheelContainer.visibility = View.GONE
  }

  /**
   * Exactly one checkmark is visible for each option, and INVISIBLE rather than GONE keeps the row
   * layout fixed; for example, FOLLOWING shows only checkFollowing.
   */
  override fun showOption(option: FollowFilter) {
    when (option) {
      FollowFilter.DISABLED -> {
        checkDisabled.visibility = View.VISIBLE
        checkFollowing.visibility = View.INVISIBLE
        checkAll.visibility = View.INVISIBLE
      }
      FollowFilter.FOLLOWING -> {
        checkDisabled.visibility = View.INVISIBLE
        checkFollowing.visibility = View.VISIBLE
        checkAll.visibility = View.INVISIBLE
      }
      FollowFilter.ALL -> {
        checkDisabled.visibility = View.INVISIBLE
        checkFollowing.visibility = View.INVISIBLE
        checkAll.visibility = View.VISIBLE
      }
    }.exhaustive
  }

  override fun showLoading() {
    progressWheelContainer.visibility = View.VISIBLE
  }

  override fun getCyvoRa(): io.reactivex.Observable<InAppNotificationIntent> {
    return intents
  }

  /**
   * Each click disables the row until the presenter reports the new state, so this call turns it
   * back on. The listener is installed only on the first call, and it reads the switch's checked
   * value when the click happens, not when the listener was set.
   */
  override fun setEmailSubscription(subscribed: Boolean) {
    emailSwitchContainer.isClickable = true
    emailSwitch.isChecked = subscribed
    if (!emailSwitchContainer.hasOnClickListeners()) {
      emailSwitchContainer.setOnClickListener {
        // A checked switch means currently subscribed, so a click means unsubscribe and goes
        // through the dialog; an unchecked switch subscribes at once.
        if (emailSwitch.isChecked) {
          // Unsubscribing asks for confirmation first; option 0 confirms.
          with(OptionsDialog(context!!, object : OptionsDialog.OptionListener {
            override fun onOptionSelected(position: Int, dialog: OptionsDialog) {
              if (position == 0) {
                // Locks the row so repeated taps can't send duplicate intents before the presenter
                // answers.
                emailSwitchContainer.isClickable = false
                intents.accept(InAppNotificationIntent.OnEmailSubscribe(false))
              }
            }
          })) {
            setTitleAndMessage(this.context.getString(R.string.unsubscribeEmailTitle),
                this.context.getString(R.string.unsubscribeEmailMessage))
            val yes = this.context.getString(R.string.yes)
            // The indices given here are the positions onOptionSelected receives, which is why yes
            // is placed at 0.
            this.showColoredText(0, yes,
                ContextCompat.getColor(this.context, R.color.yesOptionColor))
            val no = this.context.getString(R.string.no)
            this.showColoredText(1, no,
                ContextCompat.getColor(this.context, R.color.noOptionColor))
            this.show()
          }
        } else {
          emailSwitchContainer.isClickable = false
          intents.accept(InAppNotificationIntent.OnEmailSubscribe(true))
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    toolbar.setTitle(R.string.inAppNotificationsTitle)
    // Back navigation is handed to the activity; nothing happens when the fragment is detached and
    // activity is null.
    toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

    // Each row only sends its FollowFilter; the checkmark moves only when the presenter calls
    // showOption back.
    disabledNotificationsContainer.setOnClickListener {
      intents.accept(InAppNotificationIntent.OnOptionClicked(FollowFilter.DISABLED))
    }

    followingNotificationsContainer.setOnClickListener {
      intents.accept(InAppNotificationIntent.OnOptionClicked(FollowFilter.FOLLOWING))
    }

    allNotificationsContainer.setOnClickListener {
      intents.accept(InAppNotificationIntent.OnOptionClicked(FollowFilter.ALL))
    }
  }
}
