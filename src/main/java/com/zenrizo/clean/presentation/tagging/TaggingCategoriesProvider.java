package com.zenrizo.clean.presentation.tagging;

import app.profiles.Gender;

import dagger.internal.Factory;

import lm.e_2;

import nm.p_2;

public final class TaggingCategoriesProvider implements Factory<p_2<Gender>> {

    public TaggingCategoriesProvider(SelectCategoryActivity.ProductResultRelay module) {
        this.module = module;
    }

    @Override
    public p_2<Gender> get() {
        return provideCategoriesProvider(module);
    }

    /**
     * Reads the categories from the relay on every call; this factory keeps no copy between calls.
     */
    public static p_2<Gender> provideCategoriesProvider(
            SelectCategoryActivity.ProductResultRelay module) {
        return e_2.e(module.getCategories());
    }

    private final SelectCategoryActivity.ProductResultRelay module;
}
