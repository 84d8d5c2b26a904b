package com.b21.feature.publish.data.publish

import android.content.ContentResolver
import android.net.Uri

import com.zenrizo.clean.data.base.NetTransformer
import com.b21.feature.publish.domain.post.PublishPostException

import okhttp3.RequestBody as b0_2
import okhttp3.MultipartBody as w_2

import io.reactivex.Single as v_2

import okio.BufferedSink as f_2
import okio.Okio as o_2

import arrow.core.Either as a_2

import userline.data.Post

import publish.post.EditTag

import java.io.File

open class PublishApiRepository(
    private val contentResolver: ContentResolver,
    private val restApi: PublishRestApi
) {
    /**
     * The uri is opened inside writeTo, so each time the body is written the content is read again
     * from the start.
     */
    open fun uploadImage(uri: Uri): v_2<a_2<PublishPostException, String>> =
        object : b0_2() {
            override fun contentType(): okhttp3.MediaType? = okhttp3.MediaType.g.b("image/jpeg")!!

            override fun writeTo(sink: f_2) {
                val stream = contentResolver.openInputStream(uri)!!
                sink.M(o_2.f(stream))
                stream.close()
            }
        }.let { restApi.uploadImage(it) }
            .f(NetTransformer.netEitherCustomError(
                UploadImageErrorMapper,
                UploadImageHttpErrorMapper,
                UploadImageIdMapper
            ))

    /**
     * This uses the same upload endpoint as uploadImage, but reads from a file path and has its
     * own mappers for errors and ids.
     */
    open fun uploadImageVideo(path: String): v_2<a_2<PublishPostException, String>> = File(path)
        .let { b0_2.Companion.e(it, okhttp3.MediaType.g.b("image/jpeg")) }
        .let { restApi.uploadImage(it) }
        .f(NetTransformer.netEitherCustomError(
            UploadImageVideoErrorMapper,
            UploadImageVideoHttpErrorMapper,
            UploadImageVideoIdMapper
        ))

    /**
     * New tags are always sent with id and removed set to null, because nothing exists yet to
     * match or remove.
     */
    open fun createPost(
        imageToken: String,
        videoToken: String?,
        caption: String,
        tags: List<EditTag>
    ): v_2<a_2<PublishPostException, String>> =
        UploadPost(imageToken, videoToken, caption, tags.map {
            UploadTag(
                id = null,
                posX = it.posX,
                posY = it.posY,
                colorId = it.colorId,
                productId = it.productId,
                removed = null
            )
        }).let { restApi.createPost(it) }
            .f(NetTransformer.netEitherCustomError(
                CreatePostErrorMapper,
                CreatePostHttpErrorMapper,
                CreatePostIdMapper
            ))

    /**
     * The body is typed video/mp4, and the name "file" is passed with it along with the file's own
     * name.
     */
    open fun uploadVideo(path: String): v_2<a_2<PublishPostException, String>> =
        File(path).let { file ->
            b0_2.Companion.e(file, okhttp3.MediaType.g.b("video/mp4")).let {
                w_2.c_2.c.c("file", file.name, it)
            }
        }.let { restApi.uploadVideo(it) }
            .f(NetTransformer.netEitherCustomError(
                UploadVideoErrorMapper,
                UploadVideoHttpErrorMapper,
                UploadVideoIdMapper
            ))

    /**
     * Unlike createPost, tags keep their ids so they can refer to existing tags. The result maps
     * to a full Post, not an id string.
     */
    open fun editPost(
        postId: String,
        caption: String,
        tags: List<EditTag>
    ): v_2<a_2<PublishPostException, Post>> = EditPost(caption, tags.map {
        UploadTag(
            id = it.id,
            posX = it.posX,
            posY = it.posY,
            colorId = it.colorId,
            productId = it.productId,
            removed = if (it.removed) true else null
        )
    }).let { restApi.editPost(postId, it) }.f(
        NetTransformer.netEitherCustomError(
            EditPostErrorMapper,
            EditPostHttpErrorMapper,
            EditPostDomainMapper
        )
    )
}
