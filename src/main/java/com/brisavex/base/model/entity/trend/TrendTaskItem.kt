/*
 * Describes one task item of a trend. The constructor fields describe the item. The status, time,
 * uid, address and answer fields track its recording, and setRecorded clears them together.
 * audioUrl and costTime are aliases of address and time.
 */
package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
data class TrendTaskItem(

        /**
         * 子项索引
         */
        var index: Int = -1,

        /**
         * 子项描述
         */
        val itemDesc: String = "",

        /**
         * 子项时长
         */
        var itemDuration: Int = 0,

        /**
         * 子项id
         */
        var itemId: Long = 0,

        /**
         * 子项性别
         */
        var itemSex: Int = 1
) :IEntity{

        /**
         * 圈子Id
         */
        val circleId: Int = -1

        /**
         * 圈子Index
         */
        var itemIndex: Int = -1

        /**
         * 子项名称
         */
        var itemName: String = ""

        /**
         * 状态 0未完成；1已完成
         */
        var status :Int = 0
        /**
         * 完成时间
         */
        var time :Int = 0
        /**
         * 已用用户id
         */
        var uid:Long = 0L
        /**
         * 录制内容
         */
        var address:String = ""

        var answer:UserInfoEntity? = null
        /**
         * 任务状态（当前唯一一个可录制的状态）
         */
        var enable:Boolean = false

        var localIndex:Int = 0

    /**
     * 子项是否为男生
     */
    val isBoy
        get() = itemSex ==1

    /**
     * Alias of address, so writes here also change isRecorded.
     */
    var audioUrl:String
        get() = address
        set(value) {
            address = value
        }

    /**
     * True only when answer is non-null with isReal true and address is non-blank.
     */
    val isRecorded:Boolean
        get() = answer?.isReal == true && address.isNotBlank()

    /**
     * Alias of time.
     */
    var costTime:Int
        get() = time
        set(value) {
            time = value
        }

    /**
     * A non-blank set value wins; otherwise this falls back to answer's photo, then to an empty
     * string.
     */
    var avatar:String = ""
    get() {
        if (field.isBlank()){
            return answer?.photo?:""
        }
        return field
    }

    /**
     * Passing false clears answer, address, uid and time, so isRecorded becomes false; passing
     * true changes nothing.
     */
    fun setRecorded(recorded: Boolean) {
        if (!recorded) {
            answer = null
            address = ""
            uid = 0
            time = 0
        }
    }
}
