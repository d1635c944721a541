/*
 * Loads avatar images through Glide at one fixed 48dp square size. preloadAvatar starts a
 * background load of the current user's avatar without waiting for it. loadBitmap blocks the
 * calling thread for up to 120 ms to get a circle-cropped Bitmap. Both pass their URL through
 * resizeUrl with the same size.
 */
package app.im.cache

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.util.StringUtils
import java.util.concurrent.TimeUnit

/**
 * IM 头像预加载器。
 */
class AvatarLoader {

    /**
     * Converted to pixels once per instance and used for both width and height.
     */
    private val avatarSize = UiHelper.dp2px(48f)

    /**
     * 预加载头像
     */
    fun preloadAvatar() {
        val url: String = UserSessionManager.getAvatarUrl()
        // A blank URL starts no request.
        if (url.isNotBlank()) {
            Glide.with(UiHelper.getContext())
                .load(StringUtils.resizeUrl(url, avatarSize, avatarSize))
                .submit()
        }
    }

    /**
     * 同步加载头像并返回 Bitmap，最多等待 120 毫秒，失败时返回 null
     */
    fun loadBitmap(url: String?): Bitmap? =
        if (url.isNullOrBlank()) {
            null
        } else {
            try {
                Glide.with(UiHelper.getContext())
                    .asBitmap()
                    .load(StringUtils.resizeUrl(url, avatarSize, avatarSize))
                    .apply(RequestOptions().circleCrop())
                    .submit()
                    .get(120L, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                // A timeout, an interruption or a failed load all end here and return null.
                e.printStackTrace()
                null
            }
        }
}
