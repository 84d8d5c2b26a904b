/*
 * Predicate that drops empty strings, which PageQueryCombiner uses to mean "no page to load".
 */
package com.b21.feature.publish.presentation.publish

import io.reactivex.functions.Predicate

object NonEmptyFilter : Predicate<String> {
    override fun test(it: String): Boolean {
        return it != ""
    }
}
