/*
 * Connects the edit-profile view to its feature for the lifetime of a lifecycle owner. In onCreate
 * it renders the feature's states and handles its news on the main scheduler. It also turns each
 * view intent into either a navigator call or a wish sent to the feature. All three subscriptions
 * share one CompositeDisposable, which onDestroy disposes together with the feature.
 */
package com.b21.feature.editprofile.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.b21.feature.editprofile.presentation.EditProfileView.EditProfileAction
import com.b21.feature.editprofile.presentation.EditProfileViewModel
import com.b21.feature.editprofile.presentation.EditProfileWish
import app.di.editprofile.InNavigator
import app.di.editprofile.EditProfileNavigator
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive

class EditProfilePresenter(
  private val outNavigator: EditProfileNavigator,
  private val inNavigator: InNavigator,
  private val view: EditProfileView,
  private val feature: EditProfileViewModel,
  private val main: Scheduler
) : DefaultLifecycleObserver {

  /**
   * Collects every subscription made in onCreate so onDestroy can cancel them in one call; once
   * disposed, it immediately disposes anything added later.
   */
  private val disposables = CompositeDisposable()

  // Binds the feature's state and news to the view and forwards view intents to the feature.
  override fun onCreate(owner: LifecycleOwner) {
    // Both an error and a completion of the state stream are rethrown as RuntimeException, so any
    // termination of the stream surfaces as an exception.
    disposables.add(
      Observable.wrap(feature)
        .observeOn(main)
        .subscribe(view::render, { throw RuntimeException(it) }, { throw RuntimeException() })
    )

    disposables.add(
      Observable.wrap(feature.news)
        .observeOn(main)
        .subscribe(this::news, { throw RuntimeException(it) }, { throw RuntimeException() })
    )

    disposables.add(view.intents.subscribe({ event ->
      when (event) {
        is EditProfileAction.Cancel -> {
          // Cancel and the pick and crop intents go only to navigators and never reach the
          // feature.
          outNavigator.dismiss()
        }
        is EditProfileAction.SelectedImage -> {
          feature.accept(EditProfileWish.SelectedImage(event.data))
        }
        is EditProfileAction.CropImage -> {
          outNavigator.savePhoto(event.uri, event.destinationFile, event.requestCode)
        }
        is EditProfileAction.PickImage -> {
          inNavigator.pickImage()
        }
        EditProfileAction.Logout -> inNavigator.pickImage()
        is EditProfileAction.UpdateDescription -> feature.accept(
          EditProfileWish.UpdateDescription(event.description)
        )
        is EditProfileAction.UpdateName -> feature.accept(
          EditProfileWish.UpdateName(event.name)
        )
        is EditProfileAction.UpdateUserName -> feature.accept(
          EditProfileWish.UpdateUsername(event.username)
        )
        is EditProfileAction.DeleteAccount -> feature.accept(EditProfileWish.DiscardChanges)
        is EditProfileAction.Retry -> feature.accept(EditProfileWish.Retry)
        is EditProfileAction.UpdateEmail -> feature.accept(EditProfileWish.UpdateEmail(event.email))
        is EditProfileAction.SaveProfile -> feature.accept(EditProfileWish.RemoveImage)
      }.exhaustive
    }))
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Subscriptions are disposed before the feature, so no further state or news reaches the view
    // while the feature shuts down.
    disposables.dispose()
    feature.dispose()
  }

  /**
   * UpdateData pushes all five profile fields to the view in one call; NoUpdate closes the screen.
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
