/*
 * Two compile-time int constants, which Java inlines into the classes that read them.
 */
package app.tutorial;

public final class TutorialResIdsA {
  public static final int firstId = 2131099716;

  public static final int secondId = 2131099717;
}
