/*
 * Holds three compile-time integer constants named as highlights layout ids.
 */
package app.highlights3;

public final class HighlightsLayoutIds {
    public static final int layout1 = 2131492941;
    public static final int layout2 = 2131492994;
    public static final int brandItem = 2131493253;
}
