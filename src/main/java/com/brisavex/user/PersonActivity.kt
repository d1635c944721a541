/*
 * Shows a user's profile screen for the id passed to start. The user's data comes from the session
 * for the user's own profile, or from FriendCache behind a loading dialog for anyone else, and
 * bindUserInfo then fills the labels and wires the actions. Your own profile (when not in preview)
 * gets an edit entry and a completion tip. Other users get follow, gift, chat, a greeting effect
 * and a block/report/follow menu. Photos feed both a horizontal thumbnail list and a ViewPager2
 * pager, which stay in step through the shared selectedPosition field.
 */
package com.brisavex.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gcssloop.widget.RCImageView
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.AudioPlayer
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.StringUtils
import com.brisavex.base.view.animation.BezierEffectView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.NormalChatActivity
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.view.ChatInputView
import com.brisavex.base.model.entity.user.GiftEntity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import adapter.BaseItemAdapter
import app.adapter.ViewPagerAdapter
import app.chat2.FriendCache
import app.dialog.GiftPoolDialog
import app.dialog.OperateDialog
import app.dialog.ReportDialog
import app.user.api.UserApi
import user.binding.PersonBinding

/**
 * 个人详情
 */
class PersonActivity : BaseActivity() {
    companion object {

        /**
         * Both extras are read back in onCreate under the same "id" and "isPreView" keys, so a
         * renamed key must change in both places.
         */
        fun start(context: Context, id: Long = UserSessionManager.uid2, isPreView: Boolean = false) {
            val starter = Intent(context, PersonActivity::class.java)
                .putExtra("id", id)
                .putExtra("isPreView", isPreView)
            context.startActivity(starter)
        }
    }

    private lateinit var binding: PersonBinding
    /**
     * When true on your own profile, the edit entry and completion tip stay hidden.
     */
    private var isPreView = false
    private var photoAdapter: BaseItemAdapter<String, BaseViewHolder>? = null
    /**
     * Index into photoUrls of the page shown in the pager. Both adapters read and write it:
     * thumbnails compare their position with it to draw the highlight stroke and to ignore taps.
     */
    private var selectedPosition = 0
    /**
     * Set by the refresh event and checked in onResume.
     */
    private var needRefresh = false
    /**
     * -1 means no usable id was passed.
     */
    private var userId = -1L
    /**
     * Main photo followed by gallery URLs, rebuilt on every bindUserInfo and handed to
     * UserPhotoActivity when a page is tapped.
     */
    private val photoUrls = arrayListOf<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 顶部空白区域调整
        adjustEmptyView(binding.vEmpty)

        userId = intent.getLongExtra("id", -1L)
        isPreView = intent.getBooleanExtra("isPreView", false)
        // A negative or missing id returns before any loading or event registration, so the screen
        // stays with its layout defaults.
        if (userId < 0L) {
            return
        }
        loadUserInfo()
        // The event only raises a flag, and the reload happens in onResume, so the data is
        // refreshed once the screen is visible again.
        // bindDelegates unregisters the listener when the screen is destroyed.
        bindDelegates(intArrayOf(AppEventCenter.EVENT_REFRESH)) { _, _ ->
            needRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Only your own profile is reloaded here, and only after the refresh event has arrived.
        if (needRefresh && UserSessionManager.isCurrentUser(userId)) {
            loadUserInfo()
        }
    }

    override fun onStop() {
        super.onStop()
        // The shared sound pool is released every time the screen leaves view.
        AudioPlayer.releaseSoundPool()
    }

    /**
     * 用户信息
     */
    private fun loadUserInfo() {
        // Your own profile is read synchronously from the session, so no loading dialog is shown.
        if (UserSessionManager.isCurrentUser(userId)) {
            bindUserInfo(UserSessionManager.getUserInfo())
        } else {
            showLoadingDialog()
            FriendCache.fetchUser(userId, false) {
                dismissLoadingDialog()
                // A null or non-real user only closes the dialog, which leaves every view unbound.
                if (it != null && it.isReal) {
                    bindUserInfo(it)
                }
            }
        }
    }

