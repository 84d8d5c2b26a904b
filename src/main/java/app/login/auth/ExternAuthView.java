/*
 * View callbacks through which a presenter reports link and sign-in results, loading state, and
 * two strings to display.
 */
package app.login.auth;

import app.base2.BaseView;

public interface ExternAuthView extends BaseView {
    void showLinkSuccess();

    void showConfirmation();

    void showNotLinked();

    void showSuccess();

    void showError();

    void hideLoading();

    @Override
    void hideProgress();

    void showUsername(String username);

    void showUserId(String userId);
}
