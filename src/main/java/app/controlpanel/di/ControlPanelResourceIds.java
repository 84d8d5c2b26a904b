/*
 * Holds one fixed integer constant named as a control panel resource id.
 */
package app.controlpanel.di;

public final class ControlPanelResourceIds {
  public static final int CONTROL_PANEL_ID = 2131099795;
}
