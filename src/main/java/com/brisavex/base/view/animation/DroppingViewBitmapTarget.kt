package com.brisavex.base.view.animation

import OoooO.OooOO0_2
import OoooO0O.oo000o_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Both callbacks are empty; the request listener handles the loaded bitmap.
 */
class DroppingViewBitmapTarget : oo000o_2<Bitmap>() {
    override fun ʾ(resource: Bitmap, transition: OooOO0_2<in Bitmap>?) {
    }

    override fun ˏ(placeholder: Drawable?) {

    }
}
