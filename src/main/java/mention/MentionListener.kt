/*
 * Receives MentionManager's request to remove a whole @ span from the input.
 */
package mention

/** 输入框 @ 片段的增删 */
interface MentionListener {
    fun onDelete(start: Int, len: Int)
    fun onInsert(text: String, start: Int, len: Int)
    fun onCancel()
}
