package com.brisavex.base.view.animation

import com.bumptech.glide.request.transition.Transition as OooOO0_2
import com.bumptech.glide.request.target.CustomTarget as oo000o_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Both callbacks are empty; the request listener handles the loaded bitmap.
 */
class DroppingViewBitmapTarget : oo000o_2<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: OooOO0_2<in Bitmap>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
