/*
 * Presenter contract for a view type V, adding two operations: loading Instagram info and signing
 * in with a URL.
 */
package app.login.auth;

import app.base2.BaseView;
import app.base2.Presenter;

public interface ExternAuthContract<V extends BaseView> extends Presenter<V> {
    void loadInstagramInfo();

    void signIn(String url);
}
