/*
 * Draws eight vertical bars whose heights follow recent volume. setVolume shifts the history one
 * bar right and puts the newest level in bar 0, but only between startWave and stopWave. stopWave
 * resets every bar to the floor, and onDraw sizes each bar from the shared levels array.
 */
package com.brisavex.base.view.voice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 录音波形：一排竖条，录音时随音量起伏，停止后回到最低
 */
class SoundRectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF546E.toInt() }
    /**
     * Each entry is a fraction of the view height, from 0.1 for silence up to 1.0.
     */
    private val levels = FloatArray(8) { 0.1f }
    private var waving = false

    /** 音量 0~99，推入最新一格 */
    fun setVolume(volume: Int) {
        if (!waving) return
        System.arraycopy(levels, 0, levels, 1, levels.size - 1)
        // Maps volume 0..99 onto 0.1..1.0 after clamping; e.g. volume 49 gives 0.1 + 0.9 * 49 / 99
        // ≈ 0.545.
        levels[0] = 0.1f + 0.9f * volume.coerceIn(0, 99) / 99f
        invalidate()
    }

    fun startWave() {
        waving = true
    }

    fun stopWave() {
        waving = false
        levels.fill(0.1f)
        invalidate()
    }

    fun startPlay() = startWave()

    fun stopPlay() = stopWave()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each bar fills the middle half of its slot and is centered vertically.
        val slot = width.toFloat() / levels.size
        levels.forEachIndexed { i, level ->
            val h = height * level
            canvas.drawRect(i * slot + slot / 4, (height - h) / 2, i * slot + slot * 3 / 4, (height + h) / 2, paint)
        }
    }
}
