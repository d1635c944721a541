/*
 * Builds request parameter maps for payment, recharge-list, task-list and identity-check requests,
 * then hands each map to BaseApi's post, postData or postService together with a path and an
 * observer. Results come back only through the observer, and no method returns a value. The three
 * payment-submit methods send type, recharge id and friend uid only when the value is positive, so
 * zero or negative arguments leave the key out. The object exposes itself through a static
 * instance accessor for Java callers.
 */
package app.fund

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.StringUtils
import com.brisavex.fund.model.RealNameEntity
import com.brisavex.fund.model.RechargeEntity
import com.brisavex.fund.model.TaskEntity
import com.brisavex.fund.pay.AlipayEntity
import com.brisavex.fund.pay.WeixinPayEntity

object FundApi : BaseApi() {
    @JvmStatic val instance get() = this

    // 微信充值提交
    fun submitWeixinPay(
        type: Int,
        rechargeId: Long,
        friendUid: Long,
        observer: BaseResultObserver<SimpleResult<WeixinPayEntity?>>
    ) {
        // Values are stored as strings, and non-positive arguments drop their key. For example,
        // type 0, rechargeId 5 and friendUid 0 send only rechargeId=5.
        val params = mutableMapOf<String, String>()
        if (type > 0) {
            params["type"] = type.toString()
        }
        if (rechargeId > 0L) {
            params["rechargeId"] = rechargeId.toString()
        }
        if (friendUid > 0L) {
            params["friend_uid"] = friendUid.toString()
        }
        post(
            "/api/pay/wxpay/wxPayTrade",
            params,
            observer
        )
    }

    // 获取金额列表
    fun fetchRechargeList(observer: BaseResultObserver<SimpleResult<List<RechargeEntity>>>) {
        // The only parameter is a fixed platform value 2, sent as an Int in a map of Any rather
        // than as a string.
        post(
            "/api/pay/getRechargeList",
            mapOf("platform" to 2),
            observer
        )
    }

    // 任务列表：type 1 新手任务，2 每日任务
    fun fetchTaskList(type: Int, observer: BaseResultObserver<SimpleResult<List<TaskEntity>>>) {
        // type is passed through unchecked, so values other than 1 or 2 reach the server as given.
        post("/api/user/task/list", mapOf("type" to type), observer)
    }

    // 实名认证
    fun checkRealName(
        name: String,
        cardNumber: String,
        yiDunToken: String?,
        observer: BaseResultObserver<SimpleResult<RealNameEntity>>
    ) {
        // Name and card number always pass through StringUtils.encode before they are sent.
        val params = mutableMapOf<String, String>()
        params["name"] = StringUtils.encode(name)
        params["cardNo"] = StringUtils.encode(cardNumber)
        // isNullOrBlank smart-casts yiDunToken to a non-null String inside the block. A null,
        // empty or whitespace-only token omits the key.
        if (!yiDunToken.isNullOrBlank()) {
            params["yiDunToken"] = StringUtils.encode(yiDunToken)
        }
        post(
            "/api/user/audit/check",
            params,
            observer
        )
    }

    // 照片认证
    fun checkPhotoAudit(url: String, observer: BaseResultObserver<SimpleResult<RealNameEntity>>) {
        val params = mutableMapOf<String, String>()
        params["url"] = url
        // Unlike the other requests, this goes through postData, and the url is put in without
        // StringUtils.encode.
        postData(
            "/api/user/audit/checkPhoto",
            params,
            observer
        )
    }

    // 支付宝充值提交
    fun submitAlipayTrade(
        type: Int,
        rechargeId: Long,
        friendUid: Long,
        observer: BaseResultObserver<SimpleResult<AlipayEntity?>>
    ) {
        // This map holds Any, so type and rechargeId go as Int and Long, while friend_uid is still
        // converted to a string.
        val params = mutableMapOf<String, Any>()
        if (type > 0) {
            params["type"] = type
        }
        if (rechargeId > 0L) {
            params["rechargeId"] = rechargeId
        }
        if (friendUid > 0L) {
            params["friend_uid"] = friendUid.toString()
        }
        post(
            "/api/pay/alipay/alipayTrade",
            params,
            observer
        )
    }

    // QQ充值提交
    fun submitQqTradeConstruct(
        type: Int,
        rechargeId: Long,
        friendUid: Long,
        observer: BaseResultObserver<SimpleResult<WeixinPayEntity?>>
    ) {
        val params = mutableMapOf<String, String>()
        // action is always set, so this map is never empty. The recharge id key here is
        // recharge_id, not rechargeId as in the other two payment calls.
        params["action"] = "QQ-TRADE-CONSTRUCT"
        if (type > 0) {
            params["type"] = type.toString()
        }
        if (rechargeId > 0L) {
            params["recharge_id"] = rechargeId.toString()
        }
        if (friendUid > 0L) {
            params["friend_uid"] = friendUid.toString()
        }
        // This is sent through postService to a .htm service path rather than an /api path, and it
        // reuses WeixinPayEntity as the result type.
        postService(
            "/service/pay/qq/trade-construct.htm",
            params,
            observer
        )
    }
}
