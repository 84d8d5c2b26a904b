/*
 * Four static final int image resource constants, including active and inactive wishlist entries.
 */
package app.resources;

public final class ImageIds {
    public static final int firstResourceId = 2131231284;
    public static final int secondResourceId = 2131231285;
    public static final int wishlist_active = 2131231289;
    public static final int wishlist_inactive = 2131231290;
}
