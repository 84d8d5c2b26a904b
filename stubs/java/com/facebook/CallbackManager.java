// Stand-in for the Facebook SDK (com.facebook), whose sign-in can't be completed here: routes the
// activity results of Facebook screens to the login callbacks. This stand-in starts no Facebook
// screen, so no activity result is one of theirs.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** True when the result belongs to a Facebook screen and was handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
