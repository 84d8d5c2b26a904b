/*
 * Four compile-time int constants; code compiled against them keeps copies, so changing a value
 * means recompiling that code.
 */
package app.resources2;

public final class StringResIds {
  public static final int firstResId = 2131820604;

  public static final int secondResId = 2131820781;

  public static final int thirdResId = 2131821486;

  public static final int fourthResId = 2131821710;
}
