/*
 * Declares the endpoint that reports a post, with the post id in the path and the report kind as a
 * query value.
 */
package com.zenrizo.net.posts

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PostsRetrofitService {

    @POST("posts/{post_id}/reports/")
    fun reportPost(
        @Path("post_id") postId: String,
        @Query("report_kind") reportKind: Int
    ): Call<ResponseReport>
}
