package com.b21.feature.editprofile.presentation

import app.editprofile.EditProfileState
import feature.BaseFeature
import io.reactivex.Scheduler
import auth.logout.LogoutPresenter
import app.profile.DeleteUserUseCase
import app.user.settings.EmailUseCase
import app.user.settings.PreviousUserInfoUseCase
import app.user.ProfileUseCase

/**
 * Wires the edit-profile pieces into BaseFeature. Actions become Wishes through intentMapper, and
 * the effect handler turns Wishes into effects. The reducers and mapper then derive state,
 * follow-up Wishes and news from those effects.
 */
open class EditProfileViewModel(
    getProfileUseCase: ProfileUseCase,
    emailUseCase: EmailUseCase,
    deleteUserUseCase: DeleteUserUseCase,
    logoutUseCase: LogoutPresenter,
    previousUserInfoUseCase: PreviousUserInfoUseCase,
    main: Scheduler
) : BaseFeature<EditProfileAction, EditProfileAction.Wish, EditProfileEffect, EditProfileState, EditProfileNews>(
    initialState = EditProfileState(isLoading = true, error = false, description = "", selectedPhoto = null, username = "", fullname = "", email = ""),
    initialActionSource = InitialActionSupplier(),
    intentMapper = {
        when (it) {
            is EditProfileAction.SelectedImage -> EditProfileAction.Wish.SelectImageAction(it.data)
            is EditProfileAction.UpdateDescription -> EditProfileAction.Wish.UpdateDescriptionAction(it.description)
            // Object actions are matched by equality. Actions with a payload copy their field into
            // the matching Wish.
            EditProfileAction.Cancel -> EditProfileAction.Wish.DiscardChanges
            is EditProfileAction.UpdateName -> EditProfileAction.Wish.UpdateNameAction(it.name)
            is EditProfileAction.UpdateUserName -> EditProfileAction.Wish.UpdateUsernameAction(it.username)
            is EditProfileAction.UpdateEmail -> EditProfileAction.Wish.UpdateEmailAction(it.email)
            EditProfileAction.DeleteAccount -> EditProfileAction.Wish.DeleteUser
        }
    },
    effectHandler = EditProfileEffectHandler(
        getProfileUseCase = getProfileUseCase,
        emailUseCase = emailUseCase,
        deleteUserUseCase = deleteUserUseCase,
        logoutUseCase = logoutUseCase,
        previousUserInfoUseCase = previousUserInfoUseCase,
        main = main
    ),
    stateReducer = EditProfileStateReducer(),
    actionReducer = EditProfileActionReducer(),
    resultMapper = EditProfileResultMapper()
)
