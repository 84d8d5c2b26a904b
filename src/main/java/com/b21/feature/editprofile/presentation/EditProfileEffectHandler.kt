package com.b21.feature.editprofile.presentation

import app.profile.DeleteUserUseCase
import com.zenrizo.clean.domain.user.ProfileException
import app.editprofile.EditProfileState
import auth.logout.LogoutPresenter
import app.model.Response
import io.reactivex.Flowable as h_2
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as u_2
import app.profiles.Profile
import app.user.settings.EmailUseCase
import app.user.settings.PreviousUserInfoUseCase
import app.user.ProfileUseCase

/**
 * Maps each action to a stream of effects; no branch reads the state argument.
 */
class EditProfileEffectHandler(
    private val getProfileUseCase: ProfileUseCase,
    private val emailUseCase: EmailUseCase,
    private val deleteUserUseCase: DeleteUserUseCase,
    private val logoutUseCase: LogoutPresenter,
    private val previousUserInfoUseCase: PreviousUserInfoUseCase,
    private val main: u_2
) : (EditProfileState, EditProfileAction) -> p_2<out EditProfileEffect> {

    /**
     * Pairs the own profile ("self") with the email; a profile failure or a null email both
     * produce ShowLoading rather than an error effect.
     */
    private fun loadProfile(): h_2<out EditProfileEffect> {
        return h_2.combineLatest(
            getProfileUseCase.getProfile("self").toFlowable(io.reactivex.BackpressureStrategy.LATEST),
            emailUseCase.observeEmail(),
            { profileResponse: result.Result<ProfileException, Profile>, emailResponse: Response<String, Boolean> ->
                when (profileResponse) {
                    is result.Result.Right -> {
                        val profile = profileResponse.value
                        val email = emailResponse.payload
                        if (email != null) {
                            val user = profile.user
                            // The photo URL is the image closest to size 100, or null when the
                            // user has no image.
                            EditProfileEffect.LoadProfile(
                                user.username,
                                user.name,
                                email,
                                profile.description,
                                user.picture?.findClosest(100)?.url
                            )
                        } else {
                            EditProfileEffect.ShowLoading
                        }
                    }

                    is result.Result.Left -> EditProfileEffect.ShowLoading
                }
            }
        )
    }

    /**
     * On success, the logout call is chained and then closes the screen; on failure, ShowError
     * is emitted instead.
     */
    private fun deleteUser(): h_2<EditProfileEffect> {
        return deleteUserUseCase.execute()
            .toFlowable()
            .flatMap {
                when (it) {
                    is result.Result.Right -> {
                        logoutUseCase.logout().toSingleDefault<EditProfileEffect>(EditProfileEffect.CloseScreen).toFlowable()
                    }
                    is result.Result.Left -> {
                        h_2.just(EditProfileEffect.ShowError)
                    }
                }
            }
    }

    private fun selectImage(image: String): h_2<out EditProfileEffect> {
        return (h_2.just(EditProfileEffect.SelectedImage(image)))
    }

    /**
     * The clear runs as soon as invoke handles DiscardChanges, whether or not the returned value
     * is ever subscribed.
     */
    private fun clearPreviousUser(): h_2<EditProfileEffect> {
        previousUserInfoUseCase.clearPreviousUserInfo()
        return h_2.empty()
    }

    /**
     * Every branch depends only on the action; the edit actions simply echo their value back as
     * the matching effect.
     */
    override fun invoke(
        state: EditProfileState,
        action: EditProfileAction
    ): p_2<out EditProfileEffect> = when (action) {
        EditProfileAction.LoadUserProfileInfo -> loadProfile()
        is EditProfileAction.SelectedImage -> selectImage(action.selectedPhoto)
        is EditProfileAction.UpdateDescription -> h_2.just(
            EditProfileEffect.UpdateDescription(
                action.description
            )
        )
        EditProfileAction.ReloadProfile -> loadProfile()
        is EditProfileAction.UpdateName -> h_2.just(EditProfileEffect.UpdateName(action.name))
        is EditProfileAction.UpdateUsername -> h_2.just(
            EditProfileEffect.UpdateUsername(
                action.username
            )
        )
        is EditProfileAction.UpdateEmail -> h_2.just(
            EditProfileEffect.UpdateEmail(
                action.email
            )
        )
        EditProfileAction.DeleteUser -> deleteUser()
        EditProfileAction.DiscardChanges -> clearPreviousUser()
    }.toObservable().observeOn(main)
}
