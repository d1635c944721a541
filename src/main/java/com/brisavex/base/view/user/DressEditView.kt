/*
 * A layered avatar editing canvas. Each dress layer type gets its own full-size ImageView inside
 * bodyContainer. getLayerView creates these views lazily and inserts them so that child order
 * follows ascending layer type, meaning higher types draw on top. Layer 49 is given a
 * sex-dependent body image when it is first created. When scaleEnable is set, pinch gestures reach
 * the ScaleGestureDetector through onTouch, and onScale resizes bodyContainer's height while
 * keeping the cumulative scale between 1.0 and 1.8.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.brisavex.base.R
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.user.VirtualDressEntity

class DressEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ScaleGestureDetector.OnScaleGestureListener,
    View.OnTouchListener {

    // 本地分层图片[LayoutType : ImageView]
    private val layerViews = mutableMapOf<Int, ImageView>()

    // 饰品实体 [LayoutType]
    private val dressEntities = SparseArray<VirtualDressEntity>()

    private val bgImageView: ImageView
    private val bodyContainer: FrameLayout

    private var maxHeight = 2750 // 最大高度

    /** 是否启用缩放 */
    var scaleEnable = false

    private var scaleDetector: ScaleGestureDetector? = null
    private val minScale = 1.0f
    private val maxScale = 1.8f
    /**
     * Cumulative product of every applied scale step; it stays within minScale..maxScale because
     * onScale clamps each factor before multiplying.
     */
    private var currentScale = 1.0f

    /** 身体图片（层级 49） */
    private val bodyImageView: ImageView
        get() = getLayerView(49)

    init {
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // so the findViewById lookups below search this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_virtual_image_display, this)
        bgImageView = view.findViewById(R.id.bgImageView)
        bodyContainer = view.findViewById(R.id.bodyContainer)

        scaleDetector = ScaleGestureDetector(context, this)
        setOnTouchListener(this)
    }

    private fun createLayerImageView(): ImageView {
        return ImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            maxHeight = this@DressEditView.maxHeight
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * 获取某一层级饰品的ImageView，不存在时创建并按层级插入
     * @param type 饰品层级
     */
    private fun getLayerView(type: Int): ImageView {
        // A hit returns the existing view unchanged. A miss creates a view, places it in
        // bodyContainer and registers it. The placement relies on bodyContainer holding only layer
        // views in ascending type order, so a position among the sorted keys equals a child index.
        val layerImg = layerViews[type] ?: createLayerImageView().also {
            if (layerViews.isNotEmpty()) {
                // 获取所有层级并按升序排列
                val sortedLayerViews = layerViews.keys.sorted()

                // 查找新层级应该插入的位置
                for ((index, layerType) in sortedLayerViews.withIndex()) {
                    // Example: with keys [10, 49] and type 30, index 0 sees 30 > 10 and 30 < 49,
                    // so the view goes in at child index 1, giving [10, 30, 49]. Type 60 reaches
                    // the last key with nextIndex null and is appended on top.
                    val nextIndex = if (index < sortedLayerViews.size - 1) index + 1 else null
                    // 新层级 < 当前遍历层级，则插入前一个位置，相当于在当前index位置 add，当前index图层向下挪一位
                    if (type < layerType) {
                        bodyContainer.addView(it, index)
                        break
                    }
                    // 当前遍历层级 < 新层级 < 下一层级，则插入当前层级下一个位置
                    else if (type > layerType && (null == nextIndex || type < sortedLayerViews[nextIndex])) {
                        nextIndex?.let { nextIdx ->
                            bodyContainer.addView(it, nextIdx)
                        } ?: kotlin.run {
                            bodyContainer.addView(it)
                        }
                        break
                    }
                }
            } else {
                bodyContainer.addView(it)
            }
            // Registering only after insertion keeps the map and the child list in step for the
            // next call's index arithmetic.
            layerViews[type] = it

            // 默认资源图片，层级 49 为身体
            when (type) {
                49 -> {
                    val resId = getDressBodyImageRes(UserSessionManager.getSex2())
                    it.setImageResource(resId)
                }
                else -> {
                }
            }
        }

        return layerImg
    }

    /** 获取所有虚拟饰品 */
    fun getAllDresses(): List<VirtualDressEntity> {
        // Values come out in SparseArray index order, which is ascending layer type.
        val dresses = mutableListOf<VirtualDressEntity>()
        (0 until dressEntities.size()).forEach {
            val dress = dressEntities.valueAt(it)
            dresses.add(dress)
        }
        return dresses
    }

    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        detector ?: return true

        val lastScale = currentScale
        var scaleFactor = detector.scaleFactor
        // Growing is skipped when already at maxScale and shrinking when already at minScale, so
        // no layout change is requested at either limit.
        if ((lastScale < maxScale && scaleFactor >= 1) || (lastScale > minScale && scaleFactor <= 1)) {
            // 限制缩放范围
            if (lastScale * scaleFactor < minScale) {
                scaleFactor = minScale / lastScale
            }
            // Example: currentScale 1.5 and factor 1.4 would give 2.1, so factor becomes 1.2 and
            // currentScale lands exactly on 1.8.
            if (lastScale * scaleFactor > maxScale) {
                scaleFactor = maxScale / lastScale
            }

            currentScale *= scaleFactor

            // 调整缩放后的高度
            val layoutParams = bodyContainer.layoutParams
            // The height is scaled from the container's current height by the clamped step factor,
            // so repeated steps compound the same way currentScale does.
            val newHeight = (bodyContainer.height * scaleFactor).toInt()
            layoutParams.height = newHeight
            bodyContainer.layoutParams = layoutParams
        }

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) {

    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false when disabled leaves the touch unconsumed for other handlers.
        if (!scaleEnable) return false
        return scaleDetector?.onTouchEvent(event) ?: false
    }

    companion object {

        /** 1 为男性 */
        @DrawableRes
        fun getDressBodyImageRes(sex2: Int) =
            if (sex2 == 1)
                /**
                 * Any value other than 1 selects the female image.
                 */
                R.mipmap.dress_body_with_dress_male
            else
                R.mipmap.dress_body_with_dress_female
    }
}
