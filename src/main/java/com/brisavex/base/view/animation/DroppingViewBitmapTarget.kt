/*
 * Glide target whose callbacks do nothing; DroppingView's request listener consumes the bitmap, so
 * this target only gives the request somewhere to load.
 */
package com.brisavex.base.view.animation

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class DroppingViewBitmapTarget : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
