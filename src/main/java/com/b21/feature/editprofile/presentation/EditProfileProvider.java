package com.b21.feature.editprofile.presentation;

import app.di.editprofile.PhotoSaver;

import base.BaseActivity;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Builds a PhotoSaver from the module, activity and saver factory held since construction; every
 * get() calls createPresenter again and nothing is kept.
 */
public final class EditProfileProvider implements Factory<PhotoSaver> {
  @Override public PhotoSaver get() {
    return provideEditProfile(module, activity, factory);
  }

  /**
   * Static, so it can be called without building a provider instance.
   */
  public static PhotoSaver provideEditProfile(
      EditProfileActivity.PresenterModule current, BaseActivity activity,
      PhotoSaver.PhotoSaverFactory factory) {
    return Preconditions.checkNotNullFromProvides(current.createPresenter(activity, factory));
  }

  private final EditProfileActivity.PresenterModule module;
  private final BaseActivity activity;
  private final PhotoSaver.PhotoSaverFactory factory;

  public EditProfileProvider(EditProfileActivity.PresenterModule current, BaseActivity activity,
       PhotoSaver.PhotoSaverFactory factory) {
    this.module = current;
    this.activity = activity;
    this.factory = factory;
  }
}
