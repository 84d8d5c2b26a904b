/*
 * Wraps any throwable from an image upload in PublishPostException.Default, never another subtype.
 */
package com.b21.feature.publish.data.publish

import com.b21.feature.publish.domain.post.PublishPostException

internal object UploadImageErrorMapper : (Throwable) -> PublishPostException.Default {
    override fun invoke(it: Throwable): PublishPostException.Default = PublishPostException.Default(it)
}
