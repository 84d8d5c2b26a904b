/*
 * Keeps two int resource id constants for the discover top and bottom insets.
 */
package app.discover.di;

public final class DiscoverDimenIds {
  public static final int discoverTopInset = 2131099713;

  public static final int discoverBottomInset = 2131099798;
}
