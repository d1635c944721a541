/*
 * Shows a paged list of users, either nearby or online depending on nearBy, with the filter read
 * from the parent fragment's ViewModel. onCreate builds the list adapter through initView and then
 * calls loadData(true); pull-to-refresh calls loadData(true) and load-more calls loadData(false),
 * and both route the page to onPageLoaded. Tapping a row's pickup area sends a gift through
 * MainApi, and on success onPickSuccess marks the user picked, plays a heart effect, turns the row
 * into a chat entry and sends three IM messages. nearBy survives recreation through the saved
 * instance state.
 */
package com.brisavex.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.RecommendFragmentBinding
import app.binding.UserItemBinding
import adapter.BaseItemAdapter
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.view.animation.BezierEffectView
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.main.dialog.PickUpFailDialog
import com.brisavex.main.model.MainApi
import com.brisavex.nim.NormalChatActivity
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.model.attachment.CustomAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 推荐界面
 */
class RecommendFragment(
        /** 是否为附近的人 */
        private var nearBy: Boolean
) : BaseFragment() {

    // 筛选条件在首页的 ViewModel 里
    private val viewModel: HomeFragment.InnerViewModel by viewModels({ requireParentFragment() })

    /**
     * Inflated on first access, which happens in onCreate through initView, so onCreateView later
     * returns this same root.
     */
    internal val binding: RecommendFragmentBinding by lazy {
        RecommendFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Passed unchanged to the nearby query; nothing in this class assigns them after
     * initialization.
     */
    private var latitude: Double = -1.0
    private var longitude: Double = -1.0
    /**
     * Offset of the next page to request: reset to 0 on refresh and advanced only when a page
     * reports hasMore; internal so the LiveData helper classes can read and set it.
     */
    internal var nextStart: Int = 0
    /**
     * Null until initView runs; onPageLoaded and the click handlers dereference it with !!, so
     * they rely on initView having run first.
     */
    internal var adapter: BaseItemAdapter<UserInfoEntity, BaseViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved value overrides the constructor argument.
        if (savedInstanceState != null && savedInstanceState.containsKey("isNearBy")) {
            nearBy = savedInstanceState.getBoolean("isNearBy", false)
        }
        // initView must come first, because the loadData callback goes into onPageLoaded, which
        // uses adapter!!.
        initView()
        loadData(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isNearBy", nearBy)
    }

    /**
     * A refresh clears the list before adding. For example, a page of 20 users with hasMore and
     * nextStart 20 is appended, nextStart becomes 20 and the footer offers load-more, so the next
     * loadData(false) asks from offset 20. A page with no content and no more marks the end and
     * shows the empty view if the list is empty.
     */
    private fun onPageLoaded(refresh: Boolean, result: PageResult<UserInfoEntity>) {
        dismissLoading()
        binding.refreshLayout.isRefreshing = false
        // A refresh that finds nobody (a filter no one fits) empties the list too.
        if (refresh) {
            adapter!!.clear()
        }
        if (result.hasContent) {
            adapter!!.addData(result.content!!)
        }
        if (result.hasMore) {
            nextStart = result.nextStart
            adapter!!.showLoadMore()
        } else {
            adapter!!.setNoMore(true)
        }
        binding.emptyView.visibility = if (!adapter!!.getData().isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing unless the gift call reports success.
     */
    private fun onPickSuccess(entity: UserInfoEntity, itemBinding: UserItemBinding, result: BaseResult) {
        if (!result.isSuccess) return
        entity.isPicked = true
        com.brisavex.base.model.UserSessionManager.refreshBalance()
        // Rebinding reads isPicked, so the row keeps the chat state when it is scrolled away and
        // back.
        adapter!!.notifyItemChanged(entity)
        val context = this.baseActivity!!

        val effectWidth = UiHelper.dp2px(150f)
        val effectHeight = UiHelper.dp2px(200f)

        val effectView = BezierEffectView(context)
        val button_pos = intArrayOf(0, 0)
        itemBinding.pickupIcon.getLocationInWindow(button_pos)
        // Centres the effect horizontally on the icon in window coordinates, which match
        // decorLayout. For example, an icon at x 300 that is 60 px wide, with an effect 450 px
        // wide, gives 300 - (450 - 60) / 2 = 105.
        effectView.x = (button_pos[0] - (effectWidth - itemBinding.pickupIcon.width) / 2f)
        // Aligns the effect's bottom edge with the icon's bottom, so the effect rises above the
        // button.
        effectView.y = (button_pos[1] + itemBinding.pickupIcon.height - effectHeight).toFloat()
        val lp = ViewGroup.LayoutParams(effectWidth, effectHeight)
        baseActivity!!.decorLayout.addView(effectView, lp)
        effectView.showEffect(R.mipmap.ic_heart_pickup_with_shadow, true)

        // Sets the visible row directly, matching what convert shows for a picked user.
        itemBinding.pickupIcon.visibility = View.GONE
        itemBinding.chatIcon.visibility = View.VISIBLE
        itemBinding.chatText.text = "私聊"

        // 先发一条私信，再发送提示信息
        val to = entity.neteaseAccid
        val sessionType = SessionTypeEnum.P2P
        // Sends three messages in order: a custom attachment carrying the user's uid, then a tip
        // of type 710 sent without saveAndSend, then a tip of type 1000 with the extra true flag.
        var customMessage: IMMessage? = MessageSender.createCustomMessage(to, sessionType, CustomAttachment.create(entity.uid))
        MessageSender.saveAndSend(customMessage)

        customMessage = MessageSender.createTipMessage(to, sessionType, null, mapOf("type" to 710))
        MessageSender.sendMessage(customMessage)

        customMessage = MessageSender.createTipMessage(to, sessionType, null, mapOf("type" to 1000), true)
        MessageSender.saveAndSend(customMessage)
    }

    private fun initView() {
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        adapter = object : BaseItemAdapter<UserInfoEntity, BaseViewHolder>(binding.contentList, R.layout.home_item_user_recommend, null) {
            override fun convert(helper: BaseViewHolder, item: UserInfoEntity, position: Int, isFirst: Boolean) {
                val itemBinding = UserItemBinding.bind(helper.itemView)
                imageManager?.load(item.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(itemBinding.avatarImage)

                itemBinding.nicknameText.text = item.name

                // Each part is added with a leading space and the first character is then removed.
                // For example, distance "1.2km", age 25, height 0 and an empty profession give "
                // 1.2km 25岁", which becomes "1.2km 25岁".
                val info = StringBuilder()
                if (item.distance.isNotBlank()) info.append(" ${item.distance}")
                info.append(" ${item.age}岁")
                if (item.height > 0) info.append(" ${item.height}cm")
                if (item.profession.isNotBlank()) info.append(" ${item.profession}")
                if (info.isNotEmpty()) info.deleteCharAt(0).let { itemBinding.infoText.text = info.toString() }
                itemBinding.onlineBadge.visibility = if (item.isOnline) View.VISIBLE else View.GONE
                itemBinding.pickupIcon.visibility = if (!item.isPicked) View.VISIBLE else View.GONE
                itemBinding.chatIcon.visibility = if (item.isPicked) View.VISIBLE else View.GONE
                itemBinding.chatText.text = if (item.isPicked) "私聊" else "搭讪"
                itemBinding.realManIcon.visibility = if (item.isVerifiedReal) View.VISIBLE else View.GONE

                itemBinding.pickupLayout.setOnClickListener {
                    // The icon's visibility, set from isPicked or by onPickSuccess, decides
                    // between sending a gift and opening a chat.
                    if (itemBinding.pickupIcon.visibility == View.VISIBLE) {
                        // 点击搭讪按钮
                        MainApi.sendGift(item.uid,
                                object : BaseResultObserver<BaseResult>() {
                                    override fun handleErrorCode(code: String, e: Throwable) {
                                        // Error code 300009 opens PickUpFailDialog; every other
                                        // code falls back to the base handling.
                                        if (code == "300009") {
                                            PickUpFailDialog(baseActivity!!).show()
                                        } else {
                                            super.handleErrorCode(code, e)
                                        }
                                    }

                                    override fun onSuccess2(result: BaseResult) {
                                        // Passes this row's binding so that the effect is placed
                                        // over the button that was tapped.
                                        this@RecommendFragment.onPickSuccess(item, itemBinding, result)
                                    }
                                })
                    } else {
                        // 点击聊天按钮
                        NormalChatActivity.start(baseActivity!!, arrayOf(AccountIdConverter.getAccount(item.uid)), 5)
                    }
                }

                itemBinding.userCardLayout.setOnClickListener {
                    // 点击用户头像，进入个人页面
                    ModuleNavigator.openPersonPage(baseActivity!!, item.uid)
                }
            }
        }
        // Continues paging from the current nextStart.
        adapter!!.setOnLoadMoreListener { loadData(false) }
        binding.contentList.layoutManager = FixedLinearLayoutManager(baseActivity!!)
        binding.contentList.adapter = adapter
    }

    /**
     * The filter is read from the parent ViewModel on each call, so a refresh uses the current
     * filter. The refresh flag is carried through to onPageLoaded so that the list is replaced
     * rather than appended.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) nextStart = 0
        if (nearBy) {
            MainApi.getNearbyUsersAsync(latitude, longitude, nextStart, viewModel.filter(), object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                override fun onSuccess2(result: PageResult<UserInfoEntity>) {
                    this@RecommendFragment.onPageLoaded(refresh, result)
                }
            })
        } else {
            MainApi.getOnlineUsersAsync(nextStart, viewModel.filter(), object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                override fun onSuccess2(result: PageResult<UserInfoEntity>) {
                    this@RecommendFragment.onPageLoaded(refresh, result)
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
