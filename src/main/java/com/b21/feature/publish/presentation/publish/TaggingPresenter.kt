/*
 * Base for the tagging presenters: it logs each add-tag attempt, then opens the product picker or
 * shows the limit message, and leaves submitTags to subclasses.
 */
package com.b21.feature.publish.presentation.publish

import app.analytics2.TaggingEventTracker
import androidx.lifecycle.DefaultLifecycleObserver
import postcreate.PostCreateNavigator
import publish.post.EditTag

abstract class TaggingPresenter (private val view: TaggingView2,
                                 private val navigator: PostCreateNavigator,
                                 private val publishEventManager: TaggingEventTracker
) : DefaultLifecycleObserver {

    open fun onAddTag(size: Int, caption: Int) {
        publishEventManager.logTagStarted()
        // With MAX_TAGS at 10, a size of 9 opens the picker and a size of 10 shows the limit.
        if (size < MAX_TAGS) navigator.showProductPicker(caption)
        else view.showTagLimitReached()
    }

    abstract fun submitTags(tags: List<EditTag>)

    interface TaggingView2 {
        fun showTagLimitReached()
    }

    companion object {
        const val MAX_TAGS = 10
    }
}
