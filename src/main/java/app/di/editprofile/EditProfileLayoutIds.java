/*
 * Holds fixed int constants under readable names for use by the edit-profile code.
 */
package app.di.editprofile;

public final class EditProfileLayoutIds {
    public final static int layoutId = 2131492898;
    public final static int secondLayoutId = 2131492978;
    public static final int activityEditProfile = 2131493250;
    public static final int dialogDeleteAccount = 2131493251;
}
