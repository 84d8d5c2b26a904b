package app.copylink.inject

import result.Result
import com.zenrizo.clean.data.base.NetTransformer
import com.b21.core.copysuperlinkbutton.data.CopySuperLinkRestApi
import com.b21.core.copysuperlinkbutton.data.ShortenSuperLinkBody
import io.reactivex.Single

/**
 * Open so it can be subclassed; the shortening response is turned into a Result whose failure
 * side holds a Throwable.
 */
open class SuperLinkShortener(private val apiRepository: CopySuperLinkRestApi) {

    open fun superlink(productUrl: String, tagId: String): Single<Result<Throwable, String>> {
        return apiRepository.shortenSuperLink(ShortenSuperLinkBody(productUrl, tagId))
            .compose(NetTransformer.retrofitResponseToEitherTransformer())
    }
}
