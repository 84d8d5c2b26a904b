/*
 * Four integer resource identifier constants; as static final ints they are inlined into every
 * class that reads them.
 */
package app.publish.di;

public final class PublishResourceIds {
  public static final int toolbarHeightRes = 2131230860;

  public static final int cropBorderRes = 2131231226;

  public static final int cropHandleRes = 2131231227;

  public static final int cropOverlayRes = 2131231228;
}
