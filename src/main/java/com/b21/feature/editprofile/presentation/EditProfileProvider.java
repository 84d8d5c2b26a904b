/*
 * Lets Dagger build edit-profile navigators through get(), which only forwards the three stored
 * collaborators to the static provideEditProfile; callers holding their own module, activity and
 * factory can call that static method directly and skip this object.
 */
package com.b21.feature.editprofile.presentation;

import app.di.editprofile.EditProfileNavigator;

import base.BaseActivity;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Builds an EditProfileNavigator from the module, activity and navigator factory held since
 * construction; every get() calls createPresenter again and nothing is kept.
 */
public final class EditProfileProvider implements Factory<EditProfileNavigator> {
  @Override public EditProfileNavigator get() {
    return provideEditProfile(module, activity, factory);
  }

  public static EditProfileNavigator provideEditProfile(
      EditProfileActivity.PresenterModule current, BaseActivity activity,
      EditProfileNavigator.EditProfileNavigatorFactory factory) {
    // If createPresenter returns null, checkNotNullFromProvides throws a NullPointerException
    // here, so injection fails at once rather than later at first use.
    return Preconditions.checkNotNullFromProvides(current.createPresenter(activity, factory));
  }

  /**
   * All three references are fixed when the provider is built, so every navigator from this
   * instance gets the same activity and navigator factory.
   */
  private final EditProfileActivity.PresenterModule module;
  private final BaseActivity activity;
  private final EditProfileNavigator.EditProfileNavigatorFactory factory;

  public EditProfileProvider(EditProfileActivity.PresenterModule current, BaseActivity activity,
       EditProfileNavigator.EditProfileNavigatorFactory factory) {
    this.module = current;
    this.activity = activity;
    this.factory = factory;
  }
}
