/*
 * Holds a single int constant, stringResId, for other code to reference.
 */
package app.res;

public final class StringResIds {
    public static final int stringResId = 2131886318;
}
