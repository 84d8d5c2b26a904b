/*
 * Holds a single int constant, colorResId, for other code to reference.
 */
package app.pushnotification;

public final class ColorResIds {
    public static final int colorResId = 2131099681;
}
