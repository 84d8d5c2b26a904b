package com.b21.feature.editprofile.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.b21.feature.editprofile.presentation.EditProfileView.EditProfileAction as EditProfileViewEvent
import com.b21.feature.editprofile.presentation.EditProfileViewModel as EditProfileFeature
import com.b21.feature.editprofile.presentation.EditProfileAction2 as EditProfileWish
import app.di.editprofile.InNavigator
import app.di.editprofile.PhotoSaver as OutPhotoNavigator
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as u_2
import io.reactivex.disposables.CompositeDisposable as b_2
import app.util.exhaustive

/**
 * Connects the view, the feature and both navigators; as a lifecycle observer, its subscriptions
 * are made in the binding override and released in onDestroy.
 */
class EditProfilePresenter(
  private val outNavigator: OutPhotoNavigator,
  private val inNavigator: InNavigator,
  private val view: EditProfileView,
  private val feature: EditProfileFeature,
  private val main: u_2
) : DefaultLifecycleObserver {

  /**
   * Every subscription from the binding override is added here, so onDestroy can handle them all
   * with one call.
   */
  private val disposables = b_2()

  // Binds the feature's state and news to the view and forwards view intents to the feature.
  override fun onCreate(owner: LifecycleOwner) {
    disposables.add(
      p_2.wrap(feature)
        .observeOn(main)
        .subscribe(view::render, { throw RuntimeException(it) }, { throw RuntimeException() })
    )

    disposables.add(
      p_2.wrap(feature.news)
        .observeOn(main)
        .subscribe(this::news, { throw RuntimeException(it) }, { throw RuntimeException() })
    )

    disposables.add(view.intents.subscribe({ event ->
      when (event) {
        is EditProfileViewEvent.Cancel -> {
          // Cancel goes straight to the outer navigator, so the feature never receives it.
          outNavigator.dismiss()
        }
        is EditProfileViewEvent.SelectedImage -> {
          feature.accept(EditProfileWish.SelectedImage(event.data))
        }
        is EditProfileViewEvent.CropImage -> {
          outNavigator.savePhoto(event.uri, event.destinationFile, event.requestCode)
        }
        is EditProfileViewEvent.PickImage -> {
          inNavigator.pickImage()
        }
        // Logout is a singleton event, so it is matched by equality without an is check.
        EditProfileViewEvent.Logout -> inNavigator.pickImage()
        is EditProfileViewEvent.UpdateDescription -> feature.accept(
          EditProfileWish.UpdateDescription(event.description)
        )
        is EditProfileViewEvent.UpdateName -> feature.accept(
          EditProfileWish.UpdateName(event.name)
        )
        is EditProfileViewEvent.UpdateUserName -> feature.accept(
          EditProfileWish.UpdateUsername(event.username)
        )
        is EditProfileViewEvent.DeleteAccount -> feature.accept(EditProfileWish.DiscardChanges)
        is EditProfileViewEvent.UpdateEmail -> feature.accept(EditProfileWish.UpdateEmail(event.email))
        is EditProfileViewEvent.SaveProfile -> feature.accept(EditProfileWish.RemoveImage)
      }.exhaustive
    }))
  }

  /**
   * The subscription holder is handled before feature.dispose(); keep this order when adding
   * teardown steps.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
    feature.dispose()
  }

  /**
   * Turns one-off feature news into view calls: UpdateData fills the form, NoUpdate closes the
   * screen.
   */
  private fun news(news: EditProfileNews) {
    when (news) {
      is EditProfileNews.UpdateData -> view.showProfile(
        news.username,
        news.fullname,
        news.email,
        news.description,
        news.selectedPhoto
      )
      EditProfileNews.NoUpdate -> view.closeScreen()
    }.exhaustive
  }
}
