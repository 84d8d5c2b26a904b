/*
 * Two compile-time int constants; javac copies them into every class that reads them.
 */
package app.resources2;

public final class ColorResIds {
  public static final int firstResId = 2131099713;

  public static final int secondResId = 2131099800;
}
