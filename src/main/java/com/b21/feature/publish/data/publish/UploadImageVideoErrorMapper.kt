/*
 * Wraps any throwable from the file-based image upload in PublishPostException.Default, never
 * another subtype.
 */
package com.b21.feature.publish.data.publish

import com.b21.feature.publish.domain.post.PublishPostException

internal object UploadImageVideoErrorMapper : (Throwable) -> PublishPostException.Default {
    override fun invoke(it: Throwable): PublishPostException.Default = PublishPostException.Default(it)
}
