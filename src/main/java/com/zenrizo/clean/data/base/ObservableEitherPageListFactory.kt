/*
 * Joins list pages by concatenating their data in order, keeping the later page's next link and
 * the earlier page's previous link.
 */
package com.zenrizo.clean.data.base

import app.model.Page

open class ObservableEitherPageListFactory<S, T> : ObservableEitherFactory<S, List<T>>() {
    override fun Page<List<T>>.combine(page2: Page<List<T>>): Page<List<T>> {
        return Page(
            this.data + page2.data,
            page2.next,
            this.previous
        )
    }
}
