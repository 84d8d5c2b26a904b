/*
 * Closed set of things a share can be about, each carrying nullable ids used for tracking.
 */
package com.b21.feature.share.presentation.share

sealed class ShareTarget {
    data class Product(val productId: String?, val tagId:String?) : ShareTarget()
    data class App(val ownerId: String?) : ShareTarget()
    data class Profile(val ownerId: String?) : ShareTarget()
    data class Post(val postId: String?) : ShareTarget()
}
