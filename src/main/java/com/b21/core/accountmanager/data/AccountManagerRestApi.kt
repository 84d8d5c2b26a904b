/*
 * Retrofit interface that fetches account manager messages and marks them all seen. It also holds
 * the response wrapper that maps its results list to domain messages.
 */
package com.b21.core.accountmanager.data

import app.domain.chat.Message
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Response
import io.reactivex.Single

interface AccountManagerRestApi {
    /**
     * The seen query is sent as an integer. The default of 0 applies only to callers that leave it
     * out.
     */
    @GET("/v1/account-manager-messages/")
    fun getAccountManagerMessages(@Query("seen") seen: Int = 0): Single<Response<ResultAccountManagerMessages>>

    @POST("/v1/account-manager-messages/?action=mark_all_seen")
    fun markMessagesSeen(): Single<Response<Unit>>

    @JsonClass(generateAdapter = true)
    data class ResultAccountManagerMessages(val results: List<MessageApiEntity>) : ToDomain<List<Message>> {
        override fun toDomain(): List<Message> = results.map { it.toDomain() }
    }
}
