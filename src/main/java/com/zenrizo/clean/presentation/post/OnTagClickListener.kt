/*
 * Callback run when a product tag on a post is clicked; it receives both the post and the tag.
 */
package com.zenrizo.clean.presentation.post

import userline.data.Post
import userline.data.ProductTag

interface OnTagClickListener {
    fun onTagClicked(post: Post, productTag: ProductTag)
}
