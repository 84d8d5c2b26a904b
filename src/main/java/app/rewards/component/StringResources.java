/*
 * Holds two fixed int constants, stringValue and theme, for code that refers to these identifiers.
 */
package app.rewards.component;

public final class StringResources {
    public static final int stringValue = 2131886409;
    public static final int theme = 2131886410;
}
