/*
 * Nine static final int layout resource constants. Every value but resourceId runs consecutively,
 * one apart, from combineGrid to title. Because the fields are compile-time constants, code that
 * reads them holds copies of the values.
 */
package app.resources;

public final class LayoutIds {
    public static final int resourceId = 2131493167;
    public static final int combineGrid = 2131493254;
    public static final int editProfileDialog = 2131493255;
    public static final int explore_product_card = 2131493256;
    public static final int feedView = 2131493257;
    public static final int footer = 2131493258;
    public static final int fragmentChangePassword = 2131493259;
    public static final int product = 2131493260;
    public static final int title = 2131493261;
}
