/*
 * Shows the chat-screen dialogs: a ban countdown when the user is muted, a question picker that
 * sends a chosen or typed question as a one-to-one text message, and a notice that leads to the
 * profile edit page. The mute check first trusts the cached end time in ChatPrefs. It asks the
 * server through PunishStatusCallback only when that cache is more than 30 seconds old or a paid
 * message was received, and the server answer then refreshes the cache. The question flow runs
 * from a delayed post to SoulQuestionDialog. Its QuestionAdapter rows and custom button open
 * SoulInputDialog, which sends the text and closes both dialogs.
 */
package chat.dialog

import adapter.BaseItemAdapter
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatApi
import app.chat.ChatPrefs
import app.dialog.BaseBottomDialog
import app.dialog.BaseDialog
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.model.ImStatus
import com.brisavex.nim.model.SoulQuestion
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import decoration.GridSpacingDecoration

/**
 * 聊天窗口相关弹框
 */
object ImDialogs {
    fun checkAndShowPunish(activity: BaseActivity, hasReceivedPaid: Boolean = false, canClose: Boolean = false, callback: ResultCallback<Void?>? = null) {
        // Times are compared in seconds here: appStartTime is in milliseconds and divided by 1000,
        // while disableChatTime is stored in seconds. Example: with appStartTime 1,000,000,000 ms
        // (1,000,000 s), a cached 1,000,100 gives -100, passes this check and shows a 100-second
        // ban. A cached 999,990 gives 10, passes, and falls to the callback. A cached 999,900
        // gives 100 and goes to the server.
        if (!hasReceivedPaid && AppConfig.appStartTime / 1000 - ChatPrefs.disableChatTime <= 30) {
            if ((ChatPrefs.disableChatTime - AppConfig.appStartTime / 1000) > 0) {
                // -- 被禁言
                ViolationDialog(activity).showBanCountdown(ChatPrefs.disableChatTime - AppConfig.appStartTime / 1000, ChatPrefs.disableChatTimeTotal, canClose)
            } else {
                // The callback fires only when the user may chat; in the ban branch it is not
                // called.
                callback?.onResult(null)
            }
        } else {
            // Passing hasReceivedPaid = true always skips the cache and queries the server.
            ChatApi.getImStatus(PunishStatusCallback(activity, canClose, callback))
        }
    }

    /**
     * Turns the server's mute status into either a ban countdown plus a refreshed cache, or the
     * go-ahead callback.
     */
    private class PunishStatusCallback(private val activity: BaseActivity, private val canClose: Boolean, private val callback: ResultCallback<Void?>?) : BaseResultObserver<SimpleResult<ImStatus>>() {
        public override fun onSuccess2(dataSimpleResult: SimpleResult<ImStatus>) {
            if (dataSimpleResult.hasContent && (dataSimpleResult.data!!.adExpireTime > 0 || dataSimpleResult.data!!.sexExpireTime > 0)) {
                val adEndTime: Long = dataSimpleResult.data!!.adExpireTime
                val sexEndTime: Long = dataSimpleResult.data!!.sexExpireTime
                val adTimeTotal: Int = dataSimpleResult.data!!.totalAdPunishTime
                val sexTimeTotal: Int = dataSimpleResult.data!!.totalSexPunishTime
                // The later of the two end times wins. On a tie isMessageRemind is false and the
                // sex punishment values are used. The total shown comes from the same kind as the
                // chosen end time.
                val isMessageRemind = adEndTime > sexEndTime
                val endTime = if (isMessageRemind) adEndTime else sexEndTime
                // ExpireTime 为毫秒时间戳：倒计时取距服务器当前时间（appStartTime）的剩余秒数，缓存存结束时间（秒）
                ViolationDialog(activity).showBanCountdown((endTime - AppConfig.appStartTime) / 1000,
                        if (isMessageRemind) adTimeTotal else sexTimeTotal, canClose)
                // Stored in seconds so that checkAndShowPunish can compare it directly on a later
                // call within 30 seconds without another request.
                ChatPrefs.disableChatTime = endTime / 1000
                ChatPrefs.disableChatTimeTotal = if (isMessageRemind) adTimeTotal else sexTimeTotal
            } else {
                callback?.onResult(null)
                // Marks the user as not muted as of now. A repeat call within 30 seconds takes the
                // cache path, finds no remaining time, and calls back at once.
                ChatPrefs.disableChatTime = AppConfig.appStartTime / 1000
            }
        }
    }

    fun showSoulQuestionAfterDelay(sessionId: String, needDelay: Boolean = true) {
        // The activity is captured now, not when the delayed task runs. With no current activity
        // nothing is scheduled.
        val activity: BaseActivity = UiHelper.getCurrentActivity() ?: return
        CommUtil.postOnMainThread(if (needDelay) 1500L else 0L) {
            showSessionQuestionDialog(sessionId, activity)
        }
    }

    fun showVisitorNoticeDelayed() {
        // Runs one second later on the main thread, and the activity is looked up only when the
        // task runs.
        CommUtil.postOnMainThread(1000L) {
            showVisitorNotice()
        }
    }

    private fun showSessionQuestionDialog(sessionId: String, activity: BaseActivity) {
        // The dialog appears only when the stored pending text equals this session id and the
        // activity is still resumed after the delay.
        if (ChatPrefs.getPendingText() == sessionId) {
            if (activity.isResumedAndAlive) {
                SoulQuestionDialog(activity, sessionId).show()
            }
        }
    }

    private class SoulQuestionDialog(private val activity: BaseActivity, private val sessionId: String) : BaseBottomDialog(activity) {
        override fun getLayoutId(): Int {
            return R.layout.nim_dialog_soul_question
        }

