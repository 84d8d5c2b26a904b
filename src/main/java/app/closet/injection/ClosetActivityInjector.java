/*
 * Static setters that assign a KeyboardController and a ClosetCreatePresenter into fields of a
 * ClosetActivity. injectRouter sets the keyboard helper. Neither checks for null.
 */
package app.closet.injection;

import com.zenrizo.clean.presentation.closet.ClosetActivity;
import com.zenrizo.clean.presentation.closet.ClosetCreatePresenter;

import app.core.KeyboardController;

public final class ClosetActivityInjector {
    public static void injectRouter(ClosetActivity target, KeyboardController keyboardHelper) {
        target.keyboardHelper = keyboardHelper;
    }

    public static void injectCreatePresenter(ClosetActivity target, ClosetCreatePresenter presenter) {
        target.presenter = presenter;
    }
}
