/*
 * Wraps any throwable raised while editing a post in a generic PublishPostException.Default.
 */
package com.b21.feature.publish.data.publish

import com.b21.feature.publish.domain.post.PublishPostException

internal object EditPostErrorMapper : (Throwable) -> PublishPostException {
    override fun invoke(it: Throwable): PublishPostException = PublishPostException.Default(it)
}
