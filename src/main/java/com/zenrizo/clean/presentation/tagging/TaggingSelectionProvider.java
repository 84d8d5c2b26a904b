/*
 * Supplies an Observer<Gender> for Dagger by calling asObserver() on the stored
 * SelectCategoryActivity.GenderSubject on each get(), and rejects null with a
 * NullPointerException. TaggingCategoriesProvider reads the Observable side of the same module
 * type.
 */
package com.zenrizo.clean.presentation.tagging;

import app.profiles.Gender;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Observer;

public final class TaggingSelectionProvider implements Factory<Observer<Gender>> {

    public TaggingSelectionProvider(SelectCategoryActivity.GenderSubject module) {
        this.module = module;
    }

    @Override
    public Observer<Gender> get() {
        return provideSelectionProvider(module);
    }

    public static Observer<Gender> provideSelectionProvider(
            SelectCategoryActivity.GenderSubject module) {
        return Preconditions.checkNotNullFromProvides(module.asObserver());
    }

    private final SelectCategoryActivity.GenderSubject module;
}
