package app.base2;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Holds the attached view. Java subclasses read it as {@code view}, Kotlin ones as
 * {@code presenterView}.
 */
public abstract class BasePresenter<V extends BaseView> implements Presenter<V> {
    protected V view;

    public V getPresenterView() {
        return view;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Loads what the screen shows first.
     */
    @Override
    public void start() {
        loadTrendingUsers();
    }

    protected void loadTrendingUsers() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * A result stream whose failure is logged and shown on the view.
     */
    public abstract class PresenterCallback<T> extends DisposableSubscriber<T> {
        @Override
        public void onError(Throwable e) {
            view.logError(e);
            view.hideProgress();
            view.showError();
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * A result stream whose failure is only logged.
     */
    public abstract class PresenterObserver<T> extends DisposableSubscriber<T> {
        @Override
        public void onError(Throwable e) {
            view.logError(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
