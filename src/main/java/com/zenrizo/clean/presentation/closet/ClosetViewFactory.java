package com.zenrizo.clean.presentation.closet;

import app.closet.injection.ClosetCreateView;
import dagger.internal.Preconditions;

/**
 * Provides, from the closet screen's ViewModule, the view the closet screen's presenter reports to.
 */
public final class ClosetViewFactory {
  public static ClosetCreateView create(ClosetActivity.ViewModule module) {
    return Preconditions.checkNotNullFromProvides(module.view());
  }
}
