/*
 * Hosts the profile-editing screen and turns user input into EditProfileAction values for the
 * presenter, which sends back EditProfileState to render and profile fields to fill in. Text edits
 * and retry clicks come straight from view event streams. Menu items, back presses, activity
 * results and the delete dialog push actions into a shared relay, and the intents getter merges
 * all of these into one stream. onCreate must set the layout before building the Dagger
 * subcomponent, because the injected graph takes the bound parent view.
 */
package com.b21.feature.editprofile.presentation

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import bindings.bindView
import bindings.bindViews
import app.editprofile.EditProfileState
import app.editprofile.isError
import app.editprofile.TempPhotoFiles.createTempPhotoFile
import app.widget.ViewUtils.showOnly
import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.clean.presentation.base.control.InputBox
import app.di.editprofile.EditProfileComponentProvider
import com.zenrizo.R
import app.di.editprofile.EditProfileLayoutIds
import app.di.editprofile.EditProfileMenuIds
import app.di.editprofile.EditProfileStringIds
import app.di.editprofile.EditProfileNavigator
import com.b21.feature.editprofile.presentation.EditProfileView.EditProfileAction
import com.bumptech.glide.RequestManager
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import base.BaseActivity
import javax.inject.Inject
import io.reactivex.Observable
import views.MessageBanner
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

class EditProfileActivity : BaseActivity(), EditProfileView {
  @Inject lateinit var topSnackViewManager: MessageBanner

  @Inject lateinit var requestManager: RequestManager

  @Inject lateinit var editProfilePresenter: EditProfilePresenter

  /**
   * PublishRelay replays nothing, so any action accepted before the presenter subscribes to
   * intents is lost.
   */
  private val intentRelay: Relay<EditProfileAction> = PublishRelay.create()

  private val toolbar by bindView<Toolbar>(R.id.toolbar)
  private val descriptionEditText by bindView<EditText>(R.id.descriptionEditText)
  private val username by bindView<InputBox>(R.id.username)
  private val fullname by bindView<InputBox>(R.id.fullname)
  private val photoProfile by bindView<ImageView>(R.id.photoProfile)
  private val scrollview by bindView<NestedScrollView>(R.id.scrollview)
  private val loadingLayout by bindView<FrameLayout>(R.id.loadingLayout)
  private val retry by bindView<AppCompatButton>(R.id.retry)
  private val retryLayout by bindView<FrameLayout>(R.id.retryLayout)
  private val email by bindView<InputBox>(R.id.email)
  private val deleteAccountText by bindView<TextView>(R.id.deleteAccountText)
  private val parentView by bindView<ConstraintLayout>(R.id.parentView)

  /**
   * These are the three mutually exclusive sections that render switches between with showOnly.
   */
  private val viewsToHide by bindViews<View>(R.id.retryLayout, R.id.scrollview, R.id.loadingLayout)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout has to be in place before the injector is built, because setParentView reads a
    // view bound from this layout.
    setContentView(EditProfileLayoutIds.activityEditProfile)
    setupToolbar()

    (applicationContext as EditProfileComponentProvider)
        .editProfileComponent
        .builder()
        .setActivity(this)
        .setView(this)
        .setParentView(parentView)
        .build()
        .inject(this)

