/*
 * Pairs a source Uri with a Single that yields either a PublishPostException or a String result.
 */
package com.b21.feature.publish.data.publish

import android.net.Uri

import com.b21.feature.publish.domain.post.PublishPostException

import io.reactivex.Single

import result.Result

internal class UploadRequest(val uri: Uri, val data: Single<Result<PublishPostException, String>>)
