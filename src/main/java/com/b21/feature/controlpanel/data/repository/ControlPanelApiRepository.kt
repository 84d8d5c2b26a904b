/*
 * Wraps ControlPanelRestApi's post-list calls, passing each response through NetTransformer's
 * retrofit-response transformer to get a Result of Throwable or a Page of PostControlPanel lists.
 * Every method is open and returns a Single.
 */
package com.b21.feature.controlpanel.data.repository

import com.zenrizo.clean.data.base.NetTransformer
import com.b21.feature.controlpanel.data.restapi.ControlPanelRestApi
import app.controlpanel.model.PostControlPanel
import result.Result
import app.model.Page
import io.reactivex.Single

open class ControlPanelApiRepository(private val productRestApi: ControlPanelRestApi) {

    open fun getNewPost(): Single<Result<Throwable, Page<List<PostControlPanel>>>> =
        productRestApi.getNewPosts()
            .compose(NetTransformer.retrofitResponseToEitherTransformer())


    open fun getSeenPost(): Single<Result<Throwable, Page<List<PostControlPanel>>>> =
        productRestApi.getSeenPosts()
            .compose(NetTransformer.retrofitResponseToEitherTransformer())


    open fun getDiscardedPost(): Single<Result<Throwable, Page<List<PostControlPanel>>>> =
        productRestApi.getDiscardedPosts()
            .compose(NetTransformer.retrofitResponseToEitherTransformer())

    /**
     * Unlike the three fixed-endpoint calls above, this one takes the url to fetch; its response
     * is converted the same way.
     */
    open fun getPostByUrl(url: String): Single<Result<Throwable, Page<List<PostControlPanel>>>> =
        productRestApi.getPostsFromUrl(url)
            .compose(NetTransformer.retrofitResponseToEitherTransformer())
}
