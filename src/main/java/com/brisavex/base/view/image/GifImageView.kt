/*
 * Shows a drawable resource. When the drawable can animate, it either plays it or, with
 * showLastFrame, stops it.
 */
package com.brisavex.base.view.image

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** 播放一次动图；showLastFrame 时直接停在最后一帧 */
class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var showLastFrame = false

    /**
     * The flag is read only inside setGifResource, so set it before loading a resource.
     */
    fun setShowLastFrame(show: Boolean) {
        showLastFrame = show
    }

    fun setGifResource(resId: Int) {
        // For an AnimationDrawable with showLastFrame, the steps below replace it with its last
        // frame, so the view ends up showing a still image.
        setImageResource(resId)
        (drawable as? Animatable)?.let { if (showLastFrame) it.stop() else it.start() }
        (drawable as? AnimationDrawable)?.takeIf { showLastFrame }?.let { setImageDrawable(it.getFrame(it.numberOfFrames - 1)) }
    }
}
