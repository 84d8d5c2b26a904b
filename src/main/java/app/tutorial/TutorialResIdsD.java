/*
 * Four compile-time int constants; Java inlines their values into each class that reads them, so
 * those classes must be recompiled after a change.
 */
package app.tutorial;

public final class TutorialResIdsD {
  public static final int firstId = 2131820989;

  public static final int secondId = 2131820990;

  public static final int thirdId = 2131821622;

  public static final int fourthId = 2131821623;
}
