/*
 * Fetches photo pages through InstagramRestApi and maps each Retrofit response into a domain
 * Response that carries a page and a PhotosState. Callers therefore see status values instead of
 * HTTP codes.
 */
package com.b21.feature.publish.data.photo

import com.zenrizo.clean.data.base.NetTransformer
import app.model.Response
import app.model.Page
import app.photos.PhotoWithCaption
import feature.app.core.instagram.photos.model.PhotosState
import io.reactivex.SingleTransformer
import retrofit2.Response as HttpResponse

open class InstagramApiRepository(private val restApi: InstagramRestApi) {

    private fun retrofitResponseInstagramTo21ResponseTransformer(): SingleTransformer<HttpResponse<InstagramRestApi.ButtonsListResultPhotos>, Response<Page<List<PhotoWithCaption>>, PhotosState>> =
            NetTransformer.net({
                // A successful response maps its body to a Page with Success. Status 412 gives
                // SessionExpired, and any other code, such as 404, gives Error with no data.
                if (it.isSuccessful) {
                    Response(it.body()!!.toDomain(), PhotosState.Success)
                } else if (it.code() == 412) {
                    Response(null, PhotosState.SessionExpired)
                } else {
                    Response(null, PhotosState.Error)
                }
            }, { Response(null, PhotosState.Error) })

    open fun getPhotos() = restApi.getPhotos().compose(retrofitResponseInstagramTo21ResponseTransformer())

    open fun getPhotosUrl(url: String) = restApi.getPhotos(url).compose(retrofitResponseInstagramTo21ResponseTransformer())

}
