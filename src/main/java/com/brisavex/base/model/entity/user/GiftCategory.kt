/*
 * Wraps up to three gift sources (a magic ball, a pool gift and a plain gift) and chooses one by
 * fixed priority. resolveGift and advance check the sources in the same order, so advancing always
 * touches the source whose gift was resolved. Equality and hashing use only the three sources, not
 * the flags.
 */
package com.brisavex.base.model.entity.user

/**
 * @describe:礼物分类
 */
class GiftCategory(
    private val magicBall: MagicBallEntity?,//魔法球
    private val poolGift: PoolGiftEntity?,//奖池礼物
    private val normalGift: GiftEntity? = null//普通礼物
) {
    /* *
     * 魔法球标识
     * */
    private var magicFlag = false

    /* *
     * 普通礼物标识
     * */
    private var normalFlag = false


    private fun hasNormalGift(): Boolean {
        return normalGift != null
    }

    /**
     * A magic ball wins over a pool gift, which wins over the plain gift. With none set, a
     * placeholder entity with id 0 and empty strings is returned.
     */
    fun resolveGift(): GiftEntity {
        return when {
            hasMagicBall() -> magicBall!!.data
            hasPoolGift() -> poolGift!!.gift
            hasNormalGift() -> normalGift!!
            else -> GiftEntity(0, "", "", "", "")
        }
    }

    /**
     * 增加魔法球发送次数或奖池礼物步进
     * */
    fun advance() {
        // A plain gift has no counter, so when only normalGift is set this does nothing.
        when {
            hasMagicBall() -> magicBall!!.increaseSendCount()
            hasPoolGift() -> poolGift!!.increaseStepIndex()
        }
    }

    val hasFlag: Boolean get() = hasFlag()

    fun hasFlag(): Boolean {
        return magicFlag || normalFlag
    }

    fun hasMagicBall(): Boolean {
        return magicBall != null
    }

    fun hasPoolGift(): Boolean {
        return poolGift != null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftCategory) return false

        if (magicBall != other.magicBall) return false
        if (poolGift != other.poolGift) return false
        if (normalGift != other.normalGift) return false

        return true
    }

    override fun hashCode(): Int {
        var result = magicBall?.hashCode() ?: 0
        result = 31 * result + (poolGift?.hashCode() ?: 0)
        result = 31 * result + (normalGift?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GiftCategory(magicBall=$magicBall, poolGift=$poolGift, normalGift=$normalGift)"
    }


}
