/*
 * Immutable holder for coin, recharge and point balances, each defaulting to zero.
 */
package assets

data class PersonalAssets(
    val id: Long = 0L,
    val coin: Int = 0,
    val freeCoin: Int = 0,
    val coinRemain: Int = 0,
    val totalRecharge: Int = 0,
    val firstRecharge: Int = 0,
    val points: Float = 0f,
    val invitePoints: Float = 0f
)
