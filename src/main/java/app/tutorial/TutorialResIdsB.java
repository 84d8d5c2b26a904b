/*
 * Two compile-time int constants, which Java inlines into the classes that read them.
 */
package app.tutorial;

public final class TutorialResIdsB {
  public static final int firstId = 2131296980;

  public static final int secondId = 2131297528;
}
