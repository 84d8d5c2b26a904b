/*
 * Sends publishing requests through PublishRestApi: image uploads, video uploads, post creation
 * and post edits. Each method builds a request body and calls the matching endpoint. It then
 * composes the resulting Single with NetTransformer.netEitherCustomError and three mappers: one
 * for a Throwable, one for an HTTP code with its body, and one for the success payload. The result
 * is a Single of Result, carrying a PublishPostException or the mapped value. Uploads and creation
 * yield a String, while editing yields the domain Post.
 */
package com.b21.feature.publish.data.publish

import android.content.ContentResolver
import android.net.Uri

import com.zenrizo.clean.data.base.NetTransformer
import com.b21.feature.publish.domain.post.PublishPostException

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody

import io.reactivex.Single

import okio.BufferedSink
import okio.source

import result.Result

import userline.data.Post

import publish.post.EditTag

import java.io.File

open class PublishApiRepository(
    private val contentResolver: ContentResolver,
    private val restApi: PublishRestApi
) {
    /**
     * The body is streamed lazily. The content URI is opened inside writeTo, so reading happens
     * each time the body is written rather than when uploadImage is called, and use closes the
     * stream after copying.
     */
    open fun uploadImage(uri: Uri): Single<Result<PublishPostException, String>> =
        object : RequestBody() {
            override fun contentType(): okhttp3.MediaType? = "image/jpeg".toMediaTypeOrNull()!!

            override fun writeTo(sink: BufferedSink) {
                val stream = contentResolver.openInputStream(uri)!!
                stream.use { sink.writeAll(it.source()) }
            }
        }.let { restApi.uploadImage(it) }
            .compose(NetTransformer.netEitherCustomError(
                UploadImageErrorMapper,
                UploadImageHttpErrorMapper,
                UploadImageIdMapper
            ))

    /**
     * Sends the file at path as raw bytes to the same uploadImage endpoint, labelled image/jpeg,
     * but with its own three mappers.
     */
    open fun uploadImageVideo(path: String): Single<Result<PublishPostException, String>> = File(path)
        .let { it.asRequestBody("image/jpeg".toMediaTypeOrNull()) }
        .let { restApi.uploadImage(it) }
        .compose(NetTransformer.netEitherCustomError(
            UploadImageVideoErrorMapper,
            UploadImageVideoHttpErrorMapper,
            UploadImageVideoIdMapper
        ))

    /**
     * videoToken may be null and is passed to UploadPost unchanged.
     */
    open fun createPost(
        imageToken: String,
        videoToken: String?,
        caption: String,
        tags: List<EditTag>
    ): Single<Result<PublishPostException, String>> =
        UploadPost(imageToken, videoToken, caption, tags.map {
            // New tags carry no id and no removed flag; only position, color and product are
            // copied from each EditTag.
            UploadTag(
                id = null,
                x = it.posX,
                y = it.posY,
                colorId = it.colorId,
                productId = it.productId,
                removed = null
            )
        }).let { restApi.createPost(it) }
            .compose(NetTransformer.netEitherCustomError(
                CreatePostErrorMapper,
                CreatePostHttpErrorMapper,
                CreatePostIdMapper
            ))

    open fun uploadVideo(path: String): Single<Result<PublishPostException, String>> =
        File(path).let { file ->
            file.asRequestBody("video/mp4".toMediaTypeOrNull()).let {
                // Unlike the image uploads, the video is sent as a multipart form part named
                // "file" that carries the file's own name and is typed video/mp4.
                MultipartBody.Part.createFormData("file", file.name, it)
            }
        }.let { restApi.uploadVideo(it) }
            .compose(NetTransformer.netEitherCustomError(
                UploadVideoErrorMapper,
                UploadVideoHttpErrorMapper,
                UploadVideoIdMapper
            ))

    open fun editPost(
        postId: String,
        caption: String,
        tags: List<EditTag>
    ): Single<Result<PublishPostException, Post>> = EditPost(caption, tags.map {
        // Existing tags keep their id. removed is true only for tags marked removed and null
        // otherwise, so a kept tag sends no true flag.
        UploadTag(
            id = it.id,
            x = it.posX,
            y = it.posY,
            colorId = it.colorId,
            productId = it.productId,
            removed = if (it.removed) true else null
        )
    }).let { restApi.editPost(postId, it) }.compose(
        NetTransformer.netEitherCustomError(
            EditPostErrorMapper,
            EditPostHttpErrorMapper,
            EditPostDomainMapper
        )
    )
}
