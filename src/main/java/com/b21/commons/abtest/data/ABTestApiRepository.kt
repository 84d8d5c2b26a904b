package com.b21.commons.abtest.data

import app.abtest.ABTestsInfo
import app.model.Response
import com.zenrizo.clean.data.base.NetTransformer
import io.reactivex.Single

open class ABTestApiRepository(
    private val restApi: ABTestRestApi
) {

    open fun getABTestsInfo(
        userId: String,
        countryCode: String
    ): Single<Response<ABTestsInfo, Boolean>> {

        // Converts the Retrofit response into the app's Response holding ABTestsInfo and a
        // Boolean.
        return restApi.getABTestsInfo(userId, countryCode)
            .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())
    }
}
