/*
 * Static setters for ControlPanelView, each taking the view and one dependency. Five of them
 * assign a field directly, and none checks its argument, so a null is written as given.
 */
package app.controlpanel;

import android.graphics.Point;
import android.view.LayoutInflater;

import com.b21.feature.controlpanel.presentation.screen.ControlPanelScreenPresenter;
import com.b21.feature.controlpanel.presentation.screen.ControlPanelView;
import com.bumptech.glide.RequestManager;

import inbox.InboxItemStatus;
import ui.SnackbarHelper;

/**
 * Members injector of the control panel screen: each method writes one field of the view.
 */
public final class ControlPanelScreenInjector {

  public static void injectDisplaySize(ControlPanelView instance, Point displaySize) {
    instance.displaySize = displaySize;
  }

  public static void injectPresenter(ControlPanelView instance, ControlPanelScreenPresenter presenter) {
    // Goes through setPresenter rather than a field write, so whatever that setter does runs at
    // injection time.
    instance.setPresenter(presenter);
  }

  public static void injectLayoutInflater(ControlPanelView instance, LayoutInflater inflater) {
    instance.inflater = inflater;
  }

  public static void injectItemStatus(ControlPanelView instance, InboxItemStatus type) {
    instance.type = type;
  }

  public static void injectTracker(ControlPanelView instance, SnackbarHelper snackbarHelper) {
    instance.snackbarHelper = snackbarHelper;
  }

  public static void injectRequestManager(ControlPanelView instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
