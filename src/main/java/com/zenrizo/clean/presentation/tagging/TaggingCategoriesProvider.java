/*
 * Supplies an Observable<Gender> for Dagger by calling asObservable() on the stored
 * SelectCategoryActivity.GenderSubject on every get(). A null result is rejected with a
 * NullPointerException. TaggingSelectionProvider takes the Observer side of the same module type.
 */
package com.zenrizo.clean.presentation.tagging;

import app.profiles.Gender;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class TaggingCategoriesProvider implements Factory<Observable<Gender>> {

    public TaggingCategoriesProvider(SelectCategoryActivity.GenderSubject module) {
        this.module = module;
    }

    @Override
    public Observable<Gender> get() {
        return provideCategoriesProvider(module);
    }

    public static Observable<Gender> provideCategoriesProvider(
            SelectCategoryActivity.GenderSubject module) {
        return Preconditions.checkNotNullFromProvides(module.asObservable());
    }

    private final SelectCategoryActivity.GenderSubject module;
}
