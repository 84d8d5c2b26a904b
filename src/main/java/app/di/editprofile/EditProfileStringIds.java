/*
 * Holds two fixed int constants under names for the edit-profile string code.
 */
package app.di.editprofile;

public final class EditProfileStringIds {
    public final static int stringId = 2131231096;
    public static final int profilePlaceholder = 2131231286;
}
