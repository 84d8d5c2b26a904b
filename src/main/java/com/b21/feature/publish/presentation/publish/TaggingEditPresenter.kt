/*
 * Tagging presenter for editing an existing post. Submitted tags are reconciled with the post's
 * current tags. The caption screen then opens with the post id, the image url closest to the
 * display width and the existing caption.
 */
package com.b21.feature.publish.presentation.publish

import app.analytics2.TaggingEventTracker
import pc.PostCreate
import postcreate.PostCreateNavigator
import postcreate.PostNavigator
import publish.post.EditTag
import userline.data.Post
import userline.data.ProductTag

class TaggingEditPresenter(view: TaggingPresenter.TaggingView2,
                           outNavigator: PostCreateNavigator,
                           private val navigator: PostNavigator,
                           private val post: Post,
                           eventManager: TaggingEventTracker,
                           private val displayWidth: Int) : TaggingPresenter(view, outNavigator, eventManager) {

    // Tags without an id are new; existing post tags take their edited values or fall back to defaults.
    private fun mergeTags(tags: List<ProductTag>, updatedTags: List<EditTag>): List<EditTag> {
        // Example: post tags a and b with submitted [new tag with null id, a at posX 0.3] give
        // [new tag, a at 0.3, b with removed true at zero position]. Submitted tags whose id
        // matches no post tag are dropped.
        return updatedTags.filter { it.id == null } + tags.map { tag ->
            val updatedTag = updatedTags.firstOrNull { logosTag -> tag.tagId == logosTag.id }
            EditTag(
                id = updatedTag?.id ?: tag.tagId,
                posX = updatedTag?.posX ?: 0F,
                posY = updatedTag?.posY ?: 0F,
                colorId = updatedTag?.colorId ?: "0",
                productId = updatedTag?.productId ?: "0",
                removed = updatedTag == null)
        }
    }


    override fun submitTags(tags: List<EditTag>) {
        val newTags = mergeTags(post.tags, tags)
        navigator.openCaption(PostCreate(post.id, post.image.findClosest(displayWidth).url, post.caption, newTags))
    }
}
