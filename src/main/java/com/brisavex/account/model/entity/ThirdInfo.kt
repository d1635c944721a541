/*
 * Collects third-party account details in nullable mutable fields and turns them into string
 * request maps. getLoginMap adds only the fields that are set, then chooses type "1" with phone
 * and sms_code when both mobile and smsCode are present, or type "3" otherwise. getBindMap always
 * sends type "1" with just login_type, open_id and union_id.
 */
package com.brisavex.account.model.entity

import com.brisavex.base.model.entity.IEntity

class ThirdInfo: IEntity {
    var nickname: String? = null
    var photo: String? = null
    var openId: String? = null
    var unionId: String? = null
    var loginType: Int? = null
    var mobile: String? = null
    var smsCode: String? = null

    fun getLoginMap(): MutableMap<String, String> {
        val paramsMap = mutableMapOf<String, String>()
        loginType?.let {
            paramsMap.put("login_type", it.toString())
        }
        openId?.let {
            paramsMap.put("open_id", it)
        }
        unionId?.let {
            paramsMap.put("union_id", it)
        }
        nickname?.let {
            paramsMap.put("nick_name", it)
        }
        photo?.let {
            paramsMap.put("photo", it)
        }
        // Both values must be non-null. A mobile without an smsCode still falls through to type
        // "3" and sends no phone.
        if (mobile != null && smsCode != null) {
            paramsMap["type"] = "1"
            paramsMap["phone"] = mobile!!
            paramsMap["sms_code"] = smsCode!!
        } else {
            paramsMap["type"] = "3"
        }
        return paramsMap
    }

    fun getBindMap() : MutableMap<String, String> {
        val paramsMap = mutableMapOf<String, String>()
        paramsMap["type"] = "1"
        loginType?.let {
            paramsMap.put("login_type", it.toString())
        }
        openId?.let {
            paramsMap.put("open_id", it)
        }
        unionId?.let {
            paramsMap.put("union_id", it)
        }
        return paramsMap
    }
}
