/*
 * Holds one fixed int constant, columnCount, for code that refers to this identifier.
 */
package app.rewards.component;

public final class ColumnCountResources {
    public static final int columnCount = 2131165646;
}
