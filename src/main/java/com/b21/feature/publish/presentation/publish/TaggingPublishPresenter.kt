/*
 * Tagging presenter for a new post from a local image uri: submitting opens the caption screen
 * with no post id, the uri string as the image and the given caption.
 */
package com.b21.feature.publish.presentation.publish

import app.analytics2.TaggingEventTracker
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.net.ExceptionLogger
import pc.PostCreate
import postcreate.PostCreateNavigator
import postcreate.PostNavigator
import publish.post.EditTag
import publish.post.UploadImageUseCase

class TaggingPublishPresenter(view: TaggingPresenter.TaggingView2,
                              outNavigator: PostCreateNavigator,
                              private val navigator: PostNavigator,
                              private val uri: Uri,
                              private val uploadMediaUseCase: UploadImageUseCase,
                              eventManager: TaggingEventTracker,
                              private val exceptionLogger: ExceptionLogger,
                              private val caption: String
) : TaggingPresenter(view, outNavigator, eventManager) {
        private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun submitTags(tags: List<EditTag>) {
        navigator.openCaption(PostCreate(null, uri.toString(), caption, tags))
    }

    override fun onAddTag(size: Int, caption: Int) {
        // Starts an image upload on every add-tag tap, before the base limit check and even when
        // the limit is reached. Success is ignored and failures are only logged.
        disposables.add(uploadMediaUseCase.uploadImage(uri).subscribe(
                { },
                { exceptionLogger.logException(RuntimeException(it)) }))
        super.onAddTag(size, caption)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels any uploads still in flight when the lifecycle owner is destroyed.
        disposables.dispose()
    }
}
