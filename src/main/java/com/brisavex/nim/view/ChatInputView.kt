/*
 * Builds the chat input bar: text box, voice hold-to-talk, emoticon panel, quick-phrase list and
 * gift entry. Every outgoing message (text, image, video, audio, sticker, dice, finger, gift) is
 * handed to chatController.appendMessage. bindSession must run first: until then sessionId is "",
 * sessionType is P2P and roomTag is 0, and nothing can be appended. The emoticon panel, quick list
 * and soft keyboard are kept mutually exclusive by showExpandView and hideExpandView, with
 * expandShown and keyboardHeight as shared state. release saves the draft and detaches the
 * listeners, so it belongs at the end of the page's life.
 */
package com.brisavex.nim.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatApi
import app.chat.ChatPrefs
import app.chat2.ChatMessagePresenter
import app.chat2.FriendCache
import app.dialog.GiftPoolDialog
import databinding.ChatInputBinding
import mention.MentionListener
import mention.MentionManager
import app.storage.MediaStorage
import com.brisavex.album.AlbumFile
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.module.DataCenterCache
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.util.StringUtils
import com.brisavex.base.util.ViewSizeAnimator
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmoticonHelper
import com.brisavex.nim.emoticon.EmoticonItem
import com.brisavex.nim.emoticon.EmoticonManager
import com.brisavex.nim.emoticon.EmoticonPickerView
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.model.attachment.GiftAttachment
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.NotifyEntity
import com.brisavex.nim.model.attachment.DiceAttachment
import com.brisavex.nim.model.attachment.FingerAttachment
import com.brisavex.nim.model.attachment.StickerAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MemberPushOption
import adapter.BaseItemAdapter
import decoration.GridSpacingDecoration
import image.crop.ImagePicker
import java.io.File
import kotlin.math.abs
import kotlin.random.Random

/**
 * 聊天输入区域。
 *
 * 负责管理聊天页底部输入框、语音/表情/礼物/快捷语入口，以及发送文本、语音、自定义消息的统一出口。
 */
