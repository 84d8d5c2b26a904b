/*
 * Keeps one int resource id constant, discoverSpacing, for discover code to reference.
 */
package app.discover.di;

public final class DiscoverDimenId {
  public static final int discoverSpacing = 2131165578;
}
