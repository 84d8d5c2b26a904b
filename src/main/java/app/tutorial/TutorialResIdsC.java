/*
 * One compile-time int constant, which Java inlines into the classes that read it.
 */
package app.tutorial;

public final class TutorialResIdsC {
  public static final int firstId = 2131493249;
}
