// Stand-in for the Facebook SDK (com.facebook), whose sign-in can't be completed here: receives the
// outcome of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
