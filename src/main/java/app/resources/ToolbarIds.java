/*
 * Two static final int resource constants; loading_placeholder is one more than
 * ImageIds.wishlist_inactive.
 */
package app.resources;

public final class ToolbarIds {
    public static final int resourceId = 2131099795;
    public static final int loading_placeholder = 2131231291;
}
