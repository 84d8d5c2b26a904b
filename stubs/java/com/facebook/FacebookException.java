// Stand-in for the Facebook SDK (com.facebook), whose sign-in can't be completed here: the error a
// Facebook call reports.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
