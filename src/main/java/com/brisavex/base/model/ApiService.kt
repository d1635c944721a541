/*
 * Retrofit interface with one GET, one form POST and one body POST, each in an RxJava Single form
 * and a suspend form for coroutines. Every call takes its URL through @Url, which is resolved
 * against the base URL when relative, plus a header map. All calls return the raw Response, so
 * callers check the status and read the ResponseBody themselves.
 */
package com.brisavex.base.model

import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {

    /**
     * 加载数据，GET请求
     */
    @GET
    fun getData(@Url url: String, @QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Single<retrofit2.Response<ResponseBody>>

    /**
     * Form-encoded: the params map is sent as fields in the request body, not in the query string
     * as with getData.
     */
    @FormUrlEncoded
    @POST
    fun putData(@Url url: String, @FieldMap params: Map<String, String>, @HeaderMap headers: Map<String, String>):Single<retrofit2.Response<ResponseBody>>

    @FormUrlEncoded
    @POST
    suspend fun putDataSuspend(@Url url: String, @FieldMap params: Map<String, String>, @HeaderMap headers: Map<String, String>):retrofit2.Response<ResponseBody>

    /**
     * 加载数据，GET请求
     */
    @GET
    suspend fun getDataSuspend(@Url url: String, @QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): retrofit2.Response<ResponseBody>



    /**
     * 加载或提交数据，POST请求
     */
    @POST
    fun postData(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>):Single<retrofit2.Response<ResponseBody>>

    @POST
    suspend fun postDataSuspend(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>):retrofit2.Response<ResponseBody>
}
