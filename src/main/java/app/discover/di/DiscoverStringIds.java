/*
 * Keeps four int string resource ids for the discover title, subtitle, empty message and error
 * message.
 */
package app.discover.di;

public final class DiscoverStringIds {
  public static final int discoverTitle = 2131820553;

  public static final int discoverSubtitle = 2131820559;

  public static final int discoverEmptyMessage = 2131821784;

  public static final int discoverErrorMessage = 2131821786;
}
