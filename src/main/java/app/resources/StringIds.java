/*
 * Twenty-three static final int string resource constants. From SUPERLINK_SHARE_TITLE to
 * wrongPasswordError the values run consecutively, one apart, and resourceId sits below that run.
 * As compile-time constants they are copied into classes that read them, so a changed value
 * reaches only classes that are recompiled.
 */
package app.resources;

public final class StringIds {
    public static final int resourceId = 2131820557;
    public static final int SUPERLINK_SHARE_TITLE = 2131821787;
    public static final int changePasswordTitle = 2131821788;
    public static final int combineTitle = 2131821789;
    /**
     * commonError, error and genericError hold three distinct values, so each can map to its own
     * message.
     */
    public static final int commonError = 2131821790;
    public static final int couponCopied = 2131821791;
    public static final int dontMatchError = 2131821792;
    public static final int error = 2131821793;
    public static final int genericError = 2131821794;
    public static final int new_tag = 2131821795;
    public static final int ok = 2131821796;
    /**
     * Each validation failure below has its own constant, so each can show a separate message.
     */
    public static final int onlyNumbersError = 2131821797;
    public static final int passwordChangeFailedMessage = 2131821798;
    public static final int passwordChangedMessage = 2131821799;
    public static final int publicationNotification = 2131821800;
    public static final int recoverPasswordSentMessage = 2131821801;
    public static final int recoverPasswordSentTitle = 2131821802;
    public static final int resetTitle = 2131821803;
    public static final int tooLongError = 2131821804;
    public static final int tooShortError = 2131821805;
    public static final int tooSimilarError = 2131821806;
    public static final int unfollowConfirmation = 2131821807;
    public static final int wrongPasswordError = 2131821808;
}
