/*
 * Plays a falling-sprites animation over the view. bind resolves a config and applyConfig loads
 * the bitmaps: resource ids are decoded into bitmapCache, or a single image URL is loaded through
 * Glide into key 0. startAnimation then spawns a first batch, starts a CountDownTimer that spawns
 * another batch every period, and runs a ValueAnimator whose frames advance each Drop by the
 * elapsed seconds. Drops that pass the bottom move to a reuse cache. stop cancels the timer and
 * animator and clears both lists; it runs on detach, on load failure, when the view can no longer
 * run, or once no drops remain.
 */
package com.brisavex.base.view.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GiftParamsCallback
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.UiHelper
import kotlin.random.Random
import com.bumptech.glide.request.target.Target

/**
 * 自由落体控件
 */
class DroppingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {

    /**
     * Screen size is shared by all instances and read lazily, with zero meaning not read yet;
     * onMeasure overwrites both values with this view's measured size.
     */
    companion object {
        private var sScreenWidth = 0
        private var sScreenHeight = 0
        private fun getScreenHeight(): Int {
            if (sScreenHeight == 0) {
                sScreenHeight = UiHelper.instance.getDisplayHeight()
            }
            return sScreenHeight
        }

        private fun getScreenWidth(): Int {
            if (sScreenWidth == 0) {
                sScreenWidth = UiHelper.instance.getDisplayWidth()
            }
            return sScreenWidth
        }
    }

    /**
     * Set only by applyConfig; reading it earlier throws because it is lateinit.
     */
    private lateinit var config: GiftDropState.DroppingConfig

    /**
     * Wall-clock time of the previous frame, used to turn frame gaps into seconds.
     */
    private var lastFrameTime = 0L

    private var timer: CountDownTimer? = null

    /**
     * Drops currently falling; only these are advanced and drawn.
     */
    private val mDropInners = mutableListOf<Drop>()

    /**
     * Drops that left the screen, kept so spawnDrops can reuse one with the same resId instead of
     * allocating.
     */
    private val caches = mutableListOf<Drop>()

    /**
     * Bitmaps keyed by resource id; a URL-loaded bitmap sits under key 0, the id spawnDrops uses
     * when resIds is empty.
     */
    private val bitmapCache: MutableMap<Int, Bitmap> = LinkedHashMap()

