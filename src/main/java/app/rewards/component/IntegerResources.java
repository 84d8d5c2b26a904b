/*
 * Holds two fixed int constants, integerValue and sales, for code that refers to these
 * identifiers.
 */
package app.rewards.component;

public final class IntegerResources {
    public static final int integerValue = 2131689475;
    public static final int sales = 2131689476;
}
