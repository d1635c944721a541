/*
 * Shows a draggable floating badge for the current room over the activity's content root, choosing
 * a wave layout or a party layout on each call to show. The touch listener moves the whole view
 * with the finger. On release it snaps the view to the nearest side edge and keeps it on screen
 * vertically. It then stores that spot in companion fields shared by every instance, so the next
 * show reuses it until dismiss clears it. Taps on the badge or its close icon are throttled; they
 * report follow changes for the current room through ModuleServices, or dismiss the view when no
 * room is current.
 */
package app.floating

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.module.ModuleServices

import databinding.FloatingViewBinding

import kotlin.math.abs

/**
 * 房间播放 一个图标
 * 音浪摇摇乐播放 则加上文字
 */
@SuppressLint("ViewConstructor")
class FloatingView(
    private val activity: BaseActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(activity, attrs, defStyleAttr) {
    private val binding = FloatingViewBinding.inflate(activity.layoutInflater, this, true)
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var viewStartX = 0f
    private var viewStartY = 0f
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Set on each ACTION_UP to true when the finger moved more than 10 px on either axis;
     * onOpenClick then ignores the tap that ends a drag.
     */
    private var clicked = false  // 是否发生了拖动

    /**
     * Read once at construction and used as the bounds for snapping on release and for the default
     * placement in show.
     */
    private val screenHeight = UiHelper.getDisplayHeight()
    private val screenWidth = UiHelper.getDisplayWidth()

    init {
        binding.llWaveRoot.let { dragView ->
            bindDragListeners(dragView, binding.ivWaveClose)
        }

        binding.llPartyRoot.let { dragView ->
            bindDragListeners(dragView, binding.ivPartyClose)
        }
    }

    companion object {
        /**
         * A value of -1 means no position is saved; because these fields live in the companion,
         * the saved spot outlives any one FloatingView.
         */
        private var savedX: Float = -1F
        private var savedY: Float = -1F
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindDragListeners(dragView: View, closeView: View) {
        // 设置拖动数值
        dragView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw screen coordinates are used because the view moves under the finger, and
                    // that movement would shift any view-relative coordinates.
                    touchDownX = event.rawX
                    touchDownY = event.rawY
                    viewStartX = x
                    viewStartY = y
                }

                MotionEvent.ACTION_MOVE -> {
                    touchX = event.rawX
                    touchY = event.rawY
                    // 计算偏移值
                    x = viewStartX + touchX - touchDownX
                    y = viewStartY + touchY - touchDownY
                }

                MotionEvent.ACTION_UP -> {
                    // 停靠在参考处（移动位置计算）
                    savedX = if (x < screenWidth / 2 - width / 2) {
                        0f
                    } else {
                        (screenWidth - width).toFloat()
                    }
                    savedY = y

                    // 上下边界距离
                    savedY = if (y < 0) {
                        0f
                    } else if (y > screenHeight - height) {
                        (screenHeight - height).toFloat()
                    } else {
                        y
                    }
                    clicked = (abs(event.rawX - touchDownX) > 10) or (abs(event.rawY - touchDownY) > 10)
                    // 结束时动画设置位置移动到savedX  savedY
                    animate().x(savedX).y(savedY).setDuration(300).start()
                }
            }
            // Returns this layout's own onTouchEvent result instead of always consuming the event;
            // when that result is false, dragView's own touch handling still runs, and that
            // handling is what fires its click listener.
            super.onTouchEvent(event)
        }

        // 打开房间
        dragView.setOnClickListener(this::onOpenClick)

        // 点击关闭圆形
        closeView.setOnClickListener(this::onCloseClick)
    }

    /**
     * 显示悬浮窗
     */
    fun show(params: CurrentRoomInfo) {
        // Adds itself to the content root only on the first show, so later calls just reposition
        // and rebind the existing view.
        if (parent == null) {
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val root = activity.contentRootView
            (root as ViewGroup).addView(this, layoutParams)
        }
        val size = UiHelper.dp2px(if (params.isWave) 70f else 75f)

        // Only a saved left-edge spot is restored; every other case, including no saved spot,
        // starts at the right edge using the expected badge size of 70 or 75 dp rather than the
        // measured width.
        x = if (savedX == 0F) {
            savedX
        } else {
            (screenWidth - size).toFloat()
        }
        // Without a saved spot, y starts 40 dp above the vertical middle of the screen.
        y = if (savedY >= 0) savedY else (screenHeight / 2 - UiHelper.dp2px(40f)).toFloat()

        // 使用哪个布局呈现，以及显示哪个按钮
        val shadowCurrent = if (params.isWave) binding.waveShadowArea else binding.partyShadowArea
        val shadowPrev = if (params.isWave) binding.partyShadowArea else binding.waveShadowArea
        val imageCover = if (params.isWave) binding.waveImage else binding.ivPartyImg

        shadowCurrent.visibility = View.VISIBLE
        shadowPrev.visibility = View.GONE

        // 加载封面图
        UiHelper.loadImage(params.iconUrl, imageCover)

        // waveTitle text is set only for wave rooms; for party rooms only its selected state is
        // cleared.
        if (params.isWave) {
            binding.waveTitle.text = params.title  // 设置房间标题
            binding.waveTitle.isSelected = true
        } else {
            binding.waveTitle.isSelected = false
        }
    }

    /**
     * Clearing the shared saved spot means the next show starts at the default right-edge,
     * mid-height place.
     */
    fun dismiss() {
        savedX = -1f
        savedY = -1f
        (parent as? ViewGroup)?.removeView(this@FloatingView)
    }

    private fun onOpenClick(v: View) {
        // Skipped when the preceding touch was a drag, and throttled under its own key to once per
        // 1000 ms; a missing current room dismisses the badge instead of reporting a follow
        // change.
        if(!clicked && AppConfig.checkThrottle("FloatingView_open", 1000)) {
            val currentRoomInfo = ModuleServices.getCurrentRoomInfo()
            if(currentRoomInfo == null) {
                dismiss()
            } else if(currentRoomInfo.isWave) {
                ModuleServices.onRoomFollowChanged(currentRoomInfo.roomId, true)
            } else {
                ModuleServices.onFollowChanged(currentRoomInfo.roomId, true)
            }
        }
    }

    private fun onCloseClick(v: View) {
        // Uses a throttle key separate from opening and is not blocked by a drag; it reports a
        // follow change of false for the current room, or dismisses the badge when no room is
        // current.
        if(AppConfig.checkThrottle("FloatingView_close", 1000)) {
            val currentRoomInfo = ModuleServices.getCurrentRoomInfo()
            if(currentRoomInfo == null) dismiss()
            else if(currentRoomInfo.isWave) {
                ModuleServices.onRoomFollowChanged(currentRoomInfo.roomId, false)
            } else {
                ModuleServices.onFollowChanged(currentRoomInfo.roomId, false)
            }
        }
    }
}
