/*
 * Converts the Post_v4 returned by an edit into the domain Post.
 */
package com.b21.feature.publish.data.publish

import com.zenrizo.clean.data.post.Post_v4

import userline.data.Post

internal object EditPostDomainMapper : (Post_v4) -> Post {
    override fun invoke(it: Post_v4): Post = it.toDomain()
}