@SuppressLint("ClickableViewAccessibility")
class ChatInputView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * 当前所在页面的 BaseActivity 引用，用于调用键盘、权限、礼物面板等能力。
     */
    private val activity = context as BaseActivity
    /**
     * The two-argument inflate passes this view as the parent, so the layout's children are added
     * directly to this LinearLayout.
     */
    private val binding = ChatInputBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 消息列表控制器，发送文本和自定义消息都通过它追加到当前会话。
     */
    private var chatController: ChatMessagePresenter? = null
    /**
     * Created only in bindSession when isRoomOpen holds. saveDraft clears it and sets it to null,
     * so each bind builds a fresh instance.
     */
    private var mentionManager: MentionManager? = null
    /**
     * Holds the typed text while voice mode hides it. It is restored when voice mode is switched
     * off and reset by sendMessage.
     */
    private var draftText = ""
    /**
     * Set by the keyboard observer in init. Any value above zero counts as the keyboard being
     * shown.
     */
    private var keyboardHeight = 0

    /**
     * 当前会话类型与会话 ID。
     */
    private val sessionType: SessionTypeEnum
        get() = chatController?.getSessionType() ?: SessionTypeEnum.P2P
    /**
     * Reads through the controller on every access, so it follows whichever session was bound
     * last. Before binding it is blank, and saveDraft then returns early.
     */
    private val sessionId: String
        get() = chatController?.getSessionId() ?: ""
    /**
     * Without a controller this is 0, and that value feeds isRoomOpen and the filter choices in
     * sendMessage.
     */
    private val roomTag: Int
        get() = chatController?.getSessionMode() ?: 0

    /**
     * 背景样式开关。
     */
    var hasBackground = false
        set(value) {
            // The setter mirrors the value into backgroundSet.
            field = value
            backgroundSet = value
        }

    /**
     * 底部扩展区域：表情面板与快捷语列表。
     */
    private val expandViews: List<ViewGroup>
    /**
     * Returns the first visible panel in expandViews order. showExpandView hides any open panel
     * before showing another, so normally at most one is visible.
     */
    private val visibleExpandView: View?
        get() = expandViews.firstOrNull { it.isVisible }

    /**
     * 软键盘当前是否弹出。
     */
    private val isKeyboardShown: Boolean
        get() = keyboardHeight > 0

    /**
     * Gates emoticon spans, the byte limit and mention tracking in textWatcher, and the creation
     * of mentionManager in bindSession.
     */
    private val isRoomOpen: Boolean
        get() = ChatPrefs.isTeamDismissType(roomTag)

    private var backgroundSet = false

    /**
     * 底部扩展区域或软键盘当前是否展开。
     */
    private var expandShown = false
    /**
     * Built the first time the emoticon panel opens, then reused. It is re-attached to emojiView
     * on every opening.
     */
    private var emoticonListener: EmoticonPickerView.EmoticonPickerListener? = null
    /**
     * Created on the first showGiftPanel and then reused. Its onSend reads sessionId and
     * sessionType when a gift is sent, so the bound session at that moment is the one that is
     * used.
     */
    private var giftPanel: GiftPoolDialog? = null

    /**
     * 监听文本变化：
     * 1. 表情转换与 5000 字节长度限制
     * 2. 群聊中的 @ 管理
     * 3. 单聊中输入状态通知
     */
    private val textWatcher = object : TextWatcher {
        // start and count are saved in onTextChanged so afterTextChanged applies emoticon spans
        // only to the range that just changed.
        private var start = 0
        private var count = 0
        // The text length reported by the last typing notification. A notification is skipped when
        // the length has not changed.
        private var lastNotifiedLength = 0

        override fun afterTextChanged(s: Editable) {
            if (isRoomOpen) {
                // Only the range start..start+count is re-spanned. Untouched text keeps its spans.
                EmoticonHelper.applyEmoticonSpans(context, s, start, count)
                var selection = binding.etInput.selectionEnd
                // The watcher detaches itself so the deletions below and setSelection do not
                // re-enter afterTextChanged. It re-attaches right after.
                binding.etInput.removeTextChangedListener(this)
                // Removes one character before the cursor at a time until the UTF byte length is
                // at most 5000. For example, a paste that leaves 5003 bytes with the cursor at the
                // end trims trailing characters. If the cursor reaches 0, the loop stops even when
                // the text is still over the limit.
                while (StringUtils.byteLength(s.toString()) > 5000 && selection > 0) {
                    s.delete(selection - 1, selection)
                    selection--
                }
                binding.etInput.setSelection(selection)
                binding.etInput.addTextChangedListener(this)
                // The mention manager sees the text after trimming, so its ranges match what
                // remains.
                mentionManager?.afterTextChanged(s)
            } else if (sessionType == SessionTypeEnum.P2P) {
                val currentLength = s.toString().length
                val now = System.currentTimeMillis()
                // A typing notification is sent only when more than 10 s have passed since the
                // timestamp stored in ChatPrefs and the length differs from the last one notified.
                // For example, a send at t=0 blocks typing at t=4 s. Because the timestamp lives
                // in ChatPrefs, the throttle is shared rather than per view.
                if (now - ChatPrefs.getLastUpdateTime() > 10_000L &&
                    lastNotifiedLength != currentLength
                ) {
                    ChatPrefs.setLastUpdateTime(System.currentTimeMillis())
                    lastNotifiedLength = currentLength
                    MessageSender.sendNotification(
                        CustomNotification().apply {
                            sessionId = this@ChatInputView.sessionId
                            sessionType = SessionTypeEnum.P2P
                            content = JsonUtil.toJson(NotifyEntity(125))
                        }
                    )
                }
            }
        }

        // Mention tracking needs the before and on callbacks as well as after. All three are
        // forwarded only under isRoomOpen.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (isRoomOpen) {
                mentionManager?.beforeTextChanged(s, start, count, after)
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (isRoomOpen) {
                this.start = start
                this.count = count
                mentionManager?.onTextChanged(s, start, before, count)
            }
        }
    }

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The order sets which panel visibleExpandView reports first.
        expandViews = listOf(binding.emojiView, binding.rvQuickContent)

        // 首层按钮交互入口，负责输入区域的主要控制行为。
        binding.btnAlbum.setOnClickListener {
            // Collapses panels and the keyboard before the picker opens.
            hideExpandView()
            ImagePicker.pickImages { files ->
                if (files.isNullOrEmpty() || !activity.isPageAlive()) return@pickImages
                files.forEach { file ->
                    try {
                        val source = File(file.path)
                        if (!source.exists()) return@forEach
                        if (file.isImage) {
                            val message = MessageSender.createImageMessage2(sessionId, sessionType, source)
                            chatController?.appendMessage(message)
                        } else {
                            // Any non-image is sent as a video. MediaPlayer is opened only to read
                            // the duration in milliseconds and the frame size, then released after
                            // the message is appended.
                            val player = MediaPlayer.create(
                                activity,
                                MediaStorage.getUriForFile(source)
                            )
                            val durationMs = player.duration
                            val videoHeight = player.videoHeight
                            val videoWidth = player.videoWidth
                            chatController?.appendMessage(
                                MessageSender.createVideoMessage2(
                                    sessionId,
                                    sessionType,
                                    source,
                                    durationMs,
                                    videoWidth,
                                    videoHeight
                                )
                            )
                            player.release()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        binding.btnVoice.setOnClickListener {
            hideExpandView()
            // isSuperSelected on the voice button is the voice-mode flag. Pressing the button
            // flips it and shows or hides the hold-to-talk label to match.
            val switchToVoice = !binding.btnVoice.isSuperSelected
            binding.btnVoice.isSuperSelected = switchToVoice
            binding.tvSpeak.visibility = if (switchToVoice) VISIBLE else GONE
            if (switchToVoice) {
                // The typed text is stashed and the box is emptied while voice mode is on.
                draftText = binding.etInput.text.toString()
                binding.etInput.setText("")
                binding.etInput.clearFocus()
                // Permission is checked each time voice mode is entered. A denial only shows a
                // toast, and the hold-to-talk label stays visible.
                activity.checkRecordPermission { granted ->
                    if (!granted) {
                        activity.showToast("发送语音，需要开启录音权限")
                    }
                }
            } else {
                // Only a non-blank stash is restored, with the cursor at its end. The keyboard is
                // raised in both cases.
                if (draftText.isNotBlank()) {
                    binding.etInput.setText(draftText)
                    binding.etInput.setSelection(draftText.length)
                }
                binding.etInput.requestFocus()
                activity.showKeyboard(binding.etInput)
            }
        }

        // Recording starts once a press has been held 200 ms without moving more than 20 px. Later
        // moves and the release are then forwarded to the recording overlay.
        binding.tvSpeak.setOnTouchListener(object : OnTouchListener {
            /**
             * 长按触发前已松手的标记。
             */
            private var isCancelled = false

            /**
             * 长按 200ms 触发后的录音状态与手势坐标。
             */
            private var isRecording = false
            private var x = 0f
            private var y = 0f
            private var recordView: ChatRecordVoiceView? = null
            // The same Runnable instance is posted and cancelled, so cancelMainThreadTask removes
            // exactly the pending start.
            private val startRecordRunnable = Runnable { startRecording() }

            private fun startRecording() {
                // The flag is set before the guard. Once the delay has fired, later MOVE and UP
                // events go to recordView?.handleTouch even when this start returns early.
                isRecording = true
                if (isCancelled || !activity.isResumedAndAlive()) return
                UiHelper.vibrateTick()

                // 录音浮层复用同一个 tag，避免重复 add；为空时才真正执行 addView。
                val rootLayout = activity.decorLayout
                // The overlay is looked up by tag in the decor layout, so repeated presses reuse
                // one full-size view. The -1, -1 arguments are MATCH_PARENT for both sides.
                recordView = rootLayout.findViewWithTag("ChatInputView_ChatRecordVoiceView")
                if (recordView == null) {
                    recordView = ChatRecordVoiceView(activity).apply {
                        tag = "ChatInputView_ChatRecordVoiceView"
                        rootLayout.addView(this, -1, -1)
                    }
                }
                recordView?.apply {
                    if (!isVisible) visibility = VISIBLE
                    // The result pair must carry a positive duration (first) and a non-blank file
                    // path (second). Otherwise no audio message is created.
                    startRecord { result ->
                        if (result != null && result.first > 0 && result.second.isNotBlank()) {
                            val message = MessageSender.createAudioMessage2(
                                sessionId,
                                sessionType,
                                File(result.second),
                                result.first.toInt()
                            )
                            chatController?.appendMessage(message)
                        }
                    }
                }
            }

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // A new press resets both flags, drops any pending start, records the raw
                    // position and schedules the start 200 ms later.
                    MotionEvent.ACTION_DOWN -> {
                        isCancelled = false
                        isRecording = false
                        CommUtil.cancelMainThreadTask(startRecordRunnable)
                        x = event.rawX
                        y = event.rawY
                        CommUtil.postOnMainThread(200L, startRecordRunnable)
                    }
                    MotionEvent.ACTION_UP -> {
                        // Releasing before the delay only marks the press cancelled. The posted
                        // runnable still runs but returns at the isCancelled check.
                        if (!isRecording) {
                            isCancelled = true
                        } else {
                            recordView?.handleTouch(event)
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (!isRecording) {
                            // Moving more than 20 raw pixels on either axis before the delay
                            // cancels the start. For example, a 25 px horizontal drift within 200
                            // ms records nothing.
                            if (abs(event.rawX - x) > 20 || abs(event.rawY - y) > 20) {
                                CommUtil.cancelMainThreadTask(startRecordRunnable)
                            }
                        } else {
                            recordView?.handleTouch(event)
                        }
                    }
                }
                // Every event is consumed, so this listener keeps receiving the rest of the
                // gesture.
                return true
            }
        })
        binding.btnEmoji.setOnClickListener {
            val targetView = binding.emojiView
            // The button toggles the panel. When the panel is already visible it is collapsed and
            // the method returns before the setup below.
            val needShowEmoticonPanel = !targetView.isVisible
            if (needShowEmoticonPanel) {
                showExpandView(targetView)
            } else {
                hideExpandView()
                return@setOnClickListener
            }
            // Leaves voice mode without restoring draftText.
            binding.btnVoice.isSuperSelected = false
            binding.tvSpeak.isGone = true
            binding.etInput.clearFocus()
            // Focus moves to the button so the input does not hold it. When the input regains
            // focus, its focus listener collapses the panel.
            binding.btnEmoji.requestFocus()

            // 表情选择回调，负责把表情代码写入输入框或触发特殊消息。
            if (emoticonListener == null) {
                emoticonListener = object : EmoticonPickerView.EmoticonPickerListener {
                    override fun onEmoticonSelected(key: String) {
                        val text = binding.etInput.text
                        // "/DEL" removes the first '[' … ']' token in the whole text, regardless
                        // of cursor position, when ']' is 2 to 5 characters after '['. For
                        // example, "[ok]" gives 0 and 3, a gap of 3, so it is deleted. "a[smile]"
                        // gives 1 and 7, a gap of 6, so it is kept.
                        if (key == "/DEL") {
                            val index = text.indexOf('[')
                            val index1 = text.indexOf(']')
                            if (index >= 0 && index1 - index in 2..5) {
                                text.delete(index, index1 + 1)
                            }
                        } else {
                            // The key replaces the selected range, or is inserted at the cursor
                            // when nothing is selected. A negative start is clamped to 0, and the
                            // replace is skipped when start is past end.
                            var selectionStart = binding.etInput.selectionStart
                            var selectionEnd = binding.etInput.selectionEnd
                            if (selectionStart < 0) {
                                selectionStart = 0
                            }
                            if (selectionStart >= 0) {
                                selectionEnd = selectionEnd
                            } else {
                                selectionEnd = 0
                            }
                            if (selectionStart <= selectionEnd) {
                                text.replace(selectionStart, selectionEnd, key)
                            }
                        }
                    }

                    override fun onEmoticonItemClick(item: EmoticonItem) {
                        // Random.nextInt excludes its upper bound, so the finger value is 1 to 3
                        // and the dice value below is 1 to 6.
                        if (item.isFinger) {
                            chatController?.appendMessage(
                                MessageSender.createCustomMessage(
                                    sessionId,
                                    sessionType,
                                    FingerAttachment(Random.nextInt(1, 4)),
                                    "你收到一个剪刀石头布"
                                )
                            )
                        } else if (item.isDice) {
                            chatController?.appendMessage(
                                MessageSender.createCustomMessage(
                                    sessionId,
                                    sessionType,
                                    DiceAttachment(Random.nextInt(1, 7)),
                                    "你收到一个骰子"
                                )
                            )
                        } else if (!item.isAdd) {
                            // The category name is resolved with the true flag before it is stored
                            // in the sticker attachment.
                            val attachment = StickerAttachment(
                                EmoticonManager.resolveCategoryName(item.category, true),
                                item.name,
                                item.address
                            )
                            val message = MessageSender.createCustomMessage(
                                sessionId,
                                sessionType,
                                attachment,
                                "你收到一个表情"
                            )
                            chatController?.appendMessage(message)
                        }
                    }

                    override fun onEmoticonDelete() {
                        // Sends the current input text through sendMessage.
                        sendMessage()
                    }
                }
            }
            binding.emojiView.setListener(emoticonListener)
        }
        binding.btnGift.setOnClickListener {
            showGiftPanel()
        }
        binding.btnLockedTool.setOnClickListener {
            activity.showToast("该功能未解锁🤔")
        }
        binding.btnLockedFeature.setOnClickListener {
            activity.showToast("该功能未解锁🤔")
        }
        binding.btnQuick.setOnClickListener {
            // Opens the quick-phrase list when it is hidden and collapses panels when it is shown.
            val show = binding.rvQuickContent.visibility != VISIBLE
            if (show) {
                showExpandView(binding.rvQuickContent)
            } else {
                hideExpandView()
            }
            if (show) {
                binding.etInput.clearFocus()
                binding.btnQuick.requestFocus()
                // Phrases are fetched only while no adapter is set. If the server returns an empty
                // list, the adapter stays null and the next opening fetches again.
                if (binding.rvQuickContent.adapter == null) {
                    ChatApi.instance.getQuickMessages(object : BaseResultObserver<SimpleResult<List<String>>>() {
                        override fun onSuccess2(t: SimpleResult<List<String>>) {
                            val list = t.data
                            if (!list.isNullOrEmpty()) {
                                // The layout manager and decoration are added in the same branch
                                // that sets the adapter, so they are added only once.
                                binding.rvQuickContent.layoutManager = FixedLinearLayoutManager(activity)
                                binding.rvQuickContent.addItemDecoration(
                                    GridSpacingDecoration(0, UiHelper.dp2px(8f), true)
                                )
                                binding.rvQuickContent.adapter = QuickContentAdapter(
                                    list,
                                    this@ChatInputView,
                                    binding.rvQuickContent,
                                    R.layout.view_item_single_text
                                )
                            }
                        }
                    })
                }
            }
        }

        // 输入框基础配置与回车发送、焦点收起、键盘观察等行为。
        binding.etInput.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.etInput.setSingleLine(true)
        binding.etInput.setMaxLines(10)
        // The IME send action sends the input and consumes the event. Other actions return false
        // and keep default handling.
        binding.etInput.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage()
                return@setOnEditorActionListener true
            }
            false
        }
        // Removed again in release.
        binding.etInput.addTextChangedListener(textWatcher)
        // Focusing the input collapses any panel at once, without animation.
        binding.etInput.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                hideExpandView(false)
            }
        }
        // The pair is (shown, height). When the keyboard opens, panels collapse and the list is
        // re-enabled and marked read. expandShown follows the keyboard, so hideExpandIfShown also
        // treats an open keyboard as expanded.
        KeyboardUtil.observeKeyboard(activity) {
            if (it.first) {
                hideExpandView(false)
                chatController?.setScrollEnabled(true)
                chatController?.setLastReadTime()
            }
            expandShown = it.first
            keyboardHeight = it.second.toInt()
        }
        // The delegate's type argument is ignored. Only the first parameter is used, and it
        // replaces the input text with the cursor at the end before the keyboard opens.
        activity.bindDelegate(ChatPrefs.getTypeTrendVote()) { type, params ->
            if (params != null && params.isNotEmpty()) {
                val text = params[0].toString()
                binding.etInput.setText(text)
                binding.etInput.setSelection(text.length)
                activity.showKeyboard(binding.etInput)
            }
        }
    }

    /**
     * 展开指定的底部扩展区域（表情面板或快捷语列表）。
     *
     * 若此前没有展开区域或键盘弹出，则以高度动画展开；否则直接显示。
     */
    private fun showExpandView(view: View) {
        // Captured before any hiding so needAnimate can tell a switch between panels from a fresh
        // opening.
        val visibleView = visibleExpandView
        if (visibleView !== null) {
            hideExpandView(false)
        }
        // The panel animates from 0 to 240 dp over 150 ms when nothing was open or the keyboard
        // was up. Switching from one panel to the other shows the new one instantly.
        val needAnimate = visibleView === null || isKeyboardShown

        if (isKeyboardShown) activity.hideKeyboard(binding.etInput)

        if (needAnimate) {
            ViewSizeAnimator.animateViewSize(
                view,
                startHeight = 0,
                endHeight = UiHelper.dp2px(240f),
                duration = 150L
            ) {
                // The callback gets false and true, the latter named ended in hideExpandView. On
                // false the view becomes visible, and on true the list is marked read.
                if (it) {
                    chatController?.setLastReadTime()
                } else {
                    view.visibility = VISIBLE
                }
            }
        } else {
            view.visibility = VISIBLE
        }
        // Set immediately, before any animation finishes.
        expandShown = true
    }

    /**
     * 收起当前已展开的底部扩展区域。
     */
    private fun hideExpandView(needAnimation: Boolean = true) {
        // The keyboard is closed first so it and a panel never stay open together.
        if (isKeyboardShown) activity.hideKeyboard(binding.etInput)
        visibleExpandView?.let {
            // With animation, the height shrinks from its current value to 0 and the view goes
            // GONE only when the animation ends. Without animation it goes GONE at once.
            if (needAnimation) {
                ViewSizeAnimator.animateViewSize(
                    it,
                    startHeight = it.height,
                    endHeight = 0,
                    duration = 150L
                ) { ended ->
                    if (ended) {
                        it.visibility = GONE
                        chatController?.setLastReadTime()
                    }
                }
            } else {
                it.visibility = GONE
            }
        }
        // Cleared right away, even while a collapse animation is still running.
        expandShown = false
    }

    /**
     * 保存当前输入框文本为草稿，并更新会话是否有草稿的标记。
     */
    private fun saveDraft() {
        // Mention state is dropped on every save, which is why bindSession rebuilds it.
        mentionManager?.clear()
        mentionManager = null
        if (sessionId.isBlank()) {
            return
        }

        // 保存草稿、清除未读并记录最后会话时间。
        val oldString = ChatPrefs.getChatDraft(sessionId)
        val newString = binding.etInput.text.toString()
        // The draft and the contact's draft tag are written only when the text changed. The tag is
        // true for a non-blank draft.
        if (oldString != newString) {
            ChatPrefs.saveChatDraft(sessionId, newString)
            RecentManager.setContactTag(sessionId, sessionType, newString.isNotBlank())
        }
        // Unread is cleared and the last chat time is stored on every call with a bound session,
        // even when the draft is unchanged.
        RecentManager.clearUnread(sessionId, sessionType)
        ChatPrefs.saveLastChatTime(sessionId, chatController?.getLastMessageTime())
    }

    /**
     * 群聊 @ 推送目标准备。
     *
     * 若发现 @ 所有人，则 forcePushList 置空；否则写入被 @ 的账号集合。
     */
    private fun attachMemberPush(message: IMMessage) {
        // Push targets come from the mention manager. With no mentions, the message is left
        // without a push option.
        val accounts = mentionManager?.pushAccounts()
        if (!accounts.isNullOrEmpty()) {
            val option = MemberPushOption()
            // The "aitAllMember" marker makes forcePushList null instead of listing accounts.
            // Forced push and the message content as push text apply in both cases.
            if (accounts.contains("aitAllMember")) {
                option.forcePushList = null
            } else {
                option.forcePushList = accounts
            }
            option.isForcePush = true
            if (!message.content.isNullOrBlank()) {
                option.forcePushContent = message.content
            }
            message.memberPushOption = option
            // The manager is cleared after attaching so the next message does not carry the same
            // targets.
            mentionManager?.clear()
        }
    }

    /**
     * 发送文本消息。
     *
     * 发送后会：
     * 1. 创建 NIM 文本消息并挂载 mention 推送信息。
     * 2. 按敏感词检查结果追加到当前聊天列表。
     * 3. 清空输入框与草稿。
     * 4. 满足条件时发送自定义通知并清理会话缓存。
     */
    private fun sendMessage(text: String? = null) {
        // An explicit text, such as a quick phrase, wins over the input. The input is still
        // cleared below, so sending a phrase also discards what was typed.
        val content = text ?: binding.etInput.text.toString()
        if (content.isBlank()) {
            return
        }
        // The analytics event fires only when isTodayFirstChat reports true.
        if (ChatPrefs.isTodayFirstChat()) UmengEvent.IMFirstSendMsg.click()
        val message = MessageSender.createTextMessage2(sessionId, sessionType, content)
        attachMemberPush(message)
        // isCodeOne(roomTag) selects filter type 1. Every other tag uses 2.
        val filterType = if (ChatPrefs.isCodeOne(roomTag)) 1 else 2
        val sensitiveFlag = DataCenterCache.checkSensitiveWord(
            content,
            filterType,
            false,
            AccountIdConverter.toAccountId(sessionId)
        )
        // When the check returns true, the message is marked success and appended with true.
        // Otherwise it is appended with false and keeps its status.
        if (sensitiveFlag) {
            message.status = MsgStatusEnum.success
            chatController?.appendMessage(message, true)
        } else {
            chatController?.appendMessage(message, false)
        }
        binding.etInput.setText("")
        draftText = ""
        // For tags where isCodeZero holds, a P2P notification is sent whatever the session type,
        // and the cached match for this session is cleared.
        if (ChatPrefs.isCodeZero(roomTag)) {
            MessageSender.sendNotification(
                CustomNotification().apply {
                    sessionId = this@ChatInputView.sessionId
                    sessionType = SessionTypeEnum.P2P
                    this.content = JsonUtil.toJson(NotifyEntity(126))
                }
            )
            FriendCache.clearMatchSession(sessionId)
        }
    }

    /**
     * 释放输入区域持有的键盘监听与输入监听，并在离开前保存草稿。
     */
    fun release() {
        // The draft is saved first, while chatController is still bound and sessionId is valid.
        saveDraft()
        KeyboardUtil.removeKeyboardObserver(activity)
        binding.etInput.removeTextChangedListener(textWatcher)
        binding.emojiView.release()
    }

    /**
     * 绑定当前会话对应的消息列表控制器，并恢复草稿、mention 与点击收起能力。
     */
    fun bindSession(init: Boolean, chatController: ChatMessagePresenter?) {
        // A null controller is ignored and the current session stays bound.
        if (chatController == null) {
            return
        }
        // saveDraft runs before the controller is replaced because sessionId is derived from it.
        // This stores the previous session's draft.
        saveDraft()
        this.chatController = chatController
        val draft = ChatPrefs.getChatDraft(sessionId)
        // A non-blank draft is restored with the cursor at its end and the keyboard raised.
        // Otherwise the box is emptied.
        if (!draft.isNullOrBlank()) {
            binding.etInput.setText(draft)
            binding.etInput.setSelection(draft.length)
            activity.showKeyboard(binding.etInput)
        } else {
            binding.etInput.setText("")
        }
        if (isRoomOpen) {
            mentionManager = MentionManager(activity, sessionId, roomTag, false)
                .apply {
                    setListener(object : MentionListener {
                        override fun onDelete(start: Int, len: Int) {
                            activity.showKeyboard(binding.etInput)
                            if (start >= 0) {
                                // Removes the range from start to start + len - 1 from the
                                // editable text.
                                binding.etInput.editableText.replace(start, start + len - 1, "")
                            }
                        }

                        override fun onInsert(text: String, start: Int, len: Int) {
                            activity.showKeyboard(binding.etInput)
                            binding.etInput.editableText.insert(start, text)
                        }

                        override fun onCancel() {
                        }
                    })
                }
        }
        // Touching the message list collapses panels and the keyboard.
        chatController.touchCallback = ResultCallback {
            hideExpandIfShown()
        }
    }

    /** 输入框为空（返回键据此决定能否退出） */
    fun isInputEmpty() = binding.etInput.text.isNullOrBlank()

    /** 让输入框获得焦点并弹出键盘 */
    fun refreshInput() {
        binding.etInput.requestFocus()
        activity.showKeyboard(binding.etInput)
    }

    /**
     * 按当前会话类型打开礼物面板。
     *
     * 单聊会把对方 sessionId 带入，
     * 群聊则把房间标识与匹配的家族信息带入礼物弹层。
     */
    fun showGiftPanel() {
        if (sessionType == SessionTypeEnum.P2P) {
            UmengEvent.IMP2pGift.click()
        } else if (sessionType == SessionTypeEnum.Team) {
            UmengEvent.IMTeamGift.click()
        }
        hideExpandView()
        if (giftPanel == null) {
            // The callback forwards to sendGift and appends the resulting message to the
            // controller bound at that time.
            giftPanel = GiftPoolDialog(activity, object : GiftPoolDialog.Callback() {
                override fun onSend(dialog: GiftPoolDialog, box: GiftPoolDialog.GiftBox, gift: GiftEntity) =
                    sendGift(dialog, gift, sessionId, sessionType) { chatController?.appendMessage(it) }
            })
        }
        val isOneToOne = sessionType == SessionTypeEnum.P2P
        // For P2P the box gets tag = sessionId and type 5. Otherwise it gets name = sessionId,
        // type 6, and giftId set to the family id when this session is the last entered family's
        // room.
        val config = GiftPoolDialog.GiftBox(1).apply {
            if (isOneToOne) {
                tag = sessionId
            } else {
                name = sessionId
                if (sessionId == FamilyManager.lastEnteredFamily?.roomId) {
                    giftId = FamilyManager.lastEnteredFamily!!.familyId
                }
            }
            type = if (isOneToOne) 5 else 6
        }
        // The dialog was created above when it was missing.
        giftPanel!!.showWithBox(config)
    }

    /**
     * 若有展开区域则收起，并始终调用表情面板的 hide。
     *
     * @return 若当前没有展开区域返回 true。
     */
    fun hideExpandIfShown(): Boolean {
        // Returns true only when nothing was expanded. emojiView.hide runs in both cases.
        val hadExpand = expandShown
        if (hadExpand) {
            hideExpandView()
        }
        binding.emojiView.hide()
        return !hadExpand
    }

    /**
     * 快捷语列表 Adapter。
     *
     * 点击快捷语后直接通过输入区域统一发送逻辑发出消息。
     */
    class QuickContentAdapter(
        data: List<String>,
        private val binder: ChatInputView,
        recyclerView: RecyclerView,
        layoutId: Int
    ) : BaseItemAdapter<String, BaseViewHolder>(recyclerView, layoutId, data) {
        override fun convert(
            holder: BaseViewHolder,
            item: String,
            position: Int,
            isLvDivider: Boolean
        ) {
            // The text view's style is applied only while paddingStart is 0. Recycled holders
            // already have padding, so the styling is skipped for them.
            val tvItemName = holder.getView<TextView>(R.id.tvItemName)
            holder.itemView.setBackgroundResource(R.drawable.round_bg_btn_15dp)
            if (tvItemName.paddingStart == 0) {
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tvItemName.setTextColor(Color.WHITE)
                val padding = UiHelper.dp2px(12f)
                tvItemName.setPadding(padding, padding, padding, padding)
                tvItemName.gravity = Gravity.START or Gravity.CENTER
            }
            tvItemName.text = item
            tvItemName.setOnClickListener {
                // Sends through the outer view's sendMessage, which Kotlin lets a nested class
                // call even though it is private.
                binder.sendMessage(item)
            }
        }
    }

    companion object {
        /** 送礼给 sessionId：扣费成功后刷新余额，由 send 发出礼物消息；金币不足（300009）走通用处理：提示并打开充值 */
        fun sendGift(dialog: GiftPoolDialog, gift: GiftEntity, sessionId: String, sessionType: SessionTypeEnum, send: (IMMessage) -> Unit) {
            // The target uid is derived from sessionId. Only success is handled here, and failures
            // take BaseResultObserver's default path.
            ChatApi.sendGift(AccountIdConverter.toUid(sessionId), gift.giftId, object : BaseResultObserver<BaseResult>() {
                override fun onSuccess2(result: BaseResult) {
                    // On success the dialog closes and the balance refreshes before the gift
                    // message is built and passed to send.
                    dialog.dismiss()
                    UserSessionManager.refreshBalance()
                    val attachment = GiftAttachment().apply {
                        targetAccount = sessionId
                        fromUid = UserSessionManager.getUid()
                        giftId = gift.giftId
                        giftName = gift.giftContent
                        giftIconUrl = gift.giftPhoto
                        giftEffectUrl = gift.giftEffect
                    }
                    send(MessageSender.createCustomMessage(sessionId, sessionType, attachment, "你收到一个礼物"))
                }
            })
        }
    }
}
