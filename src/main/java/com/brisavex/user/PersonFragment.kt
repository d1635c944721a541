/*
 * Shows the signed-in user's profile header and relation counts, and sends taps on its rows to
 * other screens. onViewCreated wires every listener, subscribes to two app events and fills the
 * header from UserSessionManager. The events only raise needsRefresh, which onResume checks before
 * it reloads the header. onInvisible, also called once from onViewCreated, fetches relation counts
 * through UserApi when AppConfig.checkThrottle allows it and writes them into three count views.
 * Every method reads binding, so onCreateView must run first, which the fragment lifecycle
 * ensures.
 */
package com.brisavex.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.module.ModuleServices
import com.brisavex.nim.RelationActivity
import com.brisavex.user.model.entity.RelationEntity
import app.user.api.UserApi
import ui.datepicker.ReceiveRewardDialog
import user.binding.PersonProfileBinding

/**
 * 个人中心页面
 */
class PersonFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every other method dereferences it, so none may run before the
     * view is inflated.
     */
    private lateinit var binding: PersonProfileBinding
    /**
     * Raised by either app event; once true it is not cleared here, so each later onResume reloads
     * the header.
     */
    private var needsRefresh: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PersonProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The first fill happens in onViewCreated; onResume redraws only after an event has marked the
     * data stale.
     */
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            refreshUserInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called directly so the vEmpty visibility call and the count request also run when the
        // view is first built.
        onInvisible()
        binding.idText.setOnLongClickListener { onIdLongClick(it) }
        binding.avatarImage.setOnClickListener { onAvatarClick(it) }
        binding.infoText.setOnClickListener { onPersonInfoClick(it) }
        // The three count containers open RelationActivity with index 0, 1 and 2, in the order
        // friend, attention, fans container.
        binding.friendContainer.setOnClickListener { onFollowClick(it) }
        binding.attentionContainer.setOnClickListener { onFansClick(it) }
        binding.fansContainer.setOnClickListener { onFriendClick(it) }

        binding.signText.setOnClickListener { onMoreClick(it) }
        binding.amountView.setOnClickListener { onSkipClick(it) }
        binding.inviteView.setOnClickListener { onHelpClick(it) }
        binding.taskView.setOnClickListener { onWalletClick(it) }
        binding.profitView.setOnClickListener { onServiceClick(it) }
        binding.setView.setOnClickListener { onSettingClick(it) }
        binding.kvIdentification.setOnClickListener { onAccountClick(it) }
        binding.codeView.setOnClickListener { onInviteClick(it) }

        // These events only set needsRefresh. The header is redrawn on the next onResume, not
        // inside the event callback.
        // bindDelegates unregisters both when the view is destroyed.
        bindDelegates(intArrayOf(AppEventCenter.EVENT_REFRESH), this::onRefreshEvent)
        bindDelegates(
            intArrayOf(AppEventCenter.EVENT_USER_INFO_CHANGED),
            this::onUserInfoChanged,
        )

        refreshUserInfo()
    }

    override fun onInvisible() {
        super.onInvisible()
        baseActivity?.setViewVisibility(binding.vEmpty)
        // The request runs only when checkThrottle returns true for this key with 10000L;
        // otherwise the counts already shown stay untouched.
        val cd = AppConfig.checkThrottle("user_getRelationNumber", 10000L)
        if (cd) {
            UserApi.getInstance().getRelationCount(object : BaseResultObserver<SimpleResult<List<RelationEntity>>>() {
                override fun onSuccess2(result: SimpleResult<List<RelationEntity>>) {
                    // Type 1 fills friendText, 2 attentionText and 3 fansText. Only the first
                    // entry of a type is used and a missing type leaves its view as it was. For
                    // example, entries of type 2 with counts 5 then 9 show 5.
                    if (result.hasContent) {
                        val follows = result.data!!.filter { it.type == 1 }
                        follows.firstOrNull()?.let { binding.friendText.text = it.count.toString() }

                        val attentions = result.data!!.filter { it.type == 2 }
                        attentions.firstOrNull()?.let { binding.attentionText.text = it.count.toString() }

                        val fans = result.data!!.filter { it.type == 3 }
                        fans.firstOrNull()?.let { binding.fansText.text = it.count.toString() }
                    }
                }
            })
        }
    }

    private fun refreshUserInfo() {
        val pic = UserSessionManager.getPhoto2()
        // The placeholder fills the avatar until the loaded photo replaces it.
        activityHelper!!.load(pic)
            .placeholder(R.mipmap.ic_default_avatar)
            .into(binding.avatarImage)

        binding.nameText.text = UserSessionManager.getUserName()
        binding.idText.text = "ID：${UserSessionManager.getUid2()}"
        // Attached again on every refresh; a new listener replaces the old one, so a tap still
        // copies once.
        binding.idText.setOnClickListener { onCopyIdClick(it) }
        // The two views are exclusive: when isPhotoSuccess is false the verify entry shows and the
        // certified badge hides, and the reverse when it is true.
        binding.kvIdentification.visibility =
            if (!UserSessionManager.getUserInfo().isPhotoSuccess) View.VISIBLE else View.GONE
        binding.ivCertify.visibility =
            if (!UserSessionManager.getUserInfo().isPhotoSuccess) View.GONE else View.VISIBLE
    }

    private fun onAccountClick(view: View) {
        ModuleServices.startFaceVerify(baseActivity!!)
    }
    private fun onInviteClick(view: View) {
        InviteCodeActivity.start(baseActivity!!)
    }

    private fun onSkipClick(view: View) {
        ModuleNavigator.openGoldRechargePage(baseActivity!!)
    }

    private fun onHelpClick(view: View) {
    }

    private fun onServiceClick(view: View) {
    }

    private fun onDialogConfirm(v: Void?) {
    }

    /**
     * Both handlers ignore the event id and arguments and only mark the header stale.
     */
    private fun onRefreshEvent(e: Int, o: Array<Any?>) {
        needsRefresh = true
    }

    private fun onUserInfoChanged(e: Int, o: Array<Any?>) {
        needsRefresh = true
    }

    /**
     * Copies the session uid, not the shown text, so the copy is current even if the header is
     * stale.
     */
    private fun onCopyIdClick(view: View) {
        UiHelper.copyToClipboard(UserSessionManager.getUid2().toString())
        setTitle("ID已复制")
    }

    /**
     * Returning true consumes the long press, so Android does not also deliver a click and only
     * this message appears.
     */
    private fun onIdLongClick(view: View): Boolean {
        UiHelper.copyToClipboard(UserSessionManager.getUid2().toString())
        setTitle("唔哩ID已复制")
        return true
    }

    private fun onPersonInfoClick(view: View) {
        PersonActivity.start(baseActivity!!)
    }

    private fun onFollowClick(view: View) {
        RelationActivity.start(baseActivity!!, 0)
    }

    private fun onFansClick(view: View) {
        RelationActivity.start(baseActivity!!, 1)
    }

    private fun onFriendClick(view: View) {
        RelationActivity.start(baseActivity!!, 2)
    }

    /**
     * Passes a one-item list holding the session photo, flagged as the avatar.
     */
    private fun onAvatarClick(view: View) {
        UserPhotoActivity.start(
            baseActivity!!,
            listOf(UserSessionManager.getPhoto2()),
            isAvatar = true
        )
    }

    private fun onMoreClick(view: View) {
        // The dialog's result is forwarded to onDialogConfirm.
        ReceiveRewardDialog(baseActivity!!).showStages {
            onDialogConfirm(it)
        }
    }

    private fun onWalletClick(view: View) {
        ModuleNavigator.openTaskPage(baseActivity!!)
    }

    private fun onSettingClick(view: View) {
        SetActivity.start(baseActivity!!)
    }

    companion object {
    }
}
