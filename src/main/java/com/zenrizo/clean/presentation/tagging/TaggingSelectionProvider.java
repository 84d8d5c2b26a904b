package com.zenrizo.clean.presentation.tagging;

import app.profiles.Gender;

import dagger.internal.Factory;

import lm.e_2;

import nm.t_2;

public final class TaggingSelectionProvider implements Factory<t_2<Gender>> {

    public TaggingSelectionProvider(SelectCategoryActivity.ProductResultRelay module) {
        this.module = module;
    }

    @Override
    public t_2<Gender> get() {
        return provideSelectionProvider(module);
    }

    /**
     * Reads the selection from the relay on every call; this factory keeps no copy between calls.
     */
    public static t_2<Gender> provideSelectionProvider(
            SelectCategoryActivity.ProductResultRelay module) {
        return e_2.e(module.getSelection());
    }

    private final SelectCategoryActivity.ProductResultRelay module;
}
