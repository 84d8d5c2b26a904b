/*
 * Holds one fixed int constant, dimenValue, for code that refers to this identifier.
 */
package app.rewards.component;

public final class DimenResources {
    public static final int dimenValue = 2131558404;
}
