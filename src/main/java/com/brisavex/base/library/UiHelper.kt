/*
 * Central app-wide UI helper singleton that resolves activities from contexts, shows toasts, uses
 * the clipboard, vibrates, converts units, reports screen sizes and loads images through Glide.
 * Display values come from the Application that AppProxy provides, so AppProxy must already hold
 * an application when this object is first touched. Status bar and real screen heights are
 * computed lazily and then cached. Image requests use the current BaseActivity's RequestManager:
 * loadImage(url, …) and loadAvatar go through loadAvatarSized into the RequestManager overload of
 * loadImage, which does nothing when no activity is current.
 */
package com.brisavex.base.library

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.brisavex.base.R
import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.util.AppStateUtil
import com.brisavex.base.util.CustomToast
import com.brisavex.base.util.StringUtils
import com.bumptech.glide.RequestManager

object UiHelper {
    @JvmField val instance = this
    @JvmStatic fun getInstance() = this
    @JvmStatic fun getApplication() = application
    @JvmStatic val currentActivity @JvmName("currentActivity") get() = getCurrentActivity()
    @get:JvmName("application")
    val application: Application get() = AppProxy.getInstance().getApplication()
    /**
     * Height, width and density are copied out of these metrics into vals once, at object
     * initialization, and never refreshed afterwards.
     */
    private val displayMetrics = application.resources.displayMetrics
    private val displayHeight = displayMetrics.heightPixels
    @get:JvmName("displayWidth")
    val displayWidth = displayMetrics.widthPixels
    private val density = displayMetrics.density
    @get:JvmName("futureTypeface")
    val futureTypeface = ResourcesCompat.getFont(application, R.font.future_normal)

    // 缓存优化: 避免重复读取系统资源
    private var statusBarHeightCache = 0
    /**
     * Zero means "not read yet" for both caches, so a lookup that really yields 0 is repeated on
     * every call.
     */
    private var realScreenHeightCache = 0

