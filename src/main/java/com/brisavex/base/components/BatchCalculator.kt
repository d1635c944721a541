/*
 * Maps chat values to drawable resource IDs. Dice points and finger gestures index fixed arrays,
 * while bubbles and emoji-category icons are chosen by side or by name suffix; 0 means no
 * resource.
 */
package com.brisavex.base.components

import com.brisavex.base.R

/** 聊天里用到的图片资源 */
object BatchCalculator {
    private val dice = intArrayOf(R.mipmap.nim_dice_1, R.mipmap.nim_dice_2, R.mipmap.nim_dice_3,
        R.mipmap.nim_dice_4, R.mipmap.nim_dice_5, R.mipmap.nim_dice_6)
    /** 1 剪刀，2 石头，3 布 */
    private val finger = intArrayOf(R.mipmap.nim_finger_1, R.mipmap.nim_finger_2, R.mipmap.nim_finger_3)

    /** 骰子点数 1..6 的图，其它点数抛出 IndexOutOfBoundsException */
    fun getDiceGifRes(num: Int) = dice[num - 1]

    /**
     * Uses the same one-based indexing: 1 to 3 are valid and any other value throws.
     */
    fun getFingerImageRes(num: Int) = finger[num - 1]

    /** 自定义气泡（imBg）：没有对应资源时为 0 */
    fun getBubbleRes(chatBgRes: Int, isLeft: Boolean, pressed: Boolean) = 0

    fun getDefaultBubbleRes(isLeft: Boolean, pressed: Boolean) =
        if (isLeft) R.mipmap.nim_bg_chat_bubble_other else R.mipmap.nim_bg_chat_bubble_self

    /** 表情分类的图标，未知分类为 0 */
    fun getIconRes(type: String) = when {
        // Suffixes are checked in order, so "party_like" gives the red intimacy icon.
        type.endsWith("emoji") -> R.mipmap.nim_ic_input_emoji
        type.endsWith("like") -> R.mipmap.nim_ic_intimacy_red
        else -> 0
    }
}
