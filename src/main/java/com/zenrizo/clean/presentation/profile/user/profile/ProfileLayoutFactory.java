/*
 * Provides a SelectionListener by viewing the ProfileArgs through asSelectionListener and throws
 * through Dagger's null check if that call returns null.
 */
package com.zenrizo.clean.presentation.profile.user.profile;

import app.core.SelectionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileLayoutFactory implements Factory<SelectionListener> {
  public static SelectionListener provideLayout(ProfileLayout.ProfileArgs args) {
    return Preconditions.checkNotNullFromProvides(args.asSelectionListener());
  }
}
