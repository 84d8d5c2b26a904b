package com.b21.feature.publish.data.publish

/**
 * Video upload reads UploadVideo, not IdResponse, before reducing it to a String.
 */
internal object UploadVideoIdMapper : (PublishRestApi.UploadVideo) -> String {
    override fun invoke(it: PublishRestApi.UploadVideo): String = it.toDomain()
}