    /**
     * 设置用户信息
     */
    private fun bindUserInfo(userInfoEntity: UserInfoEntity) {
        // Own-profile and other-user branches set up different controls. The shared fields below
        // are filled in both cases.
        if (UserSessionManager.isCurrentUser(userId)) {
            if (!isPreView) {
                binding.llProfile.visibility = View.VISIBLE
                binding.llProfile.setOnClickListener {
                    PersonEditActivity.start(this)
                    // The editor replaces this screen, so going back from the editor does not
                    // return to this profile.
                    finish()
                }
                // The tip appears only below 100, so a value of 80 shows "80%", while 100 or more
                // keeps the tip hidden.
                if (userInfoEntity.prefectPainter < 100) {
                    binding.llProgressTip.visibility = View.VISIBLE
                    binding.progressText.text = "${userInfoEntity.prefectPainter}%"
                }
            }
        } else {
            binding.titleView.setRightIconRes(com.brisavex.base.R.mipmap.ic_title_more)
            binding.llOther.visibility = View.VISIBLE
            binding.tvOnline.visibility =
                if (userInfoEntity.isOnline) View.VISIBLE else View.GONE
            // A blank distance hides the label.
            binding.tvDistance.visibility = if (userInfoEntity.distance.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvDistance.text = "${userInfoEntity.distance}km"
            // The follow button is shown only while the user is not followed.
            binding.tvAttention.visibility =
                if (userInfoEntity.isFocused) View.GONE else View.VISIBLE
            binding.giftText.setOnClickListener {
                // The tag carries the recipient account converted from uid. onSend passes it to
                // ChatInputView.sendGift as a P2P session, and the resulting message goes out
                // through MessageSender.sendMessage.
                val giftBox = GiftPoolDialog.GiftBox(1)
                giftBox.tag = AccountIdConverter.getAccount(userInfoEntity.uid)
                // 与聊天中送礼相同：扣费后把礼物消息发给对方
                GiftPoolDialog(this, object : GiftPoolDialog.Callback() {
                    override fun onSend(dialog: GiftPoolDialog, box: GiftPoolDialog.GiftBox, gift: GiftEntity) =
                        ChatInputView.sendGift(dialog, gift, giftBox.tag!!, SessionTypeEnum.P2P) { MessageSender.sendMessage(it) }
                }).showWithBox(giftBox)
            }
            binding.chatText.setOnClickListener {
                NormalChatActivity.Starter.start(this, arrayOf(AccountIdConverter.getAccount(userInfoEntity.uid)))
            }
            binding.tvAttention.setOnClickListener {
                toggleFocus(userInfoEntity)
            }
            binding.accostLayout.setOnClickListener {
                // The effect is 150x200 dp. It is centred horizontally over accostLayout, with its
                // bottom edge on accostLayout's bottom. For example, with the layout at x=300,
                // y=800, size 100x100 px and the effect at 450x600 px, x = 300-(450-100)/2 = 125
                // and y = 800+100-600 = 300.
                val width = UiHelper.dp2px(150f)
                val height = UiHelper.dp2px(200f)
                val effect = BezierEffectView(this)
                val xy = intArrayOf(0, 0)
                binding.accostLayout.getLocationInWindow(xy)
                effect.x = xy[0] - (width - binding.accostLayout.width) / 2f
                effect.y = xy[1] + binding.accostLayout.height - height.toFloat()
                val lp = ViewGroup.LayoutParams(width, height)
                // Added to decorLayout so it draws over the page content, using window coordinates
                // from getLocationInWindow.
                decorLayout.addView(effect, lp)
                effect.showEffect(com.brisavex.base.R.mipmap.ic_heart_pickup_with_shadow, true)
            }
            binding.titleView.setRightClick {
                val dialog = OperateDialog(this, object : OperateDialog.OperateListener() {
                    override fun onEnsure() {
                        // The toast reads the blacklist state before setBlacklisted writes its
                        // inverse, so the message names the change being applied.
                        showToast(if (NimManager.messageManager.isBlacklisted(AccountIdConverter.getAccount(userInfoEntity.uid))) "取消拉黑成功" else "拉黑成功")
                        NimManager.messageManager.setBlacklisted(
                            AccountIdConverter.getAccount(userInfoEntity.uid),
                            !NimManager.messageManager.isBlacklisted(AccountIdConverter.getAccount(userInfoEntity.uid))
                        )
                    }

                    override fun onOperate2() {
                        ReportDialog(this@PersonActivity, userInfoEntity.uid).show()
                    }

                    override fun onOperate3() {
                        toggleFocus(userInfoEntity)
                    }
                })
                // The menu labels reflect the blacklist and follow state at the moment the menu
                // opens.
                val isBlackList =
                    NimManager.messageManager.isBlacklisted(AccountIdConverter.getAccount(userInfoEntity.uid))
                val text = if (isBlackList) "取消拉黑" else "拉黑"
                dialog.setOperateText(text)
                    .setOperate1Text("举报")
                    .setOperate2Text(if (userInfoEntity.isFocused) "取消关注" else "关注")
                    .show()
            }
        }
        // 语音
        val audios = userInfoEntity.audios
        // Only the first audio entry is played.
        if (audios.isNullOrEmpty()) {
            binding.trVoice.visibility = View.GONE
        } else {
            binding.trVoice.visibility = View.VISIBLE
            binding.trVoice.setVoice(userInfoEntity.audios!![0].url, userInfoEntity.audios!![0].size)
        }
        // 是否通过照片审核
        binding.tvCertify.visibility = if (userInfoEntity.isPhotoSuccess) View.VISIBLE else View.GONE
        // 用户昵称
        binding.nameText.text = userInfoEntity.name
        // 用户基础标签
        binding.userTagView.setData(userInfoEntity)
        // 个性签名
        binding.tvSign.text = userInfoEntity.textSignature
        // A blank signature hides the signature view.
        binding.tvSign.visibility = if (userInfoEntity.textSignature.isBlank()) View.GONE else View.VISIBLE

        //家乡
        binding.homeText.text = userInfoEntity.hometownCity
        //id
        binding.idText.text = "${userId}"
        //职业
        binding.occupationText.text = userInfoEntity.profession
        //收入
        binding.incomeText.text = userInfoEntity.income
        //身高
        if (userInfoEntity.height > 0) {
            binding.highText.text = "${userInfoEntity.height}cm"
        }
        //体重
        if (userInfoEntity.weight > 0) {
            binding.weightText.text = "${userInfoEntity.weight}kg"
        }
        //家乡
        binding.homeText.text = userInfoEntity.hometownCity
        //学历
        binding.educationText.text = userInfoEntity.education
        //复制
        binding.copyImage.setOnClickListener {
            UiHelper.copyToClipboard("${userInfoEntity.uid}")
            showToast("ID已复制")
        }
        //星座
        binding.constellationText.text = userInfoEntity.constellation
        //照片
        photoUrls.clear()
        // The main photo always sits at index 0, so gallery photos start at index 1 in both the
        // thumbnails and the pager.
        photoUrls.add(userInfoEntity.photo)
        if (!userInfoEntity.photos.isNullOrEmpty()) {
            userInfoEntity.photos!!.forEach {
                photoUrls.add(it.url)
            }
        }
        // setupPhotoList receives the shared photoUrls list itself, not a copy.
        setupPhotoList(photoUrls)
    }

    /**
     * 关注/取关
     */
    private fun toggleFocus(userInfoEntity: UserInfoEntity) {
        showLoadingDialog()
        // Requests the opposite of the current follow state.
        UserApi.getInstance().followUser(userInfoEntity.uid, !userInfoEntity.isFocused, object : BaseResultObserver<BaseResult>() {
            override fun onSuccess2(result: BaseResult) {
                dismissLoadingDialog()
                if (result.isSuccess) {
                    // Only on success is the local focus flipped between 1 and 0 and the follow
                    // button updated. A failed request leaves the UI unchanged.
                    userInfoEntity.focus = if (userInfoEntity.isFocused) 0 else 1
                    binding.tvAttention.visibility = if (userInfoEntity.isFocused) View.GONE else View.VISIBLE
                }
            }
        })
    }

    /// 照片列表
    private fun setupPhotoList(data: MutableList<String>) {
        // The layout manager is replaced on every call.
        binding.photoList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The first call creates the thumbnail adapter; later calls reuse it through setNewData.
        photoAdapter?.setNewData(data) ?: run {
            photoAdapter = ThumbnailAdapter(data, this, binding.photoList, R.layout.user_photo_item)
            binding.photoList.adapter = photoAdapter
        }
        // The pager gets a new adapter over its own copy of the list on every call, and the
        // current page is restored to selectedPosition.
        binding.viewPager.adapter = PreviewPagerAdapter(this, binding.viewPager, data.toMutableList())
        binding.viewPager.currentItem = selectedPosition
    }

    class ThumbnailAdapter(data: List<String>, private val activity: PersonActivity, recyclerView: RecyclerView, layoutID: Int) :
        BaseItemAdapter<String, BaseViewHolder>(recyclerView, layoutID, data) {
        @SuppressLint("NotifyDataSetChanged")
        override fun convert(holder: BaseViewHolder?, item: String?, position: Int, isInEditMode: Boolean) {
            // Null items or holders are skipped without binding.
            if (item == null || holder == null) {
                return
            }
            val imageView = holder.convertView.findViewById<RCImageView>(com.brisavex.base.R.id.ivPhoto)
            // Each thumbnail is requested at 34 dp square, with the default avatar as a
            // placeholder while it loads.
            activity.getRequestManager()?.load(StringUtils.getThumbnailUrl(item, UiHelper.dp2px(34f), UiHelper.dp2px(34f), 30))
                ?.placeholder(com.brisavex.base.R.mipmap.ic_family_default_avatar)
                ?.into(imageView)
            // Only the selected thumbnail gets the 1.5 dp stroke, and every other thumbnail is
            // reset to 0 because holders are reused.
            if (position == activity.selectedPosition) {
                imageView.strokeWidth = UiHelper.dp2px(1.5f)
            } else {
                imageView.strokeWidth = 0
            }
            imageView.setOnClickListener {
                // Tapping the selected thumbnail does nothing. Any other tap animates the pager,
                // records the new selection and redraws all thumbnails so the stroke moves.
                if (position == activity.selectedPosition) {
                    return@setOnClickListener
                }
                activity.binding.viewPager.setCurrentItem(position, true)
                activity.selectedPosition = position
                activity.photoAdapter?.notifyDataSetChanged()
                activity.binding.photoList.scrollToPosition(position)
            }
        }
    }

    class PreviewPagerAdapter(private val activity: PersonActivity, viewPager: ViewPager2, data: List<String>) : ViewPagerAdapter<String>(viewPager, data.toMutableList()) {

        override fun getPageLayoutId(): Int {
            return R.layout.user_view_photo_preview
        }

        /**
         * showPage and onPageActivated both bind the page through bindPhotoItem. The URL tag there
         * prevents a second image load.
         */
        override fun showPage(holder: BaseViewHolder, item: String, position: Int) {
            super.showPage(holder, item, position)
            val view = holder.itemView
            activity.bindPhotoItem(view, item, position)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onPageActivated(view: View, item: String, position: Int) {
            // When a page becomes active, the thumbnail highlight follows it and the list scrolls
            // to it.
            activity.bindPhotoItem(view, item, position)
            activity.selectedPosition = position
            activity.photoAdapter?.notifyDataSetChanged()
            activity.binding.photoList.scrollToPosition(position)
        }
    }

    /**
     * Expects the page root to be a FrameLayout whose first child is the ImageView.
     */
    private fun bindPhotoItem(view: View, item: String, position: Int) {
        val parent = view as FrameLayout
        val child = parent.getChildAt(0)
        child.setOnClickListener {
            // The full photo list and this position are passed on, so the viewer opens on the same
            // photo.
            UserPhotoActivity.start(this, photoUrls, position)
        }
        // The URL is stored in the tag, and the image is loaded only when the tag is missing or
        // holds a different URL.
        if (child.tag == null || child.tag.toString() != item) {
            child.tag = item
            getRequestManager()?.load(StringUtils.getImageUrl(item))
                ?.placeholder(com.brisavex.base.R.mipmap.ic_default_avatar)
                ?.into(child as ImageView)
        }
    }
}
