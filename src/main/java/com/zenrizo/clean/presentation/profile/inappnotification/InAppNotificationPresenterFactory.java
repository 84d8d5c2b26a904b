package com.zenrizo.clean.presentation.profile.inappnotification;

import base.BaseActivity;

import dagger.internal.Preconditions;

public abstract class InAppNotificationPresenterFactory
  implements dagger.internal.Factory<InAppNotificationView> {
  public static InAppNotificationView provideNotificationPresenter(InAppNotificationLayout.ViewModule module, BaseActivity activity, InAppNotificationView.Factory viewFactory) {
    // The module builds the view from the activity and view factory; this class adds nothing.
    return Preconditions.checkNotNullFromProvides(module.provideNavigator(activity, viewFactory));
  }
}