    /**
     * Walks the baseContext chain looking for an Activity; for example, a ContextThemeWrapper
     * around an Activity resolves on the second step. Null, a non-wrapper context, or a chain with
     * no Activity in its first ten wrappers returns null.
     */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var ctx = context
        var count = 0
        // The pre-increment lets the body run for count 1 through 10, so at most ten contexts are
        // checked.
        while (ctx is ContextWrapper && ++count <= 10) {  // 最多向上查找 10 层
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * Returns the resolved activity only when it is a BaseActivity; any other activity gives null.
     */
    @JvmStatic
    fun getBaseActivity(context: Context): BaseActivity? {
        val activity = getActivity(context)
        if (activity is BaseActivity) {
            return activity
        }
        return null
    }

    @JvmStatic
    fun getAppContext(): Application {
        return application
    }

    @JvmStatic fun getContext(): Context = application

    /**
     * Can be null when the progress manager has no current activity, which is why callers fall
     * back to the application.
     */
    @JvmStatic
    fun getCurrentActivity(): BaseActivity? {
        return AppProxy.getInstance().getProgressManager().currentActivity()
    }

    @JvmStatic
    fun getRequestManager() = requestManager

    /**
     * Resolved again on every access, so it follows whichever activity is current and is null when
     * there is none.
     */
    @JvmStatic
    val requestManager: RequestManager?
        @JvmName("requestManager") get() {
            val activity = getCurrentActivity()
            return activity?.getRequestManager()
        }

    /** 通知首页刷新（匹配标签） */
    fun refreshMatchTab() = com.brisavex.base.components.AppEventCenter.getInstance().post(com.brisavex.base.components.AppEventCenter.EVENT_REFRESH)

    /**
     * True only for a resolvable activity that is neither finishing nor destroyed.
     */
    @JvmStatic
    fun isActivityAlive(context: Context?): Boolean {
        val activity = getActivity(context)
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
    }

    fun isAlive(context: Context?) = isActivityAlive(context)

    /**
     * Stricter for BaseActivity, which must also pass isResumedAndAlive; other activities only
     * need to be neither finishing nor destroyed.
     */
    @JvmStatic
    fun isActivityAvailable(context: Context?): Boolean {
        val activity = getActivity(context)
        if (activity != null) {
            if (activity is BaseActivity) {
                return (activity as BaseActivity).isResumedAndAlive()
            }
            return !activity.isFinishing() && !activity.isDestroyed()
        }
        return false
    }

    fun clearClipboard() {
        // Skipped while the app is in the background; any exception is swallowed.
        if (!AppStateUtil.isAppForeground()) return

        try {
            val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // API 28+ has clearPrimaryClip; older versions replace the primary clip with a blank
            // plain-text clip instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboard?.clearPrimaryClip()
            } else {
                clipboard?.setPrimaryClip(android.content.ClipData.newPlainText("", ""))
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Unlike the read and clear helpers, this has no foreground check; failures are ignored.
     */
    fun copyToClipboard(text: String, label: String? = null) {
        try {
            val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            val clipData = android.content.ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clipData)
        } catch (e: Exception) {
            // ignore
        }
    }

    fun showGravityToast(text: String, gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL) {
        val context: Context = getCurrentActivity() ?: application
        // The layout root is cast straight to TextView, so toast_simple's root must be a TextView.
        // This cast sits outside any try block.
        val view = LayoutInflater.from(context).inflate(R.layout.toast_simple, null)
        val textView = view as TextView
        textView.text = text
        val toast = CustomToast(context)
        toast.setGravity(gravity, 0, 0)
        // 超过 7 个字符时显示长时 Toast
        toast.setDuration(if (text.length > 7) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        toast.setView(view)
        toast.show()
    }

    fun dp2px(dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 50dp at density 2.75 gives
        // 137.5 + 0.5 = 138.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 显示警告 Toast
     *
     * @param text Toast 显示的文本
     * @param iconResId 可选的图标资源 ID (传 0 表示不显示图标)
     * @param gravity 显示位置，默认居中
     */
    fun showWarningToast(text: String, iconResId: Int = 0, gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL) {
        val context: Context = getCurrentActivity() ?: application
        val view = LayoutInflater.from(context).inflate(R.layout.toast_warning, null)

        val tvContent = view.findViewById<TextView>(R.id.tvToastContent)
        tvContent.text = text

        // With 0, the icon view keeps whatever its layout defines.
        if (iconResId != 0) {
            val icon = view.findViewById<ImageView>(R.id.ivIcon)
            icon.setImageResource(iconResId)
        }

        val toast = CustomToast(context)
        toast.setGravity(gravity, 0, 0)
        // Always long, whatever the text length, unlike the other toast helpers.
        toast.setDuration(Toast.LENGTH_LONG)
        toast.setView(view)
        toast.show()
    }

    fun showToast(msg: String?) {
        // Null or blank messages show nothing. Others use the application context and the same
        // over-7-character rule for long duration.
        if (!msg.isNullOrBlank()) {
            if (msg.length > 7) {
                CustomToast.makeText(application, msg, Toast.LENGTH_LONG).show()
            } else {
                CustomToast.makeText(application, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun sp2px(spValue: Float): Int {
        // scaledDensity includes the user's font-size setting, so the same sp value can give more
        // pixels than dp2px.
        val fontScale = displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    fun decodeBitmapResource(resId: Int): Bitmap {
        return BitmapFactory.decodeResource(application.getResources(), resId)
    }

    fun dismissCurrentLoading() {
        val activity = getCurrentActivity()
        activity?.dismissLoadingDialog()
    }

    /**
     * An Int is treated as a resource id. A string that StringUtils recognises as a file path is
     * decoded from disk. Anything else is opened as an asset path, with the stream closed by use.
     * Any exception leaves the result null.
     */
    fun decodeBitmap(source: Any): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            if (source is Int) {
                bitmap = BitmapFactory.decodeResource(application.getResources(), source)
            } else if (StringUtils.getInstance().isFilePath(source.toString())) {
                bitmap = BitmapFactory.decodeFile(source.toString())
            } else {
                val assetManager = application.getAssets()
                val inputStream = assetManager.open(source.toString())
                bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            // ignore: 资源不存在或格式不支持
        }
        return bitmap
    }

    fun clearActivityState() {
        val activity = getCurrentActivity()
        activity?.showLoadingDialog()
    }

    /**
     * 安全获取剪贴板文本
     */
    fun getClipboardText(): String? {
        // Null when the app is backgrounded, the clip is absent or empty, or its first item has no
        // text; only the first item is read.
        if (!AppStateUtil.isAppForeground()) return null

        try {
            val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clipData = clipboard?.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val text = clipData.getItemAt(0).text
                return text?.toString()
            }
        } catch (e: Exception) {
            // ignore
        }
        return null
    }

    fun getColor(color: Int): Int {
        return ContextCompat.getColor(application, color)
    }
    @JvmStatic fun color(color: Int) = getColor(color)

    /**
     * 根据系统静音模式决定是否振动
     */
    fun vibrate(isShortVibration: Boolean = false) {
        // Returns without vibrating when there is no AudioManager or the ringer is silent;
        // vibrate-only mode still vibrates.
        val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val ringerMode = audioManager?.ringerMode ?: return

        if (ringerMode == AudioManager.RINGER_MODE_SILENT) return

        val vibrator = application.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator?.hasVibrator() == true) {
            // On API 26+, short mode is one 200 ms pulse at amplitude 100. Otherwise it is a
            // non-repeating (-1) waveform of 400 ms at amplitude 200, then 200 ms at amplitude
            // 100.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val effect = if (isShortVibration) {
                    VibrationEffect.createOneShot(200, 100)
                } else {
                    VibrationEffect.createWaveform(longArrayOf(400, 200), intArrayOf(200, 100), -1)
                }
                vibrator.vibrate(effect)
            } else {
                vibrator.vibrate(if (isShortVibration) longArrayOf(200) else longArrayOf(400, 200), -1)
            }
        }
    }

    /**
     * Same silent-mode gate as vibrate, with a single 50 ms pulse at amplitude 50 on API 26+.
     */
    fun vibrateTick() {
        val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager == null || audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) return
        val vibrator = application.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator?.hasVibrator() == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, 50))
            } else {
                vibrator.vibrate(longArrayOf(50), -1)
            }
        }
    }

    fun getDensity(): Float {
        return density
    }

    fun getDrawable(drawableId: Int): Drawable {
        // When the lookup returns null, the transparent mipmap is used, so callers always receive
        // a non-null Drawable.
        var drawable = ContextCompat.getDrawable(application, drawableId)
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(application, R.mipmap.ic_transparency)!!
        }
        return drawable
    }

    fun getDisplayHeight(): Int {
        return displayHeight
    }

    /**
     * 使用 getRealMetrics 获取屏幕真实高度
     */
    fun getRealScreenHeight(): Int {
        // getRealMetrics reports the full display height, including system bar areas, and is read
        // only until a nonzero value is cached.
        if (realScreenHeightCache == 0) {
            val wm = application.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getRealMetrics(dm)
            realScreenHeightCache = dm.heightPixels
        }
        return realScreenHeightCache
    }

    fun loadImage(requestManager: RequestManager?, imageUrl: String?, imageView: ImageView, isCircle: Boolean, size: Int, defaultRes: Int) {
        if (requestManager != null) {
            if (!isCircle) {
                // Both branches request the URL resized to size x size with the same placeholder;
                // the circle branch only adds circleCrop.
                requestManager.load(StringUtils.getInstance().resizedUrl(imageUrl, size, size))
                    .placeholder(defaultRes)
                    .into(imageView)
            } else {
                requestManager.load(StringUtils.getInstance().resizedUrl(imageUrl, size, size))
                    .circleCrop()
                    .placeholder(defaultRes)
                    .into(imageView)
            }
        }
        // 空安全: requestManager 为 null 时直接跳过加载，避免崩溃
    }

    fun getDisplayWidth(): Int {
        return displayWidth
    }

    fun getStatusBarHeight(): Int {
        if (statusBarHeightCache == 0) {
            // Reads the platform's status_bar_height dimension by name from the android package,
            // then caches it in pixels.
            val resourceId = application.getResources().getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeightCache = application.getResources().getDimensionPixelSize(resourceId)
        }
        return statusBarHeightCache
    }

    fun getStringRes(stringRes: Int): String {
        return application.getString(stringRes)
    }

    fun getFutureTypeface(): Typeface? {
        return futureTypeface
    }

    /**
     * 打开当前应用的通知设置页
     */
    fun openNotificationSettings() {
        val intent = Intent()
        // API 26+ passes the package through the standard app-package extra. API 21–25 uses the
        // app_package and app_uid extras. Older versions open the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", getCurrentActivity()?.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", getCurrentActivity()?.getPackageName())
            intent.putExtra("app_uid", getCurrentActivity()?.applicationInfo?.uid)
        } else {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.setData(Uri.fromParts("package", getCurrentActivity()?.getPackageName(), null))
        }
        // NEW_TASK is set, and the intent is only started when a current activity exists;
        // otherwise nothing opens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        getCurrentActivity()?.startActivity(intent)
    }

    /**
     * Forces a non-circular load, with a default size of 50dp and the avatar placeholder.
     */
    fun loadImage(imageUrl: String?, imageView: ImageView, size: Int = dp2px(50f), placeholder: Int = R.mipmap.ic_default_avatar) =
        loadAvatarSized(imageUrl, imageView, false, size, placeholder)

    /**
     * Size is always 50dp with the avatar placeholder; use loadAvatarSized to change either.
     */
    fun loadAvatar(imageUrl: String?, imageView: ImageView, isCircle: Boolean = false) {
        loadImage(requestManager, imageUrl, imageView, isCircle, dp2px(50f), R.mipmap.ic_default_avatar)
    }

    fun loadAvatarSized(imageUrl: String?, imageView: ImageView, isCircle: Boolean = false, size: Int = dp2px(50f), placeHolderRes: Int = R.mipmap.ic_default_avatar) {
        loadImage(requestManager, imageUrl, imageView, isCircle, size, placeHolderRes)
    }
}
