/*
 * Holds a single int constant, drawableResId, for other code to reference.
 */
package app.pushnotification;

public final class DrawableResIds {
    public static final int drawableResId = 2131231083;
}
