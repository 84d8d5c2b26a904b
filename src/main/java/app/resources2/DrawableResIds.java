/*
 * One compile-time int constant, which javac inlines into the code that reads it.
 */
package app.resources2;

public final class DrawableResIds {
  public static final int resId = 2131886088;
}
