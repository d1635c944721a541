/*
 * Frame layout that inflates view_anim_family_upgrade into itself on construction and adds no
 * behavior beyond those inflated children.
 */
package com.brisavex.base.view.animation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brisavex.base.R

/**
 * 家族升级动画
 */
class FamilyUpgradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_anim_family_upgrade, this)
    }
}
