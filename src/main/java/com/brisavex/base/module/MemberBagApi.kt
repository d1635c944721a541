/*
 * Declares a Retrofit form-POST service for the member bag, plus one call that builds its
 * parameters, runs the request through IoMainSingleTransformer and delivers the result to the
 * given observer.
 */
package com.brisavex.base.module

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.RetrofitManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.ProductEntity
import app.rx.IoMainSingleTransformer
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 会员背包接口：拉取背包商品列表。
 *
 * **上下游关系**
 * - 下游：[RetrofitManager] 提供的 [MemberBagService]。
 * - 上游：`ProductBag` 加载背包时调用。
 */
object MemberBagApi : BaseApi() {

    /**
     * Retrofit 服务定义，与服务端会员背包接口保持一致。
     */
    interface MemberBagService {
        @FormUrlEncoded
        @POST("/service/family/member-bag-retrieve.htm")
                /**
                 * 拉取背包列表。
                 */
        fun retrieveBag(@FieldMap params: Map<String, String>): Single<PageResult<ProductEntity>>
    }

    /**
     * The service is created once, when the object is first accessed.
     */
    private val service = RetrofitManager.createService(MemberBagService::class.java)

    /** 拉取背包列表。 */
    fun fetchMemberBag(
        uid: Long = -1,
        observer: BaseResultObserver<PageResult<ProductEntity>>,
    ) {
        // The uid argument is sent in the family_id field; with the default, "-1" is sent.
        val params = buildParams(
            "MEMBER-BAG-RETRIEVE",
            mapOf("family_id" to uid.toString())
        )
        // The request starts only when subscribe is called, and the observer receives both success
        // and error.
        service.retrieveBag(params)
            .compose(IoMainSingleTransformer())
            .subscribe(observer)
    }
}
