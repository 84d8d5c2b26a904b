package com.zenrizo.clean.presentation.profile.inappnotification;

import base.BaseActivity;

import lm.c_2;
import lm.e_2;

public final class InAppNotificationPresenterFactory
  implements c_2<InAppNotificationView> {
  public static InAppNotificationView provideNotificationPresenter(InAppNotificationScreen.ViewModule module, BaseActivity activity, InAppNotificationView.Factory viewFactory) {
    // The module builds the view from the activity and view factory; this class adds nothing.
    return e_2.e(module.providePresenter(activity, viewFactory));
  }
}
