/*
 * Binds one chat message row in a recycler list. convert stores the row's state: the message, its
 * direction, its position and the view binding. It inflates the subclass layout into flMsgContent
 * once, lets the subclass fill it through onBindView, and then calls initView. initView arranges
 * the shared parts of the row: the time tip, the avatar, the nickname title, the send status, the
 * read flag, the click handlers, the bubble order and the margins. Subclasses set the layout and
 * flags such as centered, fullWidth and showAvatar. The bubble background comes from setBackground
 * or setBackground1, which read fields that parseExtension fills from an extension map.
 */
package com.brisavex.nim.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.BatchCalculator
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.util.BitmapUtils
import com.brisavex.base.util.ColorUtils
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtils
import com.brisavex.base.view.recyclerview.holder.BaseItemHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.manager.TeamHelper
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import adapter.MultiTypeAdapter
import app.chat.ChatPrefs
import app.chat2.FriendCache
import app.nim.databinding.MsgItemBinding

/**
 * 消息项基类<br></br>
 * 负责为了处理 消息背景及头像加载
 */
abstract class MsgBaseHolder(val msgAdapter: MessageAdapter) :
    BaseItemHolder<MultiTypeAdapter<*, *>, BaseViewHolder?, IMMessage?>(msgAdapter) {
    /**
     * Assigned only in convert, and only when the holder's context resolves to a BaseActivity;
     * reading it before that throws.
     */
    lateinit var activity: BaseActivity
        private set

    /**
     * 消息元素
     */
    lateinit var rootView: View
        private set

    /**
     * Set by convert; initView and refreshItem read it, so a successful convert must come before
     * either of them.
     */
    lateinit var message: IMMessage
        private set

    var msgAlertView: ImageView? = null
    private var showReceipt = false // 是否显示已读未读标识（默认不显示）

    /**
     * 对应 item 在列表中的 adapter position
     */
    var position = 0
        /**
         * Keeps the position given to the last convert, so refreshItem can rebind with the same
         * index.
         */
        private set
    private var isP2p = false
    var msgProgressBar: ProgressBar? = null
    /**
     * True for incoming messages (direct == In). It picks the avatar side, the bubble order and
     * gravity, the bubble resources and the default text color.
     */
    var isLeft = false
        private set
    /**
     * When a subclass sets this view, click and long-click listeners go on it; when it is null
     * they go on the flMsgContent container.
     */
    protected var itemClickView: View? = null // 消息点击事件View
    private lateinit var binding: MsgItemBinding

    /**
     * Reads the state set by convert and applies it to the shared chrome; every branch sets
     * visibility or listeners both ways, so a recycled row does not keep the previous message's
     * state.
     */
    private fun initView() {
        val msg = message
        val adapter = msgAdapter
        val messageTime = msg.time
        // The adapter decides, by message uuid, whether this row shows a time header above it.
        val showTimeItem = adapter.isTimeTipShown(msg.uuid)
        if (showTimeItem) {
            binding.time.visibility = View.VISIBLE
            binding.time.text = DateUtil.formatTime(messageTime, false)
        } else {
            binding.time.visibility = View.GONE
        }

        // Only one of the two avatar views is ever shown: the other side is hidden here, and the
        // chosen one may still be hidden further down.
        val avatar: ImageView
        if (isLeft) {
            binding.vMsgAvatarRight.visibility = View.GONE
            avatar = binding.vMsgAvatarLeft
        } else {
            binding.vMsgAvatarLeft.visibility = View.GONE
            avatar = binding.vMsgAvatarRight
        }

        // 本地群聊渠道：解析 fromUser 获取用户信息
        var account = msg.fromAccount
        val accountId: Long
        val avatarUrl: String
        val name: String
        var vipStatus = 0
        // A null sender becomes "0", so toAccountId and FriendCache get a string; since "0" is not
        // empty, the avatar check below does not hide it.
        if (account == null) {
            account = "0"
        }
        accountId = AccountIdConverter.toAccountId(account)
        // In family chat rooms the sender profile travels in the remote extension under
        // "fromUser": its string form is parsed as a map and photo, nickName and vipStatus are
        // read from it, with missing text fields becoming "".
        if (adapter.isFamilyChat() && msg is ChatRoomMessage) {
            val ext = msg.remoteExtension
            val jsonObj = JsonUtil.parseMap((ext?.get("fromUser")).toString())
            avatarUrl = jsonObj?.get("photo")?.toString() ?: ""
            name = jsonObj?.get("nickName")?.toString() ?: ""
            vipStatus = CommUtil.toInt(jsonObj?.get("vipStatus"))
        } else {
            avatarUrl = FriendCache.getAvatarUrl(account)
            name = FriendCache.getNickname(account)
        }

        // 头像处理
        if (!showAvatar || centered || account.isEmpty()) {
            avatar.visibility = View.GONE
        } else {
            avatar.visibility = View.VISIBLE
            UiHelper.loadAvatar(avatarUrl, avatar)
            // The long-click listener is cleared first so that a recycled avatar does not keep a
            // handler bound to a previous sender.
            avatar.setOnLongClickListener(null)
            if (adapter.isAvailable()) {
                avatar.setOnClickListener { adapter.openProfile(accountId) }
            } else {
                avatar.setOnClickListener(null)
            }
            if (adapter.getCanRecall()) {
                avatar.setOnLongClickListener {
                    adapter.updateUserName(accountId, name)
                    true
                }
            } else {
                avatar.setOnLongClickListener(null)
            }
        }

        val showTitle = adapter.callback?.shouldIntercept() == true

        // The title row appears only in reception or family chats, and only when the avatar is
        // visible. When the callback intercepts, the nickname color is -1 (opaque white);
        // otherwise it is gray.
        val setTitleText = (adapter.isReceptionChat || adapter.isFamilyChat()) && avatar.visibility == View.VISIBLE
        if (setTitleText) {
            binding.titleLayout.visibility = View.VISIBLE
            if (showTitle) {
                binding.nickname.setTextColor(-1)
            } else {
                binding.nickname.setTextColor(UiHelper.getColor(R.color.gray_22))
            }
            // 接待渠道
            if (adapter.isReceptionChat) {
                binding.nickname.text = TeamHelper.getAliasOrName(msg.sessionId, account)
            } else if (adapter.isFamilyChat() && msg is ChatRoomMessage) { // 本地群聊
                binding.nickname.text = name
                // In family chat rooms this overrides the color chosen above: red when vipStatus >
                // 0, gray otherwise.
                binding.nickname.setTextColor(UiHelper.getColor(if (vipStatus > 0) R.color.red_vip else R.color.gray_22))
            }
            if (isLeft) {
                binding.titleLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                binding.titleLayout.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
        } else {
            binding.titleLayout.visibility = View.GONE
        }

        // A failed message shows the warning icon and a sending one shows the progress bar; every
        // other status hides both.
        when (msg.status) {
            MsgStatusEnum.fail -> {
                binding.progressBar.visibility = View.GONE
                binding.warningIcon.visibility = View.VISIBLE
            }

            MsgStatusEnum.sending -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.warningIcon.visibility = View.GONE
            }

            else -> {
                binding.progressBar.visibility = View.GONE
                binding.warningIcon.visibility = View.GONE
            }
        }
        // 已读未读标识
        binding.readFlag.visibility = if (showReceipt && !isLeft && msg.isRemoteRead) View.VISIBLE else View.GONE

        // A tap goes to the subclass's onItemClicked when the adapter shows time tips; otherwise
        // it goes to adapter.notifyMessageSent.
        if (itemClickable) {
            // 设置消息点击事件
            val msgLayout: View = if (itemClickView != null) itemClickView!! else binding.flMsgContent
            msgLayout.setOnClickListener(View.OnClickListener {
                if (adapter.getShowTimeTips()) {
                    onItemClicked()
                } else {
                    adapter.notifyMessageSent(msg)
                }
            })
        }

        if (itemLongClickable) {
            // 设置消息长按事件
            val msgLayout: View = if (itemClickView != null) itemClickView!! else binding.flMsgContent
            // A long press calls onItemLongClicked when the adapter shows nicknames, or otherwise
            // opens the adapter's message menu anchored on flMsgContent. Returning true consumes
            // the event.
            msgLayout.setOnLongClickListener(View.OnLongClickListener {
                if (adapter.getShowNickname()) {
                    onItemLongClicked()
                } else {
                    adapter.showMessageMenu(msg, binding.flMsgContent)
                }
                true
            })
        }

        // For side-aligned rows the bubble becomes the first child for incoming messages and the
        // last child for outgoing ones. It is moved only when it is out of place, so rebinding a
        // recycled row does not reshuffle it again.
        if (centered || fullWidth) {
            binding.contentLayout.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            val msgLayout = binding.flMsgContent
            // 消息气泡及Label布局位置
            val index = binding.contentLayout.indexOfChild(msgLayout)

            if (isLeft) {
                if (index != 0) {
                    binding.contentLayout.removeView(msgLayout)
                    binding.contentLayout.addView(msgLayout, 0)
                }
            } else {
                if (index != binding.contentLayout.childCount - 1) {
                    binding.contentLayout.removeView(msgLayout)
                    binding.contentLayout.addView(msgLayout)
                }
            }
            binding.contentLayout.gravity = if (isLeft) Gravity.START else Gravity.END
        }

        // 消息布局占满宽度时，按是否显示头像调整 contentLayout 的左右边距
        if (fullWidth) {
            binding.flMsgContent.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            // padding is 16dp. With an avatar both margins become 64dp, and without one 16dp; for
            // example, at density 2 this gives 128px or 32px. The values are written only when
            // marginStart differs.
            val params = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
            val padding = UiHelper.dp2px(16f)
            if (showAvatar && params.marginStart != padding * 4) {
                params.marginStart = padding * 4
                params.marginEnd = padding * 4
            } else if (!showAvatar && params.marginStart != padding) {
                params.marginStart = padding
                params.marginEnd = padding
            }
        }

        // 收到的加积分消息显示回复提示
        binding.tvReplyTip.visibility = if (isLeft && ChatPrefs.hasExtensionField(
                message, "isAddPoints")) View.VISIBLE else View.GONE
    }

    /**
     * The layout inflated into flMsgContent. A value of zero or less inflates nothing, so the
     * container must already hold a child or convert throws.
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * Called on every convert and refreshItem before initView, with the first child of
     * flMsgContent.
     */
    protected abstract fun onBindView(view: View, data: IMMessage, position: Int)

    protected open fun onItemClicked() {
    }

    protected open fun onItemLongClicked() {
    }

    protected open var centered: Boolean = false
    open protected var fullWidth: Boolean = false
    open protected var itemClickable: Boolean = true
    private var itemLongClickable: Boolean = true
    open protected var showAvatar: Boolean = true

    /**
     * Sets textColor to white for outgoing rows and gray for incoming ones. It then decodes the
     * side's bubble bitmap and builds a nine-patch from half its width and half its height, each
     * with a span of 1.
     */
    fun setBackground(view: View) {
        textColor = if (isLeft) UiHelper.getColor(R.color.gray_22) else -1

        val bitmap = UiHelper.decodeBitmapResource(
            if (isLeft) R.mipmap.nim_bg_chat_bubble_other else R.mipmap.nim_bg_chat_bubble_self
        )
        val drawable = BitmapUtils.createNinePatchDrawable(
            bitmap, bitmap.getWidth() / 2, 1, bitmap.getHeight() / 2, 1
        )
        view.background = drawable
    }

    private var borderUrl: String? = null
    protected var borderType = 0
    private var chatBgRes = 0
    private var chatBgLeftUrl: String? = null
    private var chatBgRightUrl: String? = null
    private var chatBgType = 0
    /**
     * Starts as black. setBackground, the fallback in setChatBubble and parseExtension's textColor
     * key can each overwrite it.
     */
    var textColor: Int = Color.BLACK

    /**
     * With no URL, the normal and pressed resources come from chatBgRes. If either one is 0, the
     * default pair is used and outgoing text turns white. With a URL the nine-patch loads in a
     * callback, and a null result retries without a URL, which always takes the resource branch.
     */
    private fun setChatBubble(bubble: View, url: String? = null) {
        if (url.isNullOrEmpty()) {
            val isLeftVal = isLeft
            var bubbleId = BatchCalculator.getBubbleRes(chatBgRes, isLeftVal, false)
            var pressedId = BatchCalculator.getBubbleRes(chatBgRes, isLeftVal, true)
            if (bubbleId == 0 || pressedId == 0) {
                if (!isLeftVal) {
                    textColor = -1
                }
                bubbleId = BatchCalculator.getDefaultBubbleRes(isLeftVal, false)
                pressedId = BatchCalculator.getDefaultBubbleRes(isLeft, true)
            }
            bubble.background = BitmapUtils.createPressedStateDrawable(bubbleId, pressedId)
        } else {
            BitmapUtils.loadNinePatch(url) { drawable ->
                if (drawable != null) {
                    bubble.background = drawable
                } else {
                    setChatBubble(bubble)
                }
            }
        }
    }

    /**
     * Acts only when chatBgType is 0, which means the extension color was neither "red" nor
     * "master". It prefers the side's remote URL when that is non-empty and adds 10dp of padding
     * on all sides.
     */
    fun setBackground1(view: View) {
        if (chatBgType == 0) {
            if (isLeft && StringUtils.isNotEmpty(chatBgLeftUrl)) {
                setChatBubble(view, chatBgLeftUrl!!)
            } else if (!isLeft && StringUtils.isNotEmpty(chatBgRightUrl)) {
                setChatBubble(view, chatBgRightUrl!!)
            } else {
                setChatBubble(view)
            }
            val padding = UiHelper.dp2px(10f)
            view.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Does nothing when the holder or item is null, or when no BaseActivity is found. In that case
     * the fields keep the values from the previous bind.
     */
    open override fun convert(
        holder: BaseViewHolder?,
        item: IMMessage?,
        position: Int,
        isFromBottom: Boolean
    ) {
        holder?.let {
            item?.let {
                val activity = UiHelper.getBaseActivity(holder.context)
                activity?.let {
                    this.activity = it
                    val bindingItem = MsgItemBinding.bind(holder.itemView)
                    binding = bindingItem

                    message = item
                    rootView = bindingItem.itemMsgRootView
                    isP2p = item.sessionType == SessionTypeEnum.P2P
                    msgAlertView = bindingItem.warningIcon
                    msgProgressBar = bindingItem.progressBar
                    isLeft = item!!.direct == MsgDirectionEnum.In
                    this.position = position

                    // A recycled row already holds the inflated child, so inflation runs only
                    // while the container is empty.
                    if (bindingItem.flMsgContent.childCount == 0 && getLayoutId() > 0) {
                        val inflate = it.layoutInflater
                        inflate.inflate(getLayoutId(), bindingItem.flMsgContent, true)
                    }
                    val childView = bindingItem.flMsgContent.getChildAt(0) ?: throw Exception("childView 必须指定一个")
                    onBindView(childView, item, position)
                    initView()
                }
            }
        }
    }

    /**
     * 重新绑定当前消息并刷新视图
     */
    protected fun refreshItem() {
        // Rebinds the stored message into the existing child without inflating; it throws if
        // convert never put a child there.
        val msgContentView = binding.flMsgContent.getChildAt(0) ?: throw Exception("childView 必须指定一个")
        onBindView(msgContentView, message!!, position)
        initView()
    }

    /**
     * 解析扩展字段
     */
    private fun parseExtension(map: Map<String, Any>?) {
        // Fills the bubble and border fields read by setBackground1 and setChatBubble; a null map
        // sets the strings to null and the numbers to 0.
        borderUrl = map?.get("remoteAvatar")?.toString()
        borderType = CommUtil.toIntOrDefault(map?.get("iconBoder"), 0)
        chatBgRes = CommUtil.toIntOrDefault(map?.get("imBg"), 0)
        chatBgLeftUrl = map?.get("remoteBgLeft")?.toString()
        chatBgRightUrl = map?.get("remoteBgRight")?.toString()

        // 提取气泡文字颜色
        if (map != null && map.containsKey("textColor")) {
            textColor = ColorUtils.parseColorSafe((map["textColor"].toString()))
        }

        // Maps the "color" value: "red" gives 1, "master" gives 2, and anything else, including a
        // null map, gives 0.
        chatBgType = if ("red" == map?.get("color")) {
            1
        } else if ("master" == map?.get("color")) {
            2
        } else {
            0
        }
    }
}
