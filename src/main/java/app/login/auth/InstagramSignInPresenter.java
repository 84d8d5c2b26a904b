/*
 * Signs the user in with Instagram through LoginWithInstagram and reports the outcome to an
 * ExternAuthView. loadInstagramInfo shows the login URL and login redirect URL from
 * SystemRepository's InstagramInfo. signIn subscribes to the login call, observes on the injected
 * scheduler and feeds each Result to SignInCallback, keeping the subscription in a
 * CompositeDisposable that destroy disposes. SignInCallback folds the Result into either a success
 * handler, which shows confirmation and queues push token registration, or an error handler, which
 * separates the not-linked case from other errors.
 */
package app.login.auth;

import auth.Auth;
import app.auth.LoginWithInstagram;
import app.base2.BasePresenter;
import app.system.InstagramInfo;
import app.system.SystemRepository;

import com.zenrizo.clean.domain.auth.SignInException;
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper;

import io.reactivex.Scheduler;
import result.Result;
import io.reactivex.disposables.CompositeDisposable;

public class InstagramSignInPresenter extends BasePresenter<ExternAuthView> implements ExternAuthContract<ExternAuthView> {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SystemRepository instagramInfoProvider;
    private final LoginWithInstagram signInRepository;
    private final RegisterPushTokenHelper pushController;
    private final Scheduler scheduler;

    public InstagramSignInPresenter(SystemRepository instagramInfoProvider,
                                    LoginWithInstagram signInRepository,
                                    RegisterPushTokenHelper pushController,
                                    Scheduler scheduler) {
        this.instagramInfoProvider = instagramInfoProvider;
        this.signInRepository = signInRepository;
        this.pushController = pushController;
        this.scheduler = scheduler;
    }

    @Override
    public void loadInstagramInfo() {
        InstagramInfo instagramInfo = instagramInfoProvider.getInstagramInfo();
        view.showUsername(instagramInfo.getLoginUrl());
        view.showUserId(instagramInfo.getLoginRedirectUrl());
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void signIn(String url) {
        // SignInCallback overrides only onNext, so a stream error, as opposed to a left Result, is
        // handled by PresenterCallback's own onError.
        disposables.add(signInRepository.loginWithInstagram(url)
                .toFlowable()
                .observeOn(scheduler)
                .subscribeWith(new SignInCallback()));
        view.hideLoading();
    }

    public class SignInCallback extends BasePresenter<ExternAuthView>.PresenterCallback<Result<SignInException, Auth>> {

        @Override
        public void onNext(final Result<SignInException, Auth> result) {
            view.hideProgress();
            // A left value, a SignInException, goes to handleSignInError. A right value, an Auth,
            // goes to handleSignInSuccess. Progress is hidden before either runs.
            result.fold(this::handleSignInError, this::handleSignInSuccess);
        }

        /**
         * Returns null only because fold expects handlers that return a value.
         */
        private Object handleSignInSuccess(Auth i) {
            view.showConfirmation();
            pushController.enqueueTokenRegistration(null);
            return null;
        }

        private Object handleSignInError(SignInException e) {
            // Only the InstagramNotLinked subtype gets its own view call. Every other
            // SignInException, including any other subtype, ends in showError.
            if (e instanceof SignInException.InstagramNotLinked) {
                view.showNotLinked();
            } else {
                view.showError();
            }
            return null;
        }

    }
}
