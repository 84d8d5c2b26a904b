/*
 * Drives the change-password screen by merging whether the user has a usable password with the
 * account email into one state, validating the three submitted fields and running the change or
 * recover-password requests. Each stream subscribes on the computation scheduler, delivers on the
 * main scheduler and is held in one CompositeDisposable that stop clears. The state stream sets
 * usablePassword, which later decides whether validation demands the current password; until a
 * state arrives the flag stays false and the current password is optional.
 */
package app.changepassword

import password.PasswordError
import auth.RecoverPasswordRequest
import app.auth.ChangePassword
import app.auth.RecoverPassword
import api.ApiResult
import result.Result
import app.model.Response
import app.user.settings.EmailUseCase
import app.user.settings.UserRepository
import com.zenrizo.clean.domain.auth.RecoverPasswordException
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.observers.DisposableSingleObserver

open class ChangePasswordPresenter(
    private val view: ChangePasswordView,
    private val getSelfUseCase: UserRepository,
    private val changePasswordUseCase: ChangePassword,
    private val forgotPasswordUseCase: RecoverPassword,
    private val emailUseCase: EmailUseCase,
    private val main: Scheduler,
    private val computation: Scheduler
) {

    /**
     * clear in stop disposes every subscription but keeps the container usable for the next load.
     */
    private val disposables = CompositeDisposable()
    /**
     * Written only by GetSelfSubscriber.
     */
    private var usablePassword = false

    /**
     * combineLatest emits once both sources have emitted, then again whenever either emits. A
     * failed response on either side yields ERROR; otherwise a missing email outranks the password
     * flag, so two successful responses with a null email give NO_EMAIL even if the payload says
     * the password is usable.
     */
    private fun buildState() =
        Flowable.combineLatest(
            getSelfUseCase.hasUsablePassword(),
            emailUseCase.observeEmail(),
            { usablePasswordResponse, emailResponse ->
                when {
                    usablePasswordResponse.responseState == true &&
                            emailResponse.responseState == true -> when {
                        emailResponse.payload.isNullOrEmpty() -> PasswordState.NO_EMAIL
                        usablePasswordResponse.payload == true -> PasswordState.USABLE_PASSWORD
                        else -> PasswordState.NO_USABLE_PASSWORD
                    }
                    else -> PasswordState.ERROR
                }
            }
        )

    /**
     * The current password counts as present when the user has no usable password. A mismatch is
     * checked only when all three are present; otherwise showFieldErrors gets the negated presence
     * flags and the result is false. Example: usablePassword false, current null, new and confirm
     * equal gives true.
     */
    private fun validateInput(currentPassword: String?, newPassword: String?, confirmNewPassword: String?) =
        (!usablePassword || currentPassword != null)
            .let { passwordPresent ->
                val newPasswordPresent = newPassword != null
                val confirmNewPasswordPresent = confirmNewPassword != null
                if (passwordPresent && newPasswordPresent && confirmNewPasswordPresent) {
                    (newPassword == confirmNewPassword)
                        .also { success -> if (!success) view.showMismatchError() }
                } else {
                    view.showFieldErrors(!passwordPresent, !newPasswordPresent, !confirmNewPasswordPresent)
                    false
                }
            }

    open fun load() {
        disposables.add(
            buildState()
                .subscribeOn(computation)
                .observeOn(main)
                .subscribeWith(GetSelfSubscriber()))
    }

    open fun stop() = disposables.clear()

    open fun changePassword(currentPassword: String?, newPassword: String?, newConfirmPassword: String?) {
        if (validateInput(currentPassword, newPassword, newConfirmPassword)) {
            view.showProgress()
            // newPassword!! relies on validateInput returning true only when newPassword is
            // non-null; currentPassword may still be null when the user has no usable password.
            disposables.add(changePasswordUseCase.changePassword(currentPassword, newPassword!!)
                .subscribeOn(computation)
                .observeOn(main)
                .subscribeWith(ChangePasswordSubscriber()))
        }
    }

    open fun recoverPassword() {
        view.showProgress()
        disposables.add(
            forgotPasswordUseCase.recoverPassword(RecoverPasswordRequest())
                .subscribeOn(computation)
                .observeOn(main)
                .subscribeWith(RecoverPasswordSubscriber()))
    }

    inner class ChangePasswordSubscriber : DisposableSingleObserver<ApiResult<Void, PasswordError>>() {

        /**
         * Error flags are tested in this order and the first true one wins; a failed result with
         * no error object falls back to the generic dialog.
         */
        override fun onSuccess(result: ApiResult<Void, PasswordError>) {
            view.hideProgress()
            if (result.isSuccess) view.showPasswordChangeResult(true)
            else result.error
                ?.let { error ->
                    when {
                        error.isWrongPassword -> view.showWrongPasswordError()
                        error.isTooShort -> view.showTooShortError()
                        error.isTooLong -> view.showTooLongError()
                        error.isOnlyNumbers -> view.showOnlyNumbersError()
                        error.isTooSimilar -> view.showTooSimilarError()
                        error.isCommon -> view.showCommonError()
                        else -> view.showGenericError()
                    }
                } ?: view.showGenericError()
        }

        /**
         * Stream failures are rethrown wrapped instead of shown; only failed results delivered
         * through onSuccess reach the view.
         */
        override fun onError(e: Throwable) =
            throw RuntimeException("Unknown ChangePasswordSubscriber error", e)
    }

    inner class RecoverPasswordSubscriber : DisposableSingleObserver<Result<RecoverPasswordException, Unit>>() {

        override fun onSuccess(result: Result<RecoverPasswordException, Unit>) {
            view.hideProgress()
            if (result.isSuccess) view.showRecoverPasswordSent()
            else view.showGenericError()
        }

        override fun onError(e: Throwable) =
            throw RuntimeException("Unknown RecoverPasswordSubscriber error", e)
    }

    inner class GetSelfSubscriber : DisposableSubscriber<PasswordState>() {

        /**
         * Runs for every recomputed state, so the view can be updated repeatedly while the
         * subscription is held.
         */
        override fun onNext(result: PasswordState) {
            when (result) {
                // NO_EMAIL opens the dialog without calling showContent.
                PasswordState.NO_EMAIL -> view.showNoEmailDialog()
                PasswordState.USABLE_PASSWORD -> {
                    usablePassword = true
                    view.showContent(usablePassword)
                    view.hideProgress()
                }
                PasswordState.NO_USABLE_PASSWORD -> {
                    usablePassword = false
                    view.showContent(usablePassword)
                    view.hideProgress()
                }
                PasswordState.ERROR -> {
                    view.hideProgress()
                    view.showGenericError()
                }
            }
        }

        override fun onError(e: Throwable) =
            throw RuntimeException("Unknown GetSelfSubscriber error", e)

        override fun onComplete() = Unit
    }

    enum class PasswordState {
        NO_EMAIL,
        USABLE_PASSWORD,
        NO_USABLE_PASSWORD,
        ERROR
    }
}
