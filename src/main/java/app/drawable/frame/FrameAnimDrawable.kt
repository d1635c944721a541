/*
 * Plays a frame-by-frame bitmap animation whose frames are loaded either from an asset directory
 * on a background task or from an XML resource of item and section tags. Both loaders reset, fill
 * frames, then decode frame 0 into staticBitmap, which gives the intrinsic size and is drawn until
 * a frame bitmap exists. start shows frame 0 and schedules this Runnable; each run calls
 * advanceFrame, which picks the next index, counts passes and flips direction for bounce, and
 * showFrame decodes that frame and schedules the next tick.
 */
package app.drawable.frame

import android.content.res.AssetManager
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils

/**
 * 这里解释下动画播放逻辑
 * 我们用iteration来记录循环播放次数
 * reverse标记是否是反播放
 * 开启bounce时，正向播放完成后接着应该是反播放，因此，在frameIndex到达尽头时
 * 将frameIndex设置为frameCount-2，并将reverse=true
 * 同理反播放完成后，frameIndex=1，并将reverse=false
 */
class FrameAnimDrawable(
    private var repeatLimit: Int,//循环最大次数
    private var edgeDelay: Int,//循环首尾帧额外持续时间
    private var bounce: Boolean//是否反向动画
) : Drawable(), Runnable, Animatable {

    /**
     * 轮播动画时，显示到第一张时的图片
     */
    private var staticBitmap: Bitmap? = null

    /** 当前显示的帧图片 */
    private var currentBitmap: Bitmap? = null

    /**
     * Index last shown by showFrame; it stays within 0 until frameCount, and stop resets it to 0.
     */
    private var frameIndex = 0
    /**
     * True while a next tick is scheduled; every unscheduleSelf call clears it.
     */
    private var running = false
    /**
     * True from start until showFrame stops scheduling or stop runs; setVisible resumes playback
     * only while it is set.
     */
    private var playing = false
    private var listener: LoadListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Counts passes from 1 after start; once it reaches repeatLimit the current pass is the last
     * one.
     */
    private var iteration = 0
    private var reverse = false
    private val frames: MutableList<Frame> = ArrayList()

    init {
        paint.isFilterBitmap = true
        paint.isDither = true
    }

    private fun isFinished(): Boolean {
        return iteration >= repeatLimit
    }

    private val frameCount: Int get() = frames.size

    override fun getOpacity() = PixelFormat.OPAQUE

    override fun setAlpha(alpha: Int) {}

    /**
     * Example with three frames, repeatLimit 2 and no bounce: frames 0, 1, 2 are shown, index 3
     * wraps to 0 with iteration 2, then 0 and 1 follow, and frame 2 is shown as the last frame
     * with onAnimationEnd and no further tick.
     */
    private fun advanceFrame() {
        if (reverse) {
            var nextIndex = frameIndex - 1
            // On the final pass, reversing ends at index 0 and going forward ends at the last
            // index; that frame is shown with no further tick.
            val isLastFrame = isFinished() && nextIndex <= 0
            if (isLastFrame)
                listener?.onAnimationEnd()
            else if (nextIndex < 0) {
                // Going below 0 ends a backward pass; playback turns forward at index 1 so frame 0
                // is not shown twice.
                iteration++
                reverse = false
                nextIndex = 1
            }
            showFrame(nextIndex, !isLastFrame)
        } else {
            var nextIndex = frameIndex + 1
            val isLastFrame = isFinished() && nextIndex >= frameCount - 1
            if (isLastFrame)
                listener?.onAnimationEnd()
            else if (nextIndex >= frameCount) {
                iteration++
                nextIndex = if (bounce) Math.max(frameCount - 2, 0) else 0
                if (bounce) reverse = true
            }
            showFrame(nextIndex, !isLastFrame)
        }
    }

    /**
     * 显示指定帧
     * @param index
     * @param regenerateBitmap 是否继续播放（为true时安排下一帧）
     */
    private fun showFrame(index: Int, regenerateBitmap: Boolean) {
        // Out-of-range indices stop playback; this also covers an empty frames list.
        if (index >= frameCount || index < 0) {
            stop()
            return
        }
        frameIndex = index
        if (frameCount > frameIndex) {
            val cacheFrame = frames[frameIndex]
            // XML frames carry a resId and asset frames a path; with neither, currentBitmap is
            // null and draw falls back to staticBitmap.
            currentBitmap = if (cacheFrame.resId > 0)
                UiHelper.instance.decodeBitmapResource(cacheFrame.resId)
            else if (!cacheFrame.path.isBlank())
                UiHelper.instance.decodeBitmap(cacheFrame.path)
            else
                null
        }
        invalidateSelf()
        if (regenerateBitmap) {
            running = true
            // Reversing waits for the next lower frame's duration, clamped to index 0; going
            // forward waits for the shown frame's own duration.
            var duration = frames[if (reverse) Math.max(index - 1, 0) else index].duration
            // 边际帧需要额外加上edgeDelay
            if ((index == 0 && reverse) || index == frameCount - 1) {
                duration += edgeDelay
            }
            scheduleSelf(this, SystemClock.uptimeMillis() + duration)
        } else {
            playing = false
            unscheduleSelf(this)
        }
    }

    /**
     * Falls back to the static first frame while no current frame bitmap exists.
     */
    override fun draw(canvas: Canvas) {
        if (currentBitmap != null) {
            canvas.drawBitmap(currentBitmap!!, null, bounds, paint)
        } else if (staticBitmap != null)
            canvas.drawBitmap(staticBitmap!!, null, bounds, paint)
    }

    override fun getIntrinsicHeight() = staticBitmap?.height ?: 0

    override fun getIntrinsicWidth() = staticBitmap?.width ?: 0

    override fun isRunning() = running

    override fun run() {
        advanceFrame()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Hiding, or any call while not playing, cancels the pending tick; only a visible, playing
     * drawable whose visibility changed or that was asked to restart resumes.
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible && playing) {
            if (restart || changed) {
                if (bounce) {
                    // 循环播放
                    if (restart) {
                        start()
                    } else if (!running && !reverse && frameIndex >= frameCount && !isFinished()) {
                        reverse = true
                        showFrame(frameCount - 1, true)
                    } else if (!running && reverse && frameIndex < 0 && !isFinished()) {
                        reverse = false
                        showFrame(0, true)
                    } else if (!running && frameIndex in 0 until frameCount) {
                        // A paused bounce animation resumes on its current frame and keeps its
                        // direction.
                        showFrame(frameIndex, true)
                    }
                    return changed
                }
                // 单次播放
                val startFromZeroFrame = restart || (!running && !isFinished()) || frameIndex >= frameCount
                showFrame(if (startFromZeroFrame) 0 else frameIndex, true)
            }
        } else {
            unscheduleSelf(this)
        }
        return changed
    }

    override fun start() {
        if (!running && frameCount > 0) {
            playing = true
            iteration = 0
            reverse = false
            // With one frame and repeatLimit of 1 or less, frame 0 is shown without scheduling
            // anything.
            iteration++
            showFrame(0, frameCount > 1 || !isFinished())
        }
    }

    /**
     * Setting iteration to repeatLimit makes isFinished true; the bitmap on screen is left as it
     * is.
     */
    override fun stop() {
        playing = false
        frameIndex = 0
        reverse = false
        iteration = repeatLimit
        unscheduleSelf(this)
    }

    /**
     * Overridden so that each cancellation, including stop and hiding, also clears running.
     */
    override fun unscheduleSelf(what: Runnable) {
        running = false
        super.unscheduleSelf(what)
    }

    fun reset() {
        stop()
        frames.clear()
    }

    interface LoadListener {
        fun onLoaded(succeeded: Boolean)

        fun onAnimationEnd()
    }

    /**
     * @param dirPath   assets中的动画资源目录
     * @param totalSize 总的size
     */
    fun loadFromAssets(dirPath: String, totalSize: Int, listener: LoadListener) {
        this.listener = listener
        reset()
        CommUtil.runOnWorkThread(LoadTask(dirPath, totalSize, FrameAnimDrawable@ this))
    }

    /**
     * FrameAnimDrawable 资源加载
     */
    private class LoadTask(
        private val path: String,
        private val totalSize: Int,
        private val animDrawable: FrameAnimDrawable
    ) : BackgroundTask<Boolean> {
        /**
         * Orders names by length so 9.png comes before 10.png, then keeps only files that start a
         * new 50 ms slot of the totalSize timeline.
         */
        override fun doInBackground(): Boolean {
            val assetManager: AssetManager = UiHelper.getApplication().getResources().assets
            var succeeded = true
            try {
                // 文件名数组
                val names = assetManager.list(path).apply {
                    // 按名字长度排名
                    this?.sortBy { it.length }
                }
                if (names != null && names.isNotEmpty()) {
                    val deleteNames = ArrayList<String>()
                    //表示平均播放一帧的时间
                    val average: Int = totalSize / names.size
                    // Example: totalSize 1000 over 40 files gives average 25; file i is kept when
                    // i*25 reaches 50 times the frames kept so far, so every second file survives
                    // as 20 frames of 50 ms. A totalSize below the file count makes average 0 and
                    // keeps only the first file.
                    names.forEachIndexed { i, name ->
                        //当前文件对应的播放时间点
                        val duration = i * average
                        //到达下一帧的时间点则加入，否则视为冗余资源
                        if (duration >= 50 * animDrawable.frames.size) {
                            val frame = Frame(0, 50)
                            frame.path = "${path}/${name}"
                            animDrawable.frames.add(frame)
                        } else {
                            deleteNames.add(name)
                        }
                    }
                    // 查看冗余资源
                    if (deleteNames.isNotEmpty()) {
                        val sb = StringUtils.join(deleteNames.toTypedArray(), "\n")
                        CommUtil.logDebug("XFrameDrawable --->", "资源总数：${names.size}, 无用资源总数：${deleteNames.size}, 待删除：\n$sb\n")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Frames added before an exception stay in the list.
                succeeded = false
            }
            return succeeded
        }

        /**
         * 加载完成
         */
        override fun onResult(result: Boolean) {
            notifyLoaded(result)
        }

        /**
         * The static frame is decoded before onLoaded, so the intrinsic size is already set when
         * the listener runs.
         */
        fun notifyLoaded(succeeded: Boolean) {
            CommUtil.logDebug("XFrameDrawable", "资源加载完毕，加载数量：${animDrawable.frameCount}")
            //取第一帧为背景
            if (animDrawable.frameCount > 0) {
                val cacheFrame = animDrawable.frames[0]
                animDrawable.staticBitmap = UiHelper.instance.decodeBitmap(cacheFrame.path)
                animDrawable.invalidateSelf()
            }
            animDrawable.listener?.onLoaded(succeeded)
        }
    }

    /**
     * 从XML构建
     * @param resId
     */
    fun inflate(resId: Int) {
        // Each item with a positive parsed id and duration becomes a frame; items inside a section
        // are collected and appended when the section closes.
        reset()
        val parser = UiHelper.getApplication().resources.getXml(resId)
        try {
            var repeatCount: Int
            var one: Int
            var duration: Int
            var chunk: Frame? = null
            var eventType = parser.eventType
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                when (eventType) {
                    XmlResourceParser.END_TAG -> if (parser.name == "section") {
                        val isZero = chunk?.children?.isEmpty() ?: true
                        // A section whose repeatCount stays 0, the Frame default when the
                        // attribute is absent, adds nothing; repeatCount 3 appends its children
                        // three times in order.
                        if (chunk != null && !isZero && chunk.repeatCount > 0) {
                            for (i in 0 until chunk.repeatCount)
                                frames.addAll(chunk.children!!)
                        }
                        chunk = null
                    }
                    XmlResourceParser.START_TAG ->
                        if (parser.name == "animation-list") {
                            one = parser.getAttributeCount()
                            for (i in 0 until one) {
                                val name = parser.getAttributeName(i)
                                if (name == "oneshot") {
                                    // 暂不处理oneshot
                                }
                            }
                        } else if (parser.name == "item") {
                            repeatCount = 0
                            duration = 0
                            one = parser.getAttributeCount()
                            for (i in 0 until one) {
                                if (parser.getAttributeName(i) == "drawable") {
                                    val value = parser.getAttributeValue(i)
                                    // Compiled XML gives the reference as the @ sign followed by
                                    // the numeric id; the digits, kept in repeatCount, become the
                                    // Frame's resId.
                                    repeatCount = value.substring(1).toInt()
                                } else if (parser.getAttributeName(i) == "duration") {
                                    duration = parser.getAttributeIntValue(i, -1)
                                }
                            }
                            if (repeatCount > 0 && duration > 0) {
                                if (chunk == null)
                                    frames.add(Frame(repeatCount, duration))
                                else
                                    chunk?.addChild(Frame(repeatCount, duration))
                            }
                        } else {
                            if (parser.name == "section") {
                                chunk = Frame()
                                one = parser.getAttributeCount()
                                for (i in 0 until one) {
                                    if (parser.getAttributeName(i) == "repeatCount") {
                                        chunk?.repeatCount = parser.getAttributeIntValue(i, 1)
                                    }
                                }
                            }
                        }
                }
                eventType = parser.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            parser.close()
        }
        if (frameCount > 0) {
            val frame = frames[0]
            staticBitmap = UiHelper.instance.decodeBitmapResource(frame.resId)
            invalidateSelf()
        }
    }

    fun setRepeatLimit(repeatLimit: Int) {
        // Applies to a running animation at its next advance, since isFinished reads this field
        // each time.
        this.repeatLimit = repeatLimit
    }

    /**
     * Display duration is in milliseconds; children and repeatCount are only used as a section
     * container while inflating.
     */
    internal class Frame(
        val resId: Int = 0,
        val duration: Int = 0
    ) {
        var children: MutableList<Frame>? = null
        var repeatCount = 0

        /**
         * 相对asset的路径
         */
        var path: String = ""

        fun addChild(frame: Frame) {
            if (children == null)
                children = ArrayList()
            children!!.add(frame)
        }
    }
}