    // This runs after inject, because the lateinit presenter would throw if it were read before
    // injection.
    lifecycle.addObserver(editProfilePresenter)
    photoProfile.setOnClickListener(::onPhotoClick)
  }

  override fun render(state: EditProfileState) {
    // Only the two mixed flag combinations pick loading or retry. When isLoading and isError are
    // both true or both false, the profile section is shown.
    if (state.isLoading && !state.isError) {
      // loading step
      showOnly(viewsToHide, loadingLayout)
    } else if (!state.isLoading && state.isError) {
      // retry step
      showOnly(viewsToHide, retryLayout)
    } else {
      // profile step
      showOnly(viewsToHide, scrollview)

      // A null selectedPhoto leaves whatever image is already in photoProfile.
      showPhoto(state.selectedPhoto)
    }
  }

  override fun showProfile(
    username: String,
    fullname: String,
    email: String,
    description: String,
    photo: String?
  ) {
    descriptionEditText.setText(description)
    showPhoto(photo)
    this.fullname.setText(fullname)
    this.username.setText(username)
    this.email.setText(email)

    // The listener is replaced on every call, so the dialog always checks against the username
    // passed most recently.
    deleteAccountText.setOnClickListener { showDeleteAccountDialog(username, it) }
  }

  override fun closeScreen() {
    topSnackViewManager.showError(getString(R.string.errorMessageGeneral), null)
  }

  // ===== Intents

  override val intents: Observable<EditProfileAction>
    get() {
      // skip(1) drops the event emitted on subscription for the current text, so only real edits
      // become actions. distinctUntilChanged then drops an action equal to the one before it, as
      // judged by its equals.
      val onDescriptionChanged =
          descriptionEditText.afterTextChangeEvents()
              .map { EditProfileAction.UpdateDescription(descriptionEditText.text.toString()) }
              .skip(1L)
              .distinctUntilChanged()

      val onUsernameChanged =
          username.editText.afterTextChangeEvents()
              .map { EditProfileAction.UpdateUserName(username.text) }
              .skip(1L)
              .distinctUntilChanged()

      val onNameChanged =
          fullname.editText.afterTextChangeEvents()
              .map { EditProfileAction.UpdateName(fullname.text) }
              .skip(1L)
              .distinctUntilChanged()

      val onEmailChanged =
          email.editText.afterTextChangeEvents()
              .map { EditProfileAction.UpdateEmail(email.text) }
              .skip(1L)
              .distinctUntilChanged()

      // The relay is merged in with the widget streams, so actions raised from callbacks reach the
      // presenter through the same stream.
      return Observable.merge(listOf(intentRelay,
          onDescriptionChanged,
          retry.clicks().map { EditProfileAction.Retry },
          onUsernameChanged,
          onNameChanged,
          onEmailChanged))
    }

  // ===== Lifecycle

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // On success, the returned URI is passed on as a string for the presenter to handle.
      1 -> if (resultCode == Activity.RESULT_OK) {
        val selectedImage = data!!.data!!.toString()
        intentRelay.accept(EditProfileAction.SelectedImage(selectedImage))
      }

      // On success, a fresh temporary file is created for each result and sent along with the
      // source URI in a CropImage action.
      0 -> if (resultCode == Activity.RESULT_OK) {
        val imageUri = data!!.data!!

        // Crop image
        val file = createTempPhotoFile(this)
        intentRelay.accept(
            EditProfileAction.CropImage(imageUri, file, 1))
      }

      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onBackPressed() {
    // super is not called, so pressing back alone does not finish the activity. It only emits
    // Cancel.
    intentRelay.accept(EditProfileAction.Cancel)
  }

  // ===== Menu

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(EditProfileMenuIds.editProfile, menu)
    // Returning true makes the inflated menu visible.
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar up arrow emits the same Cancel as the back button.
      android.R.id.home -> {
        intentRelay.accept(EditProfileAction.Cancel)
        true
      }
      R.id.pickImage -> {
        intentRelay.accept(EditProfileAction.PickImage)
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  // ===== Views

  private fun setupToolbar() {
    setSupportActionBar(toolbar)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setTitle(R.string.editProfileTitle)
  }

  private fun onPhotoClick(view: View) {
    intentRelay.accept(EditProfileAction.Logout)
  }

  private fun showPhoto(photoUrl: String?) {
    // Glide shows the placeholder while the image loads and again if the load fails.
    if (photoUrl != null) {
      requestManager.load(photoUrl)
          .placeholder(EditProfileStringIds.profilePlaceholder)
          .error(EditProfileStringIds.profilePlaceholder)
          .into(photoProfile)
    }
  }

  private fun showDeleteAccountDialog(username: String, anchor: View) {
    val dialogView = LayoutInflater.from(this).inflate(EditProfileLayoutIds.dialogDeleteAccount, null)
    val builder = AlertDialog.Builder(this).setView(dialogView)
    val etUserName = dialogView.findViewById<View>(R.id.deleteAccountUsername) as EditText
    etUserName.hint = getString(R.string.deleteAccountHint, username)
    // The positive button gets a null listener here and its real listener only after show(),
    // because getButton returns the button only once the dialog is showing. A listener set
    // directly on the button also stops the click from dismissing the dialog on its own.
    val dialog = builder.setMessage(getString(R.string.deleteAccountMessage, username))
        .setPositiveButton(R.string.deleteAccountConfirm, null)
        .setNegativeButton(R.string.cancel, null)
        .show()
    val doneButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
    // The button starts disabled, so it cannot be confirmed until the typed text matches.
    doneButton.isEnabled = false
    etUserName.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

      }

      override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

      }

      override fun afterTextChanged(editable: Editable) {
        // The input is trimmed before an exact, case-sensitive comparison. With username "user1",
        // typing " user1 " enables the button, while "User1" leaves it disabled.
        doneButton.isEnabled = editable.toString().trim() == username
      }
    })

    doneButton.setOnClickListener { onDeleteConfirmed(dialog, it) }
  }

  // ===== Dialogs

  private fun onDeleteConfirmed(alertDialog: AlertDialog, view: View) {
    // SaveProfile is accepted before DeleteAccount, so subscribers see the two actions in that
    // order. The dialog is dismissed only after both have been emitted.
    intentRelay.accept(EditProfileAction.SaveProfile)
    intentRelay.accept(EditProfileAction.DeleteAccount)
    alertDialog.dismiss()
  }

  // ===== Injection

  @Module class PresenterModule {

    /**
     * The factory builds the EditProfileNavigator for the activity bound through
     * Injector.Builder.setActivity.
     */
    @Provides fun createPresenter(activity: BaseActivity, factory: EditProfileNavigator.EditProfileNavigatorFactory): EditProfileNavigator {
      return factory.create(activity)
    }
  }

  @Subcomponent
  interface Injector {
    @Subcomponent.Builder interface Builder {
      @BindsInstance fun setActivity(activity: BaseActivity): Injector.Builder

      @BindsInstance fun setView(view: EditProfileView): Injector.Builder

      @BindsInstance fun setParentView(parentView: ViewGroup): Injector.Builder

      fun build(): EditProfileActivity.Injector
    }

    fun inject(activity: EditProfileActivity)
  }

  companion object
}
