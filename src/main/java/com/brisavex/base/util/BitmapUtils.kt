/*
 * Bitmap helpers for decoding, sizing, capturing views, watermarking, compressing and building
 * nine-patch drawables. The nine-patch path starts at loadNinePatch. It answers at once from two
 * lazily created weak caches: decoded bitmaps by URL, and the chosen stretch column by bitmap.
 * Otherwise it hands off to NinePatchLoader on a work thread, which fills those caches and builds
 * the drawable through createNinePatchDrawable. Both paths use the same vertical stretch row, 6
 * plus half the height. View capture feeds compressBitmapFormat, and each compress entry point
 * funnels into compressBitmapSampled, which may downsample with calculateInSampleSize before
 * lowering encoder quality step by step.
 */
package com.brisavex.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Bitmap.Config
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.StateListDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore.Images
import android.provider.MediaStore.Images.Media
import android.view.View
import androidx.annotation.ColorInt
import app.storage.MediaStorage
import com.brisavex.base.R
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object BitmapUtils {

    /**
     * Decoded bitmaps keyed by URL string; the weak keys let an entry drop once nothing else holds
     * that string. NinePatchLoader creates the map on first use.
     */
    private var bitmapCache: java.util.WeakHashMap<String, Bitmap?>? = null
    /**
     * Horizontal stretch column found for a bitmap, keyed weakly by the bitmap itself, so an entry
     * lives only while the bitmap is held elsewhere. The stored value is the column before the
     * one-column left shift applied in doInBackground.
     */
    private var insetCache: java.util.WeakHashMap<Bitmap?, Int>? = null
    
    /**
     * Work-thread task behind loadNinePatch: fetches and decodes the file for url, then delivers a
     * drawable or null to callback.
     */
    private class NinePatchLoader(private val url: String, private val callback: ResultCallback<NinePatchDrawable?>) : BackgroundTask<NinePatchDrawable?> {

        /**
         * Returns null when no downloaded file exists for url or the file does not decode. A
         * bitmap carrying a compiled nine-patch chunk is wrapped as is; any other bitmap gets
         * stretch areas computed from its pixels.
         */
        override fun doInBackground(): NinePatchDrawable? {
            if (bitmapCache == null) {
                bitmapCache = java.util.WeakHashMap()
            }
            var bmp = bitmapCache!![url]
            if (bmp == null) {
                // Files are looked up under the "nine" group of MediaStorage.
                val file = MediaStorage.getDownloadedFile(url, "nine") ?: return null

                bmp = BitmapFactory.decodeFile(file.absolutePath)
                if (bmp == null) {
                    return null
                }
                bitmapCache!![url] = bmp
            }
            val chunk = bmp.ninePatchChunk
            if (NinePatch.isNinePatchChunk(chunk)) {
                return NinePatchDrawable(null, bmp, chunk, Rect(), null)
            }
            if (insetCache == null) {
                insetCache = java.util.WeakHashMap()
            }
            // Vertical stretch row, the same formula loadNinePatch uses; e.g. height 60 gives row
            // 36.
            val top = 6 + bmp.height / 2
            var inset = insetCache!![bmp]
            if (inset == null) {
                // center is the middle column counted from 0; e.g. width 100 gives center 49 and
                // distance 41, so sampled columns stay between 8 and 90. With a width under 18,
                // distance is negative, nothing is sampled and inset stays at center.
                val center = (bmp.width + 1) / 2 - 1
                val distance = center - 8
                var i = 0
                // 从中间向两侧查找上下两端都接近透明（alpha < 50）的列，作为横向拉伸位置
                inset = center
                // Each pass checks center - i and then center + i, so i = 0 checks the middle
                // column twice. A column qualifies when the pixel in row 8 and the one in the last
                // row both have alpha below 50.
                while (i <= distance) {
                    inset = center - i
                    @ColorInt val alpha = bmp.getPixel(inset, 8)
                    @ColorInt val beta = bmp.getPixel(inset, bmp.height - 1)
                    if (alpha ushr 24 < 50 && beta ushr 24 < 50) {
                        break
                    }
                    inset = center + i
                    @ColorInt val alpha2 = bmp.getPixel(inset, 8)
                    @ColorInt val beta2 = bmp.getPixel(inset, bmp.height - 1)
                    if (alpha2 ushr 24 < 50 && beta2 ushr 24 < 50) {
                        break
                    }
                    i += 5 // 每隔5列采样
                }
                // Nothing qualified: the last probe left inset at center + i, so it is reset to
                // the middle.
                if (i > distance) {
                    inset = center
                }
                // Cached before the shift below, so a later cache hit in loadNinePatch uses this
                // unshifted column.
                insetCache!![bmp] = inset!!
                // A column found left of the middle moves one more column to the left.
                if (inset < center) {
                    inset = inset - 1
                }
            }
            // inset and 1 go to addXRegion, top and 1 to addYRegion.
            return createNinePatchDrawable(bmp, inset, 1, top, 1)
        }

        /**
         * Hands the drawable, or null on failure, to the caller's callback.
         */
        override fun onPostExecute(drawable: NinePatchDrawable?) {
            callback.onResult(drawable)
        }
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the requested
     * size, and 1 when the image already fits. E.g. 4000 x 3000 asked for 1000 x 750: halves of
     * 2000 x 1500 allow 2, then 4 (1000 x 750 still fits), and 8 fails, so the result is 4.
     * Callers in this file pass only positive requested sizes.
     */
    @JvmStatic
    fun calculateInSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size. Opaque drawables use RGB_565 to
     * halve memory; all others keep alpha with ARGB_8888.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Drawables without an intrinsic size (colours, shapes) report -1 and are drawn 1 x 1.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        drawable.setBounds(0, 0, width, height)
        val config: Config = if (drawable.opacity != PixelFormat.OPAQUE) Config.ARGB_8888 else Config.RGB_565
        val bitmap = Bitmap.createBitmap(width, height, config)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Captures v with no background colour and compresses the result to about 500 KB, keeping
     * alpha.
     */
    fun captureView(v: View?): Bitmap? {
        return captureViewWithColor(v, true)
    }

    /**
     * 截屏
     * @param u 背景色，为Int.MAX_VALUE时不绘制背景
     */
    @Suppress("MemberVisibilityCanPrivate")
    fun captureViewWithColor(v: View?, compress: Boolean, @ColorInt u: Int = Int.MAX_VALUE): Bitmap? {
        if (v == null) {
            return null
        }

        val w = v.width
        val h = v.height
        if (w <= 0 || h <= 0) {
            return null
        }

        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        if (b == null) {
            return null
        }

        val c = Canvas(b)
        // Int.MAX_VALUE is the sentinel for no background, so that colour value itself can never
        // be painted as a background.
        if (u != Int.MAX_VALUE) {
            c.drawColor(u)
        }

        v.draw(c)

        // Without a background the capture may have transparent areas, so hasAlpha is true and the
        // PNG path is taken; with a background the JPEG path is taken.
        return if (compress) {
            compressBitmapFormat(b, 500, u == Int.MAX_VALUE)
        } else b
    }

    /**
     * Returns null, not the original, when bitmap is null, the watermark resource fails to load,
     * or the watermark is larger than bitmap in either dimension.
     */
    fun addWatermark(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        // 加载水印
        val left_bottom = UiHelper.decodeBitmapResource(R.mipmap.wuli_watermark)
        if (left_bottom == null) {
            return null
        }
        if (left_bottom.width > bitmap.width || left_bottom.height > bitmap.height) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height

        val mutableBmp: Bitmap?
        val canvas: Canvas
        // A mutable input is drawn on in place and returned as the same instance. An immutable one
        // is first copied into a new ARGB_8888 bitmap, which leaves the input untouched.
        if (bitmap.isMutable) {
            canvas = Canvas(bitmap)
            mutableBmp = bitmap
        } else {
            mutableBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvas = Canvas(mutableBmp!!)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
        // The watermark sits 50 px from the right edge, with its top 100 px above the bottom; e.g.
        // 1080 x 1920 with a 200 px wide mark draws at (830, 1820).
        canvas.drawBitmap(left_bottom, (width - left_bottom.width - 50).toFloat(), (height - 100).toFloat(), null)
        // The watermark bitmap is decoded on each call and released here once drawn.
        recycleBitmap(left_bottom)
        return mutableBmp
    }

    @JvmStatic
    fun isGif(path: String?): Boolean {
        // Matches any path ending in those three letters, ignoring case, so "a.GIF" is true; null
        // or blank gives false.
        return !path.isNullOrBlank() && path.endsWith("gif", true)
    }

    /**
     * 从本地路径加载图片
     */
    @JvmStatic
    fun loadBitmapFromFile(context: Context, path: String?): Bitmap? {
        val uri = Uri.fromFile(File(path))
        // Any IOException from the content resolver yields null.
        try {
            return Media.getBitmap(context.contentResolver, uri)
        } catch (e: IOException) {
        }
        return null
    }

    /**
     * 宽度超过屏幕宽度的图片按比例缩小到屏幕宽度
     */
    @JvmStatic
    fun decodeScaled(bitmap: Bitmap?): Bitmap? {
        // Keeps the aspect ratio using integer maths; e.g. display width 1080 and a 2160 x 1000
        // bitmap give 1080 x 500. Null or narrow bitmaps come back as the same instance.
        val width = UiHelper.displayWidth
        if (bitmap == null || bitmap.width <= width) return bitmap
        return Bitmap.createScaledBitmap(bitmap, width, bitmap.height * width / bitmap.width, true)
    }

    /**
     * 释放图片
     */
    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?) {
        // The isRecycled check lets this be called more than once on the same bitmap.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    /**
     * 默认大小：500K
     */
    fun compressBitmap(bitmap: Bitmap?, kb: Int = 500): Bitmap? {
        // No downsampling, and the JPEG path is used with an RGB_565 decode, so any transparency
        // is lost.
        return compressBitmapSampled(bitmap, kb, 0, 0, false)
    }

    /**
     * Returns the input itself when it is already small enough or when
     * AppStateUtil.isAtLeastApi(30) is false. Otherwise it returns a newly decoded bitmap and does
     * not recycle the input.
     */
    fun compressBitmapSampled(bitmap: Bitmap?, kb: Int, reqWidth: Int, reqHeight: Int, hasAlpha: Boolean): Bitmap? {
        if (bitmap == null) {
            return null
        }
        // E.g. kb = 500 gives 512000 bytes. The early check compares decoded memory
        // (allocationByteCount), while the quality loop compares encoded bytes; a 1080 x 1920
        // ARGB_8888 bitmap takes 8294400 bytes and so always goes on to compression.
        val targetSize = kb * 1024
        // 在Bitmap开销相比targetSize大的时候才会执行压缩
        if (bitmap.allocationByteCount <= targetSize || !AppStateUtil.isAtLeastApi(30)) {
            return bitmap
        }
        var inSampleSize = 1
        var thresholdSize = targetSize // 压到targetSize字节以下
        // Downsampling happens only when both requested dimensions are positive. compressBitmap
        // and compressBitmapFormat pass 0, so they only lower quality.
        if (reqWidth > 0 && reqHeight > 0) {
            inSampleSize = calculateInSampleSize(bitmap.width, bitmap.height, reqWidth, reqHeight)
        }

        val needsTransparency = hasAlpha
        val format = if (needsTransparency) CompressFormat.PNG else CompressFormat.JPEG // PNG compression is lossless

        var options = 90 // 压缩质量
        val stream = ByteArrayOutputStream()
        val extBitmap: Bitmap = bitmap

        extBitmap.compress(format, options, stream)
        var finalBitmap = extBitmap
        // The quality-90 encoding is decoded again at the reduced sample size. If that smaller
        // bitmap already fits in memory it is returned at once; otherwise it is re-encoded to
        // start the quality loop.
        if (inSampleSize > 1) {
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inPreferredConfig = if (needsTransparency) Config.ARGB_8888 else Config.RGB_565 // Use less memory with RGB_565
            decodeOptions.inSampleSize = inSampleSize

            finalBitmap = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()), null, decodeOptions)!!
            stream.reset()

            if (finalBitmap.allocationByteCount <= thresholdSize) {
                return finalBitmap
            }
            finalBitmap.compress(format, options, stream)
        }

        // 调整压缩质量
        while (options > 5 && stream.toByteArray().size / 1024 > kb) {
            options -= 5
            stream.reset()
            finalBitmap.compress(format, options, stream)
        }

        // The final bytes are decoded as RGB_565 for JPEG and as ARGB_8888 for PNG.
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inPreferredConfig = if (needsTransparency) Config.ARGB_8888 else Config.RGB_565 // Use less memory with RGB_565
        return BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()), null, decodeOptions)
    }

    /**
     * Works like compressBitmap but lets the caller choose the PNG path and keep alpha.
     */
    fun compressBitmapFormat(bitmap: Bitmap?, kb: Int, hasAlpha: Boolean): Bitmap? {
        return compressBitmapSampled(bitmap, kb, 0, 0, hasAlpha)
    }

    /**
     * Any exception from NinePatchBuilder is printed and turned into null, which callers of
     * loadNinePatch then receive as the result.
     */
    fun createNinePatchDrawable(bitmap: Bitmap, sl: Int, st: Int, sr: Int, sb: Int): NinePatchDrawable? {
        try {
            val builder = NinePatchBuilder(UiHelper.getApplication().resources, bitmap)
            builder.addXRegion(sl, st)
            builder.addYRegion(sr, sb)
            return builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 从文件读取图片尺寸
     * @param file 要读的文件
     * @return [0]=图片宽；[1]=图片高
     */
    fun getImageSizeFromFile(file: File?): IntArray {
        // Stays {0, 0} when the file cannot be opened; the finally block closes the stream in
        // every case.
        val size = intArrayOf(0, 0)
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            return getImageSizeFromStream(inputStream)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return size
    }

    /**
     * 从输入流读取图片尺寸
     * @param inputStream 要读的流
     * @return [0]=图片宽；[1]=图片高
     */
    fun getImageSizeFromStream(inputStream: InputStream?): IntArray {
        val options = BitmapFactory.Options()
        // Only the header is read, so no pixel memory is allocated. If decoding fails,
        // BitmapFactory reports -1 for the size.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(inputStream, null, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    /**
     * Returns false when StringUtils.isNotEmpty(thumbPath) fails. Returns true without
     * regenerating when the thumbnail file already exists. Otherwise it returns the result of
     * saving a new MINI_KIND thumbnail. A null path is passed on as an empty string.
     */
    fun saveVideoThumbnail(path: String?, thumbPath: String?): Boolean {
        if (StringUtils.isNotEmpty(thumbPath)) {
            if (!File(thumbPath).exists()) {
                val bitmap = ThumbnailUtils.createVideoThumbnail(path ?: "", Images.Thumbnails.MINI_KIND)
                return MediaStorage.saveBitmap(bitmap, File(thumbPath))
            }
            return true
        }
        return false
    }

    fun createPressedStateDrawable(normalResId: Int, pressedResId: Int): StateListDrawable {
        val stateList = StateListDrawable()
        stateList.addState(intArrayOf(android.R.attr.state_pressed), UiHelper.getDrawable(pressedResId))
        // Order matters: StateListDrawable uses the first matching entry, and the empty state set
        // matches every state, so the normal drawable must be added last.
        stateList.addState(intArrayOf(), UiHelper.getDrawable(normalResId))
        return stateList
    }

    /**
     * Answers on the calling thread when the caches already hold what is needed; otherwise it
     * starts NinePatchLoader on a work thread.
     */
    fun loadNinePatch(url: String, callback: ResultCallback<NinePatchDrawable?>) {
        val bitmap = bitmapCache?.get(url)

        val chunk = bitmap?.ninePatchChunk
        if (bitmap != null && chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            callback.onResult(NinePatchDrawable(null, bitmap, chunk, Rect(), null))
            return
        }

        var inset: Int? = null
        if (bitmap != null) {
            inset = insetCache?.get(bitmap)
        }
        // A cached column is used as stored, without the one-column left shift that doInBackground
        // applies when it first computes the column.
        if (bitmap != null && inset != null) {
            val top = 6 + bitmap.height / 2
            callback.onResult(createNinePatchDrawable(bitmap, inset, 1, top, 1))
            return
        }

        // On a cache miss the loader repeats the cache lookup, so a bitmap cached in the meantime
        // is not fetched again.
        CommUtil.runOnWorkThread(NinePatchLoader(url, callback))
    }

}
