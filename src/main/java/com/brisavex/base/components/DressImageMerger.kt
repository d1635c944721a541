/*
 * Builds one PNG by layering the images of a list of text selections, and caches its path.
 * getMergedImagePath derives a key from the selections' urls and returns the stored path when that
 * file exists. Otherwise createMergedImage loads each url into a MergeBitmapTarget, which files
 * the bitmap, or null, under its index in a MapCollector. The collector's callback passes the
 * collected map to drawMergedImage. That method composes the bitmaps on a worker thread, saves the
 * file, records its path under the key and reports it. A missing request manager, storage file or
 * bitmap reports null instead.
 */
package com.brisavex.base.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import app.rx.MapCollector
import app.storage.MediaStorage
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.model.entity.TextSelection
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import java.io.File
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget

object DressImageMerger {

    private val imageSize = UiHelper.dp2px(80f)

    private fun createMergedImage(textSelections: List<TextSelection>, imageKey: String, callback: ResultCallback<String>?) {
        // Both early returns call the callback with null and then yield Unit, so a null callback
        // simply returns.
        val requestManager = UiHelper.getRequestManager() ?: return callback?.onResult(null) ?: Unit
        val filepath = MediaStorage.getStorageFile("dress_$imageKey.png", "photo") ?: return callback?.onResult(null) ?: Unit
        val map = MapCollector<Int, Bitmap?>(textSelections.size).apply {
            setCallbacks {
                drawMergedImage(textSelections, callback, this, filepath, imageKey, it)
            }
        }
        // Uses the same text-or-end choice as the key in getMergedImagePath, so the cached image
        // matches the urls it was keyed by.
        textSelections.forEachIndexed { index, textSelection ->
            val url = if (textSelection.text.isNullOrBlank()) textSelection.end else textSelection.text
            requestManager.asBitmap().load(url).into(MergeBitmapTarget(map, index))
        }
    }

    private fun drawMergedImage(textSelections: List<TextSelection>, callback: ResultCallback<String>?, map: MapCollector<Int, Bitmap?>, file: File, imageKey: String, bitmaps: Map<Int, Bitmap?>) {
        val sortedBitmaps = mutableListOf<Bitmap>()
        // Walks the indices in order, so sortedBitmaps follows the selection order, which is also
        // the drawing order. Null or recycled entries are skipped.
        for (index in textSelections.indices) {
            val bitmap = bitmaps[index]
            if (bitmap == null) {
                continue
            }
            if (!bitmap.isRecycled) {
                sortedBitmaps.add(bitmap)
            }
        }
        // Any missing bitmap makes the counts differ, so no partial image is written. For example,
        // 3 selections with one failed load give 2 bitmaps.
        if (sortedBitmaps.size != textSelections.size) {
            callback?.onResult(null)
            return
        }
        CommUtil.runOnWorkThread(object : BackgroundTask<Unit> {
            override fun doInBackground() {
                val width = AppConfig.maxCacheSize
                val height = AppConfig.largeCacheSize
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val paint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                }
                // Drawn with SRC_OVER in list order, so later selections cover earlier ones
                // wherever they are opaque.
                for (src in sortedBitmaps) {
                    if (src.width == width && src.height == height) {
                        canvas.drawBitmap(src, 0f, 0f, paint)
                    } else {
                        // A source of another size is stretched to fill the canvas on each axis,
                        // without keeping its aspect ratio. A 200x100 source on a 400x400 canvas
                        // gets sx 2 and sy 4.
                        val matrix = Matrix().apply {
                            val sx = width.toFloat() / src.width
                            val sy = height.toFloat() / src.height
                            postScale(sx, sy)
                        }
                        canvas.drawBitmap(src, matrix, paint)
                    }
                }
                MediaStorage.saveBitmap(bitmap, file, format = Bitmap.CompressFormat.PNG)
                PublicPrefs.setPath(imageKey, file.absolutePath)
            }

            override fun onSuccess(data: Unit) {
                callback?.onResult(file.absolutePath)
            }
        })
        // Runs right after the task is scheduled, not after it finishes. The drawing reads
        // sortedBitmaps, which is a separate list.
        map.clear()
    }

    fun getMergedImagePath(textSelections: List<TextSelection>, callback: ResultCallback<String>?) {
        // Joins the urls with # in selection order, so the same urls in another order give another
        // key.
        val builder = StringBuilder()
        textSelections.forEachIndexed { index, textSelection ->
            if (index > 0) {
                builder.append("#")
            }
            val url = if (textSelection.text.isNullOrBlank()) textSelection.end else textSelection.text
            builder.append(url)
        }
        val key = StringUtils.hashKey(builder.toString())
        val imagePath = PublicPrefs.getPath(key)
        // A missing file, including one deleted after its path was stored, leads to a rebuild.
        if (!File(imagePath).exists()) {
            createMergedImage(textSelections, key, callback)
        } else {
            callback?.onResult(imagePath)
        }
    }

    class MergeBitmapTarget(
        private val map: MapCollector<Int, Bitmap?>,
        private val index: Int) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            map.add(index, resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            map.add(index, null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

}
