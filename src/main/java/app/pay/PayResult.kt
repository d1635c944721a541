package app.pay

/**
 * 支付宝 payV2 的结果：resultStatus "9000" 为支付成功
 */
class PayResult(raw: Map<String, String>?) {
    val resultStatus: String? = raw?.get("resultStatus")
}
