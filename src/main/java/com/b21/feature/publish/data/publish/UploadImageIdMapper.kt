package com.b21.feature.publish.data.publish

internal object UploadImageIdMapper : (PublishRestApi.IdResponse) -> String {
    override fun invoke(it: PublishRestApi.IdResponse): String = it.toDomain()
}
