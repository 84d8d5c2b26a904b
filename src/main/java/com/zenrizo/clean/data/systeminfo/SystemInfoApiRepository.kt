/*
 * Forwards the two calls of SystemInfoRestApi and reshapes each raw result with a NetTransformer
 * composer, so callers get a Response or a Result instead of the restApi type.
 */
package com.zenrizo.clean.data.systeminfo

import com.zenrizo.clean.data.base.NetTransformer
import banner.FinalBanner
import app.model.Response
import io.reactivex.Single
import result.Result

/**
 * System API repository implementation
 */
open class SystemInfoApiRepository constructor(private val restApi: SystemInfoRestApi) {

    /**
     * The Response's responseState and payload are checked later by
     * SystemInfoDataRepository.updateSystemInfo.
     */
    open fun getSystemInfo(): Single<Response<SystemInfo, Boolean>> {
        return restApi.getSystemInfo()
            .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())
    }

    open fun getFinalBanner(): Single<Result<Throwable, FinalBanner>> {
        return restApi.getFinalBanner()
            .compose(NetTransformer.retrofitResponseToEitherTransformer())
    }
}
