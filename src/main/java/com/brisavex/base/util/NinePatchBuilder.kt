/*
 * Builds a NinePatchDrawable from a plain bitmap by writing a nine-patch chunk by hand. Each
 * addXRegion or addYRegion call appends a start and end pair in call order. build writes these
 * pairs together with one color entry for each resulting cell.
 */
package com.brisavex.base.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 由普通图片生成点九图：addXRegion / addYRegion 给出可拉伸的区域（起点、长度）
 */
class NinePatchBuilder(private val resources: Resources, private val bitmap: Bitmap) {
    private val xDivs = ArrayList<Int>()
    private val yDivs = ArrayList<Int>()

    fun addXRegion(start: Int, length: Int) {
        xDivs.add(start)
        xDivs.add(start + length)
    }

    fun addYRegion(start: Int, length: Int) {
        yDivs.add(start)
        yDivs.add(start + length)
    }

    /** 按 Res_png_9patch 的序列化格式写出 chunk */
    fun build(): NinePatchDrawable {
        val colors = (xDivs.size + 1) * (yDivs.size + 1)
        // 32 header bytes, then 4 bytes for each div and each color; e.g. one X and one Y region
        // give 4 divs and 9 colors, so 84 bytes.
        val buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size + yDivs.size + colors)).order(ByteOrder.nativeOrder())
        buffer.put(1).put(xDivs.size.toByte()).put(yDivs.size.toByte()).put(colors.toByte())
        // The seven 32-bit fields after the four count bytes are written as zero.
        repeat(7) { buffer.putInt(0) }
        xDivs.forEach { buffer.putInt(it) }
        yDivs.forEach { buffer.putInt(it) }
        repeat(colors) { buffer.putInt(1) }
        // Rect() gives zero padding.
        return NinePatchDrawable(resources, bitmap, buffer.array(), Rect(), null)
    }
}
