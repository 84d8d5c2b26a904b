package com.b21.feature.publish.data.photo

import com.zenrizo.clean.data.base.NetTransformer
import app.model.Response as DataWithFlag
import app.model.Page
import app.photos.PhotoWithCaption
import feature.app.core.instagram.photos.model.PhotosState
import io.reactivex.SingleTransformer
import retrofit2.Response

open class InstagramApiRepository(private val restApi: InstagramRestApi) {

    /**
     * Every HTTP outcome becomes a value instead of an error. Success carries the converted page,
     * 412 means the session expired, and any other status or failure gives an Error state with no
     * data.
     */
    private fun retrofitResponseInstagramTo21ResponseTransformer(): SingleTransformer<Response<InstagramRestApi.ButtonsListResultPhotos>, DataWithFlag<Page<List<PhotoWithCaption>>, PhotosState>> =
            NetTransformer.net({
                if (it.isSuccessful) {
                    DataWithFlag(it.body()!!.toDomain(), PhotosState.Success)
                } else if (it.code() == 412) {
                    DataWithFlag(null, PhotosState.SessionExpired)
                } else {
                    DataWithFlag(null, PhotosState.Error)
                }
            }, { DataWithFlag(null, PhotosState.Error) })

    open fun getPhotos() = restApi.getPhotos().compose(retrofitResponseInstagramTo21ResponseTransformer())

    open fun getPhotosUrl(url: String) = restApi.getPhotos(url).compose(retrofitResponseInstagramTo21ResponseTransformer())

}
