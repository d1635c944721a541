/*
 * Tracks a group-chat input box through three TextWatcher-style callbacks, which the owner must
 * forward in order. beforeTextChanged spots a one-character delete inside an "@name " span,
 * onTextChanged keeps a copy of the text, and afterTextChanged asks the listener to delete the
 * whole span. pushAccounts later turns the kept text into the accounts of the members whose group
 * display names were mentioned.
 */
package mention

import android.content.Context
import android.text.Editable
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.TeamHelper

/**
 * 群聊输入框里的 @：发送时按输入文字里的 "@昵称" 找出群成员账号（"@所有人" 为 "aitAllMember"）；
 * 删除 "@昵称 " 中的一个字符时整段删除。
 */
class MentionManager(private val context: Context, private val teamId: String, private val roomTag: Int, private val silent: Boolean) {
    private var listener: MentionListener? = null
    private var text: String = ""
    private var deleting: IntRange? = null

    fun setListener(listener: MentionListener) {
        this.listener = listener
    }

    fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        deleting = null
        // A count of 1 with after 0 is a single-character deletion, and start is the position of
        // the deleted character.
        if (count == 1 && after == 0) {
            // 光标处于某个 "@昵称 " 片段内时记下整段
            Regex("@\\S+ ").findAll(s).firstOrNull { start in it.range }?.let { deleting = it.range }
        }
    }

    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        text = s.toString()
    }

    fun afterTextChanged(s: Editable) {
        val range = deleting ?: return
        deleting = null
        // The length counts both ends of the range. For example, "@Tom " at 3..7 gives onDelete(3,
        // 5).
        listener?.onDelete(range.first, range.last - range.first + 1)
    }

    /** 文字里 @ 到的成员账号 */
    fun pushAccounts(): List<String> {
        if (text.contains("@所有人")) return listOf("aitAllMember")
        // \S+ runs up to the next whitespace, so punctuation typed straight after a name becomes
        // part of that name.
        val names = Regex("@(\\S+)").findAll(text).map { it.groupValues[1] }.toSet()
        val members = NimManager.teamManager.getTeamMembers(teamId)
        return members.filter { TeamHelper.getDisplayName(teamId, it.account) in names }.map { it.account }
    }

    fun clear() {
        text = ""
        deleting = null
    }
}
