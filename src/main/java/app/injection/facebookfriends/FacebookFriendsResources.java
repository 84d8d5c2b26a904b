/*
 * Three static final int resource constants, named for a layout, a title and an empty resource.
 */
package app.injection.facebookfriends;

public final class FacebookFriendsResources {
    public static final int layoutResource = 2131492900;
    public static final int titleResource = 2131493092;
    public static final int emptyResource = 2131493101;
}
