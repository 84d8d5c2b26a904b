/*
 * Holds four fixed integer constants used as identifiers for control panel menu items.
 */
package app.controlpanel.di;

public final class ControlPanelMenuIds {
  public static final int ITEM_ONE = 2131492895;

  public static final int ITEM_TWO = 2131493046;

  public static final int ITEM_THREE = 2131493101;

  public static final int ITEM_FOUR = 2131493186;
}
