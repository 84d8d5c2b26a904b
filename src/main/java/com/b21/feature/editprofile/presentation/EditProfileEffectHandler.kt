/*
 * Turns each EditProfileAction into a stream of EditProfileEffect values. Field edits and an image
 * choice each become one matching effect. Loading and reloading share one combined stream of
 * profile and email. Deletion chains the delete and logout calls. Discarding changes clears saved
 * previous user info and emits nothing. Every branch is built as a Flowable, then converted to an
 * Observable and delivered on the injected main scheduler.
 */
package com.b21.feature.editprofile.presentation

import app.profile.DeleteUserUseCase
import com.zenrizo.clean.domain.user.ProfileException
import app.editprofile.EditProfileState
import auth.logout.LogoutPresenter
import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.profiles.Profile
import app.user.settings.EmailUseCase
import app.user.settings.PreviousUserInfoUseCase
import app.user.ProfileUseCase

class EditProfileEffectHandler(
    private val getProfileUseCase: ProfileUseCase,
    private val emailUseCase: EmailUseCase,
    private val deleteUserUseCase: DeleteUserUseCase,
    private val logoutUseCase: LogoutPresenter,
    private val previousUserInfoUseCase: PreviousUserInfoUseCase,
    private val main: Scheduler
) : (EditProfileState, EditProfileAction) -> Observable<out EditProfileEffect> {

    /**
     * Emits only after both the profile stream and the email stream have produced a value, then
     * again whenever either changes. LoadProfile needs a successful profile and a non-null email
     * payload; a failed profile or a missing email yields ShowLoading instead.
     */
    private fun loadProfile(): Flowable<out EditProfileEffect> {
        // The profile source is converted with BackpressureStrategy.LATEST, so when downstream
        // lags only the newest profile result is kept.
        return Flowable.combineLatest(
            getProfileUseCase.getProfile("self").toFlowable(io.reactivex.BackpressureStrategy.LATEST),
            emailUseCase.observeEmail(),
            { profileResponse: result.Result<ProfileException, Profile>, emailResponse: Response<String, Boolean> ->
                when (profileResponse) {
                    is result.Result.Right -> {
                        val profile = profileResponse.value
                        val email = emailResponse.payload
                        if (email != null) {
                            val user = profile.user
                            // The picture URL is null when the user has no picture or
                            // findClosest(100) returns null.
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
    private fun deleteUser(): Flowable<EditProfileEffect> {
        return deleteUserUseCase.execute()
            .toFlowable()
            .flatMap {
                when (it) {
                    is result.Result.Right -> {
                        // toSingleDefault emits CloseScreen only once logout completes; a logout
                        // error propagates down the stream rather than becoming ShowError.
                        logoutUseCase.logout().toSingleDefault<EditProfileEffect>(EditProfileEffect.CloseScreen).toFlowable()
                    }
                    is result.Result.Left -> {
                        Flowable.just(EditProfileEffect.ShowError)
                    }
                }
            }
    }

    private fun selectImage(image: String): Flowable<out EditProfileEffect> {
        return (Flowable.just(EditProfileEffect.SelectedImage(image)))
    }

    private fun clearPreviousUser(): Flowable<EditProfileEffect> {
        // Clearing happens as soon as invoke handles DiscardChanges, not when the returned stream
        // is subscribed; the empty Flowable then completes without emitting any effect.
        previousUserInfoUseCase.clearPreviousUserInfo()
        return Flowable.empty()
    }

    /**
     * Converting after the when lets every branch stay a Flowable, and observeOn(main) delivers
     * all effects on the main scheduler.
     */
    override fun invoke(
        state: EditProfileState,
        action: EditProfileAction
    ): Observable<out EditProfileEffect> = when (action) {
        EditProfileAction.LoadUserProfileInfo -> loadProfile()
        is EditProfileAction.SelectedImage -> selectImage(action.selectedPhoto)
        is EditProfileAction.UpdateDescription -> Flowable.just(
            EditProfileEffect.UpdateDescription(
                action.description
            )
        )
        EditProfileAction.ReloadProfile -> loadProfile()
        is EditProfileAction.UpdateName -> Flowable.just(EditProfileEffect.UpdateName(action.name))
        is EditProfileAction.UpdateUsername -> Flowable.just(
            EditProfileEffect.UpdateUsername(
                action.username
            )
        )
        is EditProfileAction.UpdateEmail -> Flowable.just(
            EditProfileEffect.UpdateEmail(
                action.email
            )
        )
        EditProfileAction.DeleteUser -> deleteUser()
        EditProfileAction.DiscardChanges -> clearPreviousUser()
    }.toObservable().observeOn(main)
}
