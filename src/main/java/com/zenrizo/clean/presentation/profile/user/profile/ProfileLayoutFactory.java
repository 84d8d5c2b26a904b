package com.zenrizo.clean.presentation.profile.user.profile;

import app.core.SelectionListener;

import lm.c_2;
import lm.e_2;

public final class ProfileLayoutFactory implements c_2<SelectionListener> {
  public static SelectionListener provideLayout(ProfileLayout.ProfileArgs args) {
    // The selection listener is read from the profile arguments on each call.
    return e_2.e(args.getSelectionListener());
  }
}
