/*
 * Bottom sheet that lists gift pool entries in a four-column grid and passes the gift the user
 * sends to the Callback, along with the GiftBox given to showWithBox. showWithBox stores the box,
 * registers a balance listener, and shows the dialog only while the activity is resumed before
 * loading the list. The ViewFlipper shows child 0 while the list loads, child 1 with the grid, and
 * child 2 when the result is null or empty. The adapter is built on the first non-empty load and
 * then refilled through setItems. Dismissing unregisters the listener and calls
 * WebSocketManager.close().
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.GiftAdapter
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.UiHelper
import com.brisavex.base.library.websocket.WebSocketManager
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.user.GiftCategory
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.PoolGiftEntity
import com.brisavex.base.module.DataCenterCache
import com.brisavex.base.module.ModuleNavigator
import databinding.GiftPoolBinding
import decoration.GridSpacingDecoration

class GiftPoolDialog(private val activity: BaseActivity, private val callback: Callback?) : BaseBottomDialog(activity, 2) {
    /**
     * Set by showWithBox before any load; its count goes to the adapter, and onSend reads it again
     * at send time.
     */
    private var selectedBox: GiftBox? = null
    /**
     * True only until the first load callback arrives, so only the first loadGiftList call passes
     * true.
     */
    private var isFirstLoad = true
    /**
     * Keeps the non-blank tag of each shown box once, in first-seen order.
     */
    private val selectedTags = LinkedHashSet<String>()
    private var giftAdapter: GiftAdapter? = null
    private lateinit var binding: GiftPoolBinding
    /**
     * Kept in a field so register and unregister receive the same listener instance.
     */
    private val eventListener = AppEventCenter.Delegate { event, args -> onEvent(event, args) }

    override fun onCreateContentView(context: Context): View {
        binding = GiftPoolBinding.inflate((context as Activity).layoutInflater)
        return binding.root
    }

    override fun bindView(root: View) {
        setOutsideTouchCancelable(false)
        setOnDismissListener { onDismiss(it) }
        binding.rechargeButton.setOnClickListener { onRechargeClick(it) }
        // Swallows taps on the content so they do not reach the root, whose click closes the
        // dialog.
        binding.noopView.setOnClickListener { onNoopClick(it) }
        binding.root.setOnClickListener { onCloseClick(it) }
    }

    private fun onEvent(event: Int, args: Array<Any?>) {
        // Events can still arrive after the activity is gone, so they are dropped before any view
        // is touched.
        if (!UiHelper.isActivityAlive(activity)) {
            return
        }
        if (isShowing) {
            if (event == AppEventCenter.EVENT_BALANCE_CHANGED) {
                binding.balanceText.text = AccountIdConverter.format(UserSessionManager.getBalanceAmount())
            }
        }
    }

    fun showWithBox(box: GiftBox) {
        selectedBox = box
        AppEventCenter.getInstance().register(AppEventCenter.EVENT_BALANCE_CHANGED, eventListener)
        // If the activity is not resumed, the box is stored and the listener registered, but
        // nothing is shown or loaded.
        if (activity.isResumedAndAlive()) {
            super.show()
            binding.balanceText.text = AccountIdConverter.format(UserSessionManager.getBalanceAmount())
            val str = box.tag
            if (!str.isNullOrBlank()) {
                selectedTags.add(str)
            }
            loadGifts()
        }
    }

    private fun loadGifts() {
        // Child 0 stays visible until onGiftsLoaded switches to child 1 or 2.
        binding.viewFlipper.displayedChild = 0
        DataCenterCache.loadGiftList(isFirstLoad, false) { entities ->
            onGiftsLoaded(entities)
        }
    }

    private fun onGiftsLoaded(entities: List<PoolGiftEntity>?) {
        // Cleared even when entities is null, so a failed first load still makes later loads pass
        // false.
        isFirstLoad = false
        var categories: MutableList<GiftCategory>? = null
        if (entities != null) {
            categories = ArrayList(entities.size)
            for (entityC in entities) {
                // Each entity is wrapped in a GiftCategory whose first argument is null.
                categories.add(GiftCategory(null, entityC))
            }
        }
        showGifts(categories)
    }

    private fun showGifts(categories: List<GiftCategory>?) {
        // A null list and an empty list both end on child 2.
        if (categories.isNullOrEmpty()) {
            binding.viewFlipper.displayedChild = 2
            return
        }
        val items = categories.toMutableList()
        if (giftAdapter == null) {
            // Runs only on the first load, so the decoration is added once.
            binding.giftList.layoutManager = GridLayoutManager(activity, 4)
            binding.giftList.addItemDecoration(GridSpacingDecoration(UiHelper.dp2px(4f), UiHelper.dp2px(4f), false))

            val selectedGiftBox = selectedBox
            giftAdapter = GiftAdapter(binding.giftList, items, selectedGiftBox?.count)
            // Reads selectedBox when a gift is sent, so a later showWithBox changes which box is
            // passed on.
            giftAdapter!!.onSend = { callback?.onSend(this, selectedBox!!, it.resolveGift()) }
            binding.giftList.setAdapter(giftAdapter)
            val space = Space(activity)
            // A 50dp blank header pushes the first grid row down.
            space.minimumHeight = UiHelper.dp2px(50f)
            giftAdapter!!.addHeaderView(space)
        } else {
            giftAdapter!!.setItems(items)
        }
        binding.viewFlipper.displayedChild = 1
    }

    private fun onDismiss(it: DialogInterface) {
        AppEventCenter.getInstance().unregister(AppEventCenter.EVENT_BALANCE_CHANGED, eventListener)
        // Every dismiss also closes the WebSocketManager connection.
        WebSocketManager.close()
    }

    private fun onRechargeClick(v: View) {
        ModuleNavigator.showGoldRechargeDialog()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onNoopClick(v: View) {
        // noop for blocking background
    }

    companion object

    class GiftBox(
        var count: Int = 1,
        var giftId: Long = -1,
        var tag: String? = null,
        var type: Int = 0
    ) {
        var name: String? = null
    }

    /**
     * onSend has an empty default body, so a caller may leave it out.
     */
    abstract class Callback {
        /** 赠送礼物 */
        open fun onSend(dialog: GiftPoolDialog, box: GiftBox, gift: GiftEntity) {}
    }
}
