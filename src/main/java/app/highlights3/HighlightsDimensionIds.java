/*
 * Holds four compile-time integer constants: two dimension ids, plus ids for the selected and
 * unselected backgrounds.
 */
package app.highlights3;

public final class HighlightsDimensionIds {
    public static final int dimension1 = 2131230850;
    public static final int dimension2 = 2131230851;
    public static final int selectedBackground = 2131231287;
    public static final int unselectedBackground = 2131231288;
}
