package app.base2;

/**
 * What every presenter-driven screen shows. The calls only some screens answer have empty
 * defaults.
 */
public interface BaseView {
    void showError();

    void logError(Throwable e);

    default void onFollowDone() {
    }

    default void showErrorDialog() {
    }

    default void hideProgress() {
    }
}
