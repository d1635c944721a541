/*
 * A horizontal row of small level icons loaded from URLs; tapping anywhere on the row opens a web
 * page whose address comes from AppConfig. setLevelUrls replaces the icons: old ones are removed
 * at once and again inside a posted block, which then adds one 14dp square icon per URL.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig

class FriendRelationsLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Tracks only the icons this view added, so removal leaves any other children alone.
     */
    private val levelViews = mutableListOf<View>()
    private val levelUrls = mutableListOf<String>()

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL

        setOnClickListener {
            // 打开网页
            WebViewActivity.open(context, AppConfig.getFriendInteractionLogoUrl())
        }
    }

    private fun setDatas(levels: List<String>) {
        levelUrls.clear()
        levelUrls.addAll(levels)

        addLevelImages()
    }

    private fun addLevelImages() {
        for (url in levelUrls) {
            val imageView = ImageView(context)
            UiHelper.getRequestManager()?.load(url)?.into(imageView)
            val radius = UiHelper.dp2px(14f)
            val layoutParams = LayoutParams(radius, radius)
            layoutParams.marginStart = UiHelper.dp2px(2.5f)
            layoutParams.marginEnd = UiHelper.dp2px(2.5f)
            addView(imageView, layoutParams)
            levelViews.add(imageView)
        }
    }

    private fun removeLevelViews() {
        for (view in levelViews) {
            removeView(view)
        }
        levelViews.clear()
    }

    fun setLevelUrls(urls: List<String>) {
        removeLevelViews()

        // Clearing again inside post covers the case where setLevelUrls runs twice before the
        // posted blocks execute: the second block removes the icons added by the first, so only
        // the latest list remains.
        post {
            removeLevelViews()
            setDatas(urls)
        }
    }
}
