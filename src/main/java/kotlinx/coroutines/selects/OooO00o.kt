/*
 * Declares an interface contravariant in R, used only in input positions.
 */
package kotlinx.coroutines.selects

interface OooO00o<in R> {

    fun ʽ(timeMillis: Long, block: suspend () -> R)

    fun <Q> SelectClause1<Q>.ˈ(block: suspend (Q) -> R)
}
