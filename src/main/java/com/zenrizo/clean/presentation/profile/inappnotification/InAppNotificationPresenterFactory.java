package com.zenrizo.clean.presentation.profile.inappnotification;

import base.BaseActivity;

import dagger.internal.Preconditions;

public abstract class InAppNotificationPresenterFactory
  implements dagger.internal.Factory<InAppNotificationOutNavigator> {
  public static InAppNotificationOutNavigator provideNotificationPresenter(InAppNotificationLayout.ViewModule module, BaseActivity activity, InAppNotificationOutNavigator.Factory navigatorFactory) {
    // The module builds the navigator from the activity and navigator factory; this class adds nothing.
    return Preconditions.checkNotNullFromProvides(module.provideNavigator(activity, navigatorFactory));
  }
}
