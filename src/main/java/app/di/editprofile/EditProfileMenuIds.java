/*
 * Holds two fixed int constants under names for the edit-profile menu code.
 */
package app.di.editprofile;

public final class EditProfileMenuIds {
    public final static int menuId = 2131558402;
    public static final int editProfile = 2131558405;
}
