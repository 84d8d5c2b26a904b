/*
 * Builds the edit-profile feature as an MVICore BaseFeature. InitialActionSupplier bootstraps the
 * first actions, and the wishToAction lambda maps each wish to an action. The
 * EditProfileEffectHandler actor turns actions into effects using the injected use cases and
 * scheduler. EditProfileStateReducer folds those effects into state. After each effect is reduced,
 * EditProfileActionReducer may queue a follow-up action, and EditProfileResultMapper may publish
 * news.
 */
package com.b21.feature.editprofile.presentation

import app.editprofile.EditProfileState
import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.Scheduler
import auth.logout.LogoutPresenter
import app.profile.DeleteUserUseCase
import app.user.settings.EmailUseCase
import app.user.settings.PreviousUserInfoUseCase
import app.user.ProfileUseCase

/**
 * The constructor parameters are used only to build the actor; this class adds no members of its
 * own.
 */
open class EditProfileViewModel(
    getProfileUseCase: ProfileUseCase,
    emailUseCase: EmailUseCase,
    deleteUserUseCase: DeleteUserUseCase,
    logoutUseCase: LogoutPresenter,
    previousUserInfoUseCase: PreviousUserInfoUseCase,
    main: Scheduler
) : BaseFeature<EditProfileWish, EditProfileAction, EditProfileEffect, EditProfileState, EditProfileNews>(
    initialState = EditProfileState(isLoading = true, error = false, description = "", selectedPhoto = null, username = "", fullname = "", email = ""),
    bootstrapper = InitialActionSupplier(),
    wishToAction = {
        when (it) {
            is EditProfileWish.SelectedImage -> EditProfileAction.SelectedImage(it.data)
            is EditProfileWish.UpdateDescription -> EditProfileAction.UpdateDescription(it.description)
            // Object actions are matched by equality. Actions with a payload copy their field into
            // the matching Wish.
            // The presenter sends RemoveImage for save and DiscardChanges for delete account.
            EditProfileWish.RemoveImage -> EditProfileAction.DiscardChanges
            is EditProfileWish.UpdateName -> EditProfileAction.UpdateName(it.name)
            is EditProfileWish.UpdateUsername -> EditProfileAction.UpdateUsername(it.username)
            is EditProfileWish.UpdateEmail -> EditProfileAction.UpdateEmail(it.email)
            EditProfileWish.DiscardChanges -> EditProfileAction.DeleteUser
            // Retry uses the same ReloadProfile action that the post-processor emits after
            // ShowError, so manual and automatic retries take the same path.
            EditProfileWish.Retry -> EditProfileAction.ReloadProfile
        }
    },
    actor = EditProfileEffectHandler(
        getProfileUseCase = getProfileUseCase,
        emailUseCase = emailUseCase,
        deleteUserUseCase = deleteUserUseCase,
        logoutUseCase = logoutUseCase,
        previousUserInfoUseCase = previousUserInfoUseCase,
        main = main
    ),
    reducer = EditProfileStateReducer(),
    postProcessor = EditProfileActionReducer(),
    newsPublisher = EditProfileResultMapper()
)
