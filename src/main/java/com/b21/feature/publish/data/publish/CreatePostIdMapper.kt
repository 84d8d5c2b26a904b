package com.b21.feature.publish.data.publish

internal object CreatePostIdMapper : (PublishRestApi.IdResponse) -> String {
    override fun invoke(it: PublishRestApi.IdResponse): String = it.toDomain()
}
