/*
 * Links an external account through LinkExternalAccount and reports the outcome to an
 * ExternAuthView. loadInstagramInfo reads InstagramInfo from SystemRepository and passes its link
 * URL and link redirect URL to the view. signIn subscribes to the link call and delivers results
 * on the injected scheduler to LinkObserver. The subscription is kept in a CompositeDisposable
 * that destroy disposes.
 */
package app.login.auth;

import app.auth.LinkExternalAccount;
import app.base2.BasePresenter;
import app.system.InstagramInfo;
import app.system.SystemRepository;

import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper;

import io.reactivex.Scheduler;
import result.Result;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.DisposableSubscriber;
import kotlin.Unit;

public class InstagramLinkPresenter extends BasePresenter<ExternAuthView> implements ExternAuthContract<ExternAuthView> {
    /**
     * Holds every subscription that signIn starts. After destroy has disposed it, anything added
     * later is disposed at once, so a late sign-in never reaches the view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SystemRepository instagramInfoProvider;
    private final LinkExternalAccount signInGateway;
    private final RegisterPushTokenHelper pushController;
    private final Scheduler scheduler;

    public InstagramLinkPresenter(SystemRepository instagramInfoProvider,
                                  LinkExternalAccount signInGateway,
                                  RegisterPushTokenHelper pushController,
                                  Scheduler scheduler) {
        this.instagramInfoProvider = instagramInfoProvider;
        this.signInGateway = signInGateway;
        this.pushController = pushController;
        this.scheduler = scheduler;
    }

    @Override
    public void loadInstagramInfo() {
        InstagramInfo instagramInfo = instagramInfoProvider.getInstagramInfo();
        // The link-flow values go to the view here, whereas InstagramSignInPresenter passes the
        // login URL and login redirect URL to the same two methods.
        view.showUsername(instagramInfo.getLinkUrl());
        view.showUserId(instagramInfo.getLinkRedirectUrl());
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void signIn(String url) {
        disposables.add(signInGateway.linkExternalAccount(url)
                .toFlowable()
                .observeOn(scheduler)
                .subscribeWith(new LinkObserver()));
        // Runs as soon as the subscription is set up, not when the result arrives. LinkObserver
        // hides progress separately in onNext and onError.
        view.hideLoading();
    }

    /**
     * A failure can arrive two ways: as a stream error in onError, or as a result whose isRight()
     * is false. Both paths end in showError.
     */
    public class LinkObserver extends DisposableSubscriber<Result<Throwable, Unit>> {

        /**
         * Nothing to do on completion, because onNext has already updated the view for each
         * result.
         */
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            // The error is logged first, then progress is hidden and the error is shown. Under
            // Reactive Streams rules no onNext follows an onError.
            view.logError(e);
            view.hideProgress();
            view.showError();
        }

        @Override
        public void onNext(Result<Throwable, Unit> result) {
            view.hideProgress();
            if (result.isRight()) {
                view.showSuccess();
                view.showLinkSuccess();
                // Reached only for a right result, so token registration is queued only after a
                // successful link.
                pushController.enqueueTokenRegistration(null);
            } else {
                view.showError();
            }
        }
    }
}
