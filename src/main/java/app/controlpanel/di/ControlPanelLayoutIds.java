/*
 * Holds one fixed integer constant named as the control panel layout id.
 */
package app.controlpanel.di;

public final class ControlPanelLayoutIds {
  public static final int CONTROL_PANEL_LAYOUT = 2131231176;
}