    /**
     * Only the update callbacks are used, not the 0..1 value; frames stop after the 100-second
     * duration unless stop cancels sooner.
     */
    private val mAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        duration = 100 * 1000L
        addUpdateListener { onAnimationUpdate(it) }
    }

    private val mPaint = Paint().apply {
        isFilterBitmap = true
        isDither = true
        isAntiAlias = true
    }

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Resource ids that are already cached are not decoded again, and the animation starts at
     * once; the URL path starts only from Glide's ready callback.
     */
    private fun loadDropBitmaps() {
        val activity = context as? BaseActivity ?: return stop()
        if (!activity.isNotDestroyed || activity.requestManager == null) return stop()
        if (!config.resIds.isNullOrEmpty()) {
            for (anInt in config.resIds!!) {
                if (bitmapCache[anInt] != null) continue
                bitmapCache[anInt] =
                    UiHelper.instance.decodeBitmapResource(anInt)
            }
            startAnimation()
        } else if (!config.imgUrl.isNullOrBlank()) {
            // 加载网络图片
            activity.requestManager!!.asBitmap().load(config.imgUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        stop()
                        // Returning true marks the failure as handled, so Glide does not forward
                        // it to the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        bitmapCache[0] = resource
                        startAnimation()
                        // Returning true keeps Glide from also delivering the bitmap to the
                        // target.
                        return true
                    }
                }).into(DroppingViewBitmapTarget())
        } else {
            stop()
        }
    }

    /**
     * Each of config.batch drops gets a random id from resIds, or 0 when there are none. The two
     * star-can drawables are built without rotation.
     */
    private fun spawnDrops() {
        repeat(this.config.batch) {
            val id = if (!config.resIds.isNullOrEmpty()) {
                config.resIds!![Random.nextInt(config.resIds!!.size)]
            } else 0
            var drop = caches.firstOrNull { id == it.resId }
            if (drop == null) {
                val canRotate =
                    id != R.drawable.ic_star_can_left && id != R.drawable.ic_star_can_right
                drop = Drop(
                    bitmapCache[id]!!, id, config.speed,
                    config.speedRange, canRotate
                )
            } else {
                caches.remove(drop)
            }
            // Re-randomizes scale, position and speed, so a reused drop does not resume where it
            // left the screen.
            drop.reset2()
            mDropInners.add(drop)
        }
    }

    /**
     * Delta is wall-clock seconds, e.g. a 16 ms gap gives 0.016, so movement does not depend on
     * frame rate.
     */
    private fun onAnimationUpdate(animator: ValueAnimator) {
        if (!isRunnable) return stop()
        val currentTimeMillis = System.currentTimeMillis()
        val intervalTime = currentTimeMillis - lastFrameTime
        val timeDelta = intervalTime / 1000f
        // Collected separately because removing from mDropInners while iterating it would throw
        // ConcurrentModificationException.
        val removeDropList = mutableListOf<Drop>()
        // 更新所有雨滴
        for (item in mDropInners) {
            item.advance(timeDelta)
            if (item.y > getScreenHeight()) {
                // 超出屏幕，移除该雨滴
                caches.add(item)
                removeDropList.add(item)
            }
        }
        mDropInners.removeAll(removeDropList)
        lastFrameTime = currentTimeMillis
        invalidate()
        // This also runs between timer ticks if every live drop has fallen out before the next
        // batch.
        if (mDropInners.isEmpty()) {
            stop()
        }
    }

    /**
     * Checked on every frame and every tick.
     */
    private val isRunnable: Boolean
        get() = UiHelper.isAlive(this.context) && isAttachedToWindow

    private fun startAnimation() {

        // Ticks every config.period ms until config.totalTime ms; onFinish does nothing, so the
        // last drops simply finish falling.
        timer = object : CountDownTimer(config.totalTime, config.period) {
            override fun onFinish() {}

            override fun onTick(millisUntilFinished: Long) {
                if (!isRunnable) return stop()
                spawnDrops()
            }
        }

        spawnDrops()
        timer?.start()
        // Set after spawning, so the first frame's delta covers only the time since start.
        lastFrameTime = System.currentTimeMillis()
        mAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onDraw(canvas: Canvas) {
        if (mDropInners.isEmpty()) {
            super.onDraw(canvas)
            return
        }
        // Each Drop.draw rebuilds the matrix from identity, so one matrix and one paint serve
        // every drop.
        matrix.reset()
        // 绘制所有雨滴
        for (item: Drop in mDropInners) item.draw(canvas, matrix, mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        sScreenWidth = measuredWidth
        sScreenHeight = measuredHeight
    }

    /**
     * A config that resolves to null stops the view instead of starting it.
     */
    override fun bind(params: GiftDropState, callback: GiftParamsCallback?) {
        super.bind(params, callback)
        val resolveConfig = params.resolveConfig() ?: return stop()
        applyConfig(resolveConfig)
    }

    override fun stop() {
        // The stopped guard from BasePlayerView makes the cleanup run once; bitmapCache survives a
        // stop.
        if (!stopped) {
            mAnimator.cancel()
            timer?.cancel()
            mDropInners.clear()
            caches.clear()
        }
        super.stop()
    }

    fun applyConfig(config: GiftDropState.DroppingConfig) {
        this.config = config
        loadDropBitmaps()
    }

    /**
     * One sprite with position, scale, rotation in degrees and fall speed in pixels per second.
     */
    class Drop(
        private val bitmap: Bitmap, val resId: Int, private val minFallSpeed: Int,
        private val fallSpeedRange: Int, private val canRotate: Boolean
    ) {
        private var x = 0f
        var y = 0f
            private set
        private var rotation = 0f
        private var rotationSpeed = 0f
        private var fallSpeed = 0f
        private var scale = 0f
        /**
         * Half the pixels lost by scaling, e.g. a 100 px bitmap at scale 0.5 gives 25.
         */
        private var offsetX = 0
        private var offsetY = 0

        /**
         * Rotation is about the bitmap's top-left corner, applied before scaling and the move to
         * (x, y); recycled bitmaps are skipped.
         */
        fun draw(canvas: Canvas, matrix: Matrix, paint: Paint) {
            matrix.setTranslate(0f, 0f)
            if (canRotate != false) matrix.postRotate(rotation)
            matrix.postScale(scale, scale)
            matrix.postTranslate(x, y)
            if (!bitmap.isRecycled) canvas.drawBitmap(bitmap, matrix, paint)
        }

        fun reset2() {
            scale = Random.nextFloat()
            // Values outside 0.3..0.8 become 0.8, so 0.1 gives 0.8 and 0.5 is kept.
            if (scale < 0.3f || scale > 0.8f) scale = 0.8f
            offsetX = ((bitmap.width * (1f - scale)) / 2).toInt()
            offsetY = ((bitmap.height * (1f - scale)) / 2).toInt()
            // If the bitmap leaves no horizontal room, bound falls back to 1 and x becomes
            // offsetX.
            val bound =
                if (getScreenWidth() - bitmap.width + offsetX > 0) getScreenWidth() - bitmap.width + offsetX else 1
            // 随机初始位置（水平在屏幕宽度范围内，垂直在屏幕上方）
            this.x = Random.nextInt(bound).toFloat() + offsetX
            // With a 100 px bitmap at scale 0.5, y starts in -100..-76, just above the top.
            this.y = (Random.nextInt(offsetY) - bitmap.height).toFloat()
            // 随机下落速度（minFallSpeed ~ minFallSpeed + fallSpeedRange）
            this.fallSpeed = minFallSpeed + Random.nextFloat() * fallSpeedRange
            if (canRotate) {
                // 随机初始旋转角度（-90 ~ 90 度）
                this.rotation = Random.nextFloat() * 180 - 90
                // 随机旋转速度（-45 ~ 45 度/秒）
                this.rotationSpeed = Random.nextFloat() * 90 - 45
            }
        }

        /**
         * 更新雨滴状态（位置、旋转）
         * @param delta 每帧的时间差（秒），用于匀速更新
         */
        fun advance(delta: Float) {
            // 下落位移 = 速度 * 时间差
            var distance = fallSpeed * delta
            // Caps the step at 150 px, so a 2 s stall at 200 px/s moves a drop 150 px rather than
            // 400.
            if (distance > 150.0f) distance = 150f
            y += distance
            // 旋转角度更新（速度 * 时间差）
            rotation += rotationSpeed * delta
        }
    }
}