        override fun bindView(mRootView: View) {
            // The custom button opens the input empty, while tvSwitch fetches a fresh question
            // list into the same adapter.
            mRootView.findViewById<View>(R.id.tvCustom).setOnClickListener { v: View? ->
                showInputDialog(null)
            }
            mRootView.findViewById<View>(R.id.tvSwitch).setOnClickListener { v: View? ->
                loadQuestions()
            }

            val list: RecyclerView = mRootView.findViewById(R.id.rvContent)
            list.layoutManager = (LinearLayoutManager(activity))
            list.addItemDecoration(GridSpacingDecoration(0, UiHelper.dp2px(15f), false))
            list.adapter = (QuestionAdapter(list, this@SoulQuestionDialog, activity))
            // The adapter must be attached before loadQuestions, because the response looks it up
            // from rvContent.
            loadQuestions()
        }

        private fun loadQuestions() {
            ChatApi.getTaskQuestions(UserSessionManager.isMale2, object : BaseResultObserver<PageResult<SoulQuestion>>() {
                override fun onSuccess2(questionPageResult: PageResult<SoulQuestion>) {
                    // Only each question's taskDesc is shown. An empty page leaves the current
                    // list as it is. A missing root view or an adapter of another type makes the
                    // callback return silently.
                    if (questionPageResult.hasContent) {
                        val adapter: BaseItemAdapter<String, BaseViewHolder> = mRootView?.findViewById<RecyclerView>(R.id.rvContent)?.adapter
                                as? BaseItemAdapter<String, BaseViewHolder> ?: return
                        adapter.setItems(questionPageResult.content!!.map { item -> item.taskDesc })
                    }
                }
            })
        }

        fun showInputDialog(question: String?) {
            SoulInputDialog(activity, question, sessionId, this@SoulQuestionDialog).show()
        }

        fun dismissDialog() {
            dismiss()
        }
    }

    private class QuestionAdapter(view: RecyclerView?, private val dialog: SoulQuestionDialog, private val activity: BaseActivity)
        : BaseItemAdapter<String, BaseViewHolder>(view, null) {
        override fun createHolder(group: ViewGroup?, viewType: Int): BaseViewHolder {
            val view = TextView(activity)
            view.setBackgroundResource(R.drawable.round_white_10dp)
            view.textSize = 16f
            view.setTextColor(Color.BLACK)
            val padding = UiHelper.dp2px(12f)
            view.setPadding(padding, padding, padding, padding)
            // -1 and -2 are match_parent width and wrap_content height, so each row spans the
            // list.
            view.layoutParams = ViewGroup.LayoutParams(-1, -2)
            return createBaseViewHolder(view)
        }

        override fun convert(holder: BaseViewHolder, question: String, position: Int, isEmpty: Boolean) {
            val vTextView = holder.itemView as TextView
            vTextView.text = question
            // Tapping a row opens the input dialog pre-filled with that question text.
            vTextView.setOnClickListener { v: View? ->
                dialog.showInputDialog(question)
            }
        }
    }

    private class SoulInputDialog(private val activity: BaseActivity, private val prefill: String?, private val sessionId: String, private val questionDialog: SoulQuestionDialog)
        : BaseBottomDialog(activity) {
        override fun getLayoutId(): Int {
            return R.layout.nim_dialog_soul_input
        }

        override fun bindView(mRootView: View) {
            val input: EditText = mRootView.findViewById(R.id.etInput)
            if (prefill != null) {
                input.setText(prefill)
                // Moves the cursor to the end of the pre-filled text so the user can append to it.
                input.setSelection(prefill.length)
            }
            mRootView.findViewById<View>(R.id.btnSend).setOnClickListener { v: View? ->
                sendMessage(input, sessionId, this@SoulInputDialog, questionDialog, v)
            }
            activity.showKeyboard(input)
        }

        private fun sendMessage(input: EditText, sessionId: String, inputDialog: SoulInputDialog, questionDialog: SoulQuestionDialog, vSend: View?) {
            val text: String = input.text.toString()
            // Blank or whitespace-only input does nothing and leaves both dialogs open.
            if (text.isNotBlank()) {
                val message: IMMessage = MessageSender.createTextMessage2(sessionId, SessionTypeEnum.P2P, text)
                // The event is posted once sending finishes, whatever the Boolean result is.
                MessageSender.sendMessage2(message) { result: Boolean? ->
                    AppEventCenter.instance().post(ChatPrefs.typeFamilyUnread, message)
                }
                // Both dialogs close right away, without waiting for the send to complete.
                inputDialog.dismiss()
                questionDialog.dismissDialog()
            }
        }
    }

    private fun showVisitorNotice() {
        val activity: BaseActivity = UiHelper.getCurrentActivity() ?: return
        object : BaseDialog(activity) {
            override fun getLayoutId(): Int {
                return R.layout.nim_dialog_visitor_notice
            }

            override fun bindView(mRootView: View) {
                mRootView.findViewById<View>(R.id.ivClose).setOnClickListener { v: View? -> dismiss() }
                // Confirm opens the profile edit page before closing the notice.
                mRootView.findViewById<View>(R.id.btnEnsure).setOnClickListener { v: View? ->
                    ModuleNavigator.openPersonEditPage(activity)
                    dismiss()
                }
            }

            /**
             * Only the close or confirm button dismisses this notice; tapping outside does not.
             */
            override fun isCanceledOnTouchOutside(): Boolean {
                return false
            }
        }.show()
    }
}
