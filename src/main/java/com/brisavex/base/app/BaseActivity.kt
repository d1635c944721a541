/*
 * Base activity that bundles the page helpers: keyboard hiding, confirm and warning dialogs, a
 * reused loading popup, runtime permission checks, status bar styling, one-shot activity result
 * callbacks and a Glide request manager driven by the page lifecycle. A private `active` flag is
 * set by onCreate, onResume and onActivityResult and cleared by onStop and releaseResources.
 * Guards such as isResumedAndAlive and isNotDestroyed read it. Teardown goes through
 * releaseResources from finish, onBackPressed and onDestroy, with a `finished` flag so the heavy
 * part runs once. Event delegates, Rx disposables, coroutine scopes and video views are handed to
 * a lazily built lifecycle observer, which is attached in onCreate and released on finish or back
 * press.
 */
package com.brisavex.base.app

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IntRange
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dueeeke.videoplayer.player.VideoView
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.AudioPlayer
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.module.ModuleServices
import com.brisavex.base.util.AppStateUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.util.StringUtils
import com.jaeger.library.StatusBarUtil
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog2
import app.dialog.LoadingPopup
import app.dialog.StrongConfirmDialog
import app.floating.FloatingView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.Glide
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import app.rx.SilentObserver
import app.tracking.ActionTracker

/**
 * 界面基类
 */
abstract class BaseActivity : AppCompatActivity() {
    // 自定义的页面名称
    private var customPageName: String? = null

    /**
     * A plain hideKeyboard() call from Kotlin picks this no-argument overload, not the defaulted
     * one below, because Kotlin prefers the candidate that needs no default values. So the
     * effective delay is 100 ms, not 50.
     */
    open fun hideKeyboard() {
        hideKeyboard(null, 100.toLong())
    }

    /**
     * 隐藏键盘
     * @param focusView 持有焦点的控件, 为空时使用当前焦点
     * @param delay 延时时间, 为0时立即隐藏
     */
    fun hideKeyboard(focusView: View? = null, delay: Long = 50.toLong()) {
        // A delay of exactly 0 hides the keyboard synchronously; any other value, negative
        // included, goes through CommUtil.postOnMainThread.
        if (delay == 0L) {
            val inputMethodManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focusView, hiding only happens when the input method is active and some view
            // has focus, and it uses HIDE_NOT_ALWAYS. With a focusView, its window token is used
            // with flags 0 and the active check is skipped.
            if (focusView == null && inputMethodManager.isActive && currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            } else if (focusView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusView.windowToken, 0)
            }
        } else {
            // The block re-reads the input method state and currentFocus when it runs, so focus
            // changes made during the delay are seen.
            CommUtil.postOnMainThread(delay) {
                val inputMethodManager = applicationContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (focusView == null && inputMethodManager.isActive && currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                } else if (focusView != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusView.windowToken, 0)
                }
            }
        }
    }

    //-----------------------------------------
    // 界面弹窗处理相关
    //-----------------------------------------
    /**
     * 显示确定取消弹窗, 默认的文字"确定"和"取消"
     * @param content 要显示的文本
     * @param callback 回调函数
     */
    fun showDefaultConfirmDialog(content: CharSequence, callback: ResultCallback<Boolean>?) {
        showConfirmDialog("确定", "取消", content, true, callback)
    }

    /**
     *
     * 显示确定取消弹窗
     * @param ensure 确认按钮的文字, 默认"确定"
     * @param cancel 取消按钮的文字, 默认"取消"
     * @param content 要显示的文本
     * @param canceledOnTouchOutside 是否可以点击空白处取消
     * @param callback 回调函数
     */
    fun showConfirmDialog(ensure: String = "确定", cancel: String = "取消",
                          content: CharSequence, canceledOnTouchOutside: Boolean = true,
                          callback: ResultCallback<Boolean>? = null) {
        // The ConfirmDialog constructor receives the cancel text before the ensure text.
        // DialogCallbackAdapter turns confirm into true and cancel into false for the caller.
        val dialog = ConfirmDialog(this, content, cancel, ensure, canceledOnTouchOutside,
                DialogCallbackAdapter(callback))
        dialog.show()
    }

    /**
     * 显示带标题的弹窗
     * @param title 弹窗的标题
     * @param content 要显示的文本
     * @param ensure 确认按钮的文字
     * @param cancel 取消按钮的文字
     * @param cancelable 弹窗是否允许取消
     * @param callback 回调函数
     */
    fun showTitleDialog(title: String, content: CharSequence, ensure: String = "确定", cancel: String = "取消",
                        cancelable: Boolean = true, callback: ResultCallback<Boolean>? = null) {
        val dialog = ConfirmDialog2(this, title, content, cancel, ensure, cancelable, callback)
        dialog.show()
    }

    /**
     * 显示警告弹窗
     * @param content 要显示的文本
     * @param callback 回调函数
     */
    fun showStrongDialog(content: CharSequence, callback: ResultCallback<Void>? = null) {
        showStrongDialog("确定", content, true, callback)
    }

    /**
     * 显示警告弹窗
     * @param ensure 确认按钮的文字
     * @param content 要显示的文本
     * @param canceledOnTouchOutside 是否可以点击空白处取消
     * @param callback 回调函数
     */
    fun showStrongDialog(ensure: String = "确定", content: CharSequence, canceledOnTouchOutside: Boolean = true,
                         callback: ResultCallback<Void>? = null) {
        // The callback type is Void, so it is always invoked with null. It only signals that the
        // single button was handled.
        val dialog = StrongConfirmDialog(this, content, ensure, canceledOnTouchOutside) { if (callback != null) callback.onResult(null) }
        dialog.show()
    }

    /**
     *
     * 延时显示键盘
     * @param inputView 接受焦点的控件
     * @param delay 延时时间
     */
    fun showKeyboard(inputView: EditText, delay: Long = 100.toLong()) {
        // Posting through the view runs the show call on the UI thread after the delay rather than
        // immediately.
        inputView.postDelayed({ KeyboardUtil.showSoftInput(this@BaseActivity, inputView) }, delay)
    }
    fun showKeyboardFor(inputView: EditText) = showKeyboard(inputView)

    /**
     *
     * 显示Toast提示
     *
     * @param text 要显示的文本
     */
    fun showToast(text: String?) {
        // Null text is dropped silently. So is any text once the page is destroyed or finishing,
        // since isNotDestroyed uses the overridden isDestroyed.
        if (text != null && isNotDestroyed) {
            UiHelper.showToast(text)
        }
    }

    /**
     *
     * 显示Loading框
     *
     */
    fun showLoadingDialog() {
        // The popup is created on first use and then reused. Repeated calls show the same instance
        // instead of stacking popups.
        if (loadingDialog == null) {
            loadingDialog = LoadingPopup(this)
        }
        if (loadingDialog != null) {
            loadingDialog!!.show()
        }
    }

    /**
     * 当前界面是否需要显示房间信息
     */
    open val isRoomInfoRequired: Boolean
        get() = false

    /**
     *
     * 隐藏Loading框
     *
     */
    fun dismissLoadingDialog() {
        // This does nothing when showLoadingDialog was never called, because the popup is only
        // created there.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * 调试模式下更新统计的页面名称
     * @param name 页面名称
     */
    fun trackPageName(name: String) {
        // Outside debug builds, page name tracking is skipped entirely.
        if (AppConfig.isDebug) {
            ActionTracker.updatePageName(this, name)
        }
    }

    /**
     *
     * 检查音频和相机权限
     * @param shouldDrawerSetting 是否强制发起权限申请
     * @param callback 回调函数
     */
    fun checkAudioCameraPermissions(shouldDrawerSetting: Boolean = false, callback: ResultCallback<Boolean>?) {
        // Both permissions are checked together. If only one is missing, only that one is
        // requested, and the callback reports true only when every requested permission ends up
        // granted.
        requestPermissionsIfNeeded(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), shouldDrawerSetting, null, callback)
    }

    /**
     * 检查音频权限
     * @param shouldDrawerSetting 是否强制发起权限申请
     * @param callback 回调函数
     */
    fun checkAudioPermissions(shouldDrawerSetting: Boolean = false, callback: ResultCallback<Boolean>?) {
        requestPermissionsIfNeeded(arrayOf(Manifest.permission.RECORD_AUDIO), shouldDrawerSetting, null, callback)
    }

    /** 录音权限（需要时发起申请） */
    fun checkRecordPermission(callback: ResultCallback<Boolean>?) = checkAudioPermissions(true, callback)

    /** 页面未销毁也未在结束 */
    fun isPageAlive() = !isDestroyed && !isFinishing

    fun checkCameraPermissions(shouldDrawerSetting: Boolean = false, callback: ResultCallback<Boolean>?) {
        requestPermissionsIfNeeded(arrayOf(Manifest.permission.CAMERA), shouldDrawerSetting, null, callback)
    }

    /** 相机权限：未授权时发起申请 */
    fun requestCameraPermission(callback: ResultCallback<Boolean>?) = checkCameraPermissions(true, callback)

    fun checkCameraPermission(callback: ResultCallback<Boolean>?) = checkCameraPermissions(false, callback)

    fun checkLocationPermissions(shouldDrawerSetting: Boolean = false, callback: ResultCallback<Boolean>) {
        requestPermissionsIfNeeded(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), shouldDrawerSetting, null, callback)
    }

    fun checkStoragePermissions(
            shouldDrawerSetting: Boolean = false, shouldShowTip: Boolean = true, callback: ResultCallback<Boolean>?) {
        requestPermissionsIfNeeded(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                shouldDrawerSetting, if (shouldShowTip) "没有文件存储权限，请在设置中开启" else null, callback)
    }

    /** 定位前检查定位权限 */
    fun checkPermission(callback: ResultCallback<Boolean>) = checkLocationPermissions(callback = callback)

    /** 保存到相册前检查存储权限 */
    fun checkPermissions(callback: ResultCallback<Boolean>) = checkStoragePermissions(callback = callback)

    /**
     * 检查权限是否需要申请
     * @param permissions 权限数组
     * @param shouldDrawerSetting 是否强制发起权限申请
     * @param toast 不发起申请时显示的Toast提示
     * @param callback 回调函数
     */
    private fun requestPermissionsIfNeeded(permissions: Array<String>, shouldDrawerSetting: Boolean,
                                           toast: String?, callback: ResultCallback<Boolean>?) {
        // The overridden isDestroyed also counts a finishing page, so a request made during finish
        // reports false without prompting.
        if (isDestroyed()) {
            callback?.onResult(false)
            return
        }
        val deniedList: MutableList<String> = ArrayList()
        for (permission in permissions) {
            // Checks are made against the application context, and only the permissions not yet
            // granted are collected.
            if (ContextCompat.checkSelfPermission(UiHelper.getApplication(), permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission)
            }
        }
        if (!deniedList.isEmpty()) {
            // The missing permissions are joined in array order. With both RECORD_AUDIO and CAMERA
            // missing, the key is "android.permission.RECORD_AUDIO&android.permission.CAMERA", and
            // the stored flag is read under "permissions_" plus that key.
            val key = StringUtils.join(deniedList, "&")
            // The system prompt is shown only when the caller forces it or the stored flag for
            // this exact key is true. Otherwise the callback gets false and the optional toast is
            // shown, with no prompt.
            if (shouldDrawerSetting || PublicPrefs.getBoolean("permissions_$key")) {
                this.permissionCallback = callback
                // Only one callback is held. A second request before the result arrives replaces
                // the first, and the result of either prompt goes to the later callback.
                ActivityCompat.requestPermissions(this, deniedList.toTypedArray(), AccountIdConverter.PERMISSION_REQUEST_CODE)
            } else {
                callback?.onResult(false)
                if (!toast.isNullOrBlank()) {
                    showToast(toast)
                }
            }
        } else {
            // When nothing is missing, the callback fires synchronously with true, before this
            // method returns.
            callback?.onResult(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are passed to super and otherwise ignored here.
        if (requestCode == AccountIdConverter.PERMISSION_REQUEST_CODE) {
            // An empty or mismatched result, which the platform delivers when the prompt is
            // interrupted, is reported as a denial.
            if (permissions.size != grantResults.size || grantResults.isEmpty()) {
                if (permissionCallback != null) {
                    permissionCallback!!.onResult(false)
                }
                return
            }
            // A single denial fails the whole request. For example, grants of [GRANTED, DENIED]
            // for audio and camera give false.
            for (granted in grantResults) {
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    if (permissionCallback != null) {
                        permissionCallback!!.onResult(false)
                    }
                    return
                }
            }
            // permissionCallback is not cleared after delivery. It stays referenced until the next
            // request replaces it.
            if (permissionCallback != null) {
                permissionCallback!!.onResult(true)
            }
        }
    }

    /**
     * 是否处于激活状态且未销毁
     */
    val isResumedAndAlive: Boolean
        /**
         * JvmName keeps this getter from clashing on the JVM with the isResumedAndAlive() function
         * below. `active` stays true from onCreate or onResume until onStop, so a
         * started-but-paused page still counts as resumed here.
         */
        @JvmName("resumedAndAlive") get() = active && !isFinishing && !isDestroyed()

    fun isResumedAndAlive() = isResumedAndAlive
    /**
     * Holds the callback for the latest startActivityWithCallback call. It is cleared once the
     * result has been delivered.
     */
    private var startActivityCallback: ResultCallback<Pair<Int, Intent?>>? = null

    /**
     * 从其他界面跳转出来的回调
     */
    private var activityResultCallback: ResultCallback<Triple<Int, Int, Intent?>>? = null

    /**
     * 启动界面并接收返回结果
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     *
     * 跳转到某一个界面，并且在启动之后可以取得返回的结果
     * @param intent 跳转所使用的Intent
     * @param callback 回调结果
     */
    fun startActivityWithCallback(intent: Intent,
                                  callback: ResultCallback<Pair<Int, Intent?>>?) {
        // 需要处理回调
        if (activityResultLauncher == null) {
            // The launcher is registered on first use, under a key: unlike registerForActivityResult
            // (refused once the page is STARTED) this works from a click.
            activityResultLauncher = activityResultRegistry.register("startActivityWithCallback",
                    ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                // 回调结果
                val resultCode = result.resultCode
                val data = result.data
                // The launcher is registered once per activity instance, so this lambda serves
                // every later launch. It reads the field at result time, which means only the most
                // recent callback is notified.
                if (startActivityCallback != null) {
                    startActivityCallback!!.onResult(Pair(resultCode, data))
                }
                startActivityCallback = null
            }
        }
        // The callback is stored before launch. Calling again before the first result arrives
        // replaces the earlier callback, and that earlier one is never called.
        startActivityCallback = callback
        activityResultLauncher!!.launch(intent)
    }

    /**
     * 资源释放前调用, 用于子类重写处理
     */
    open fun onBeforeRelease() {}

    /**
     * 用来处理绑定界面的广播和Observer, 使用这个方法自动管理接口的注销功能, 也可以防止内存泄漏
     */
    private val lifecycleObserver by lazy { DefaultLifecycleObserver(pageClassName) }

    /**
     * 广播相关处理
     * @param id 订阅的ID值
     * @param delegate 订阅的回调
     */
    fun removeDelegate(id: Int, delegate: AppEventCenter.Delegate) {
        // Removal is delegated to the shared lifecycle observer, which also drops remaining
        // listeners in releaseAll on finish or back press.
        lifecycleObserver.removeListener(id, delegate)
    }

    /**
     *
     * 绑定RxJava
     *
     * @param observer
     */
    fun bindObserver(observer: SilentObserver<*>) {
        lifecycleObserver.removeDisposable(observer)
    }

    /**
     *
     * 绑定协程的scope
     * @param scope CoroutineScope
     */
    fun bindScope(scope: CoroutineScope) {
        lifecycleObserver.cancelScope(scope)
    }

    // 是否隐藏页面名称
    private var pageNameHidden = false

    /**
     * 设置是否隐藏页面名称
     * @param hidden true 隐藏 false 不隐藏
     */
    fun setPageNameHidden(hidden: Boolean) {
        pageNameHidden = hidden
    }

    /**
     * 设置页面自定义名称
     */
    fun setCustomPageName(pageName: String?) {
        // In debug builds a non-empty custom name takes precedence over both the hidden flag and
        // the class name when onResume reports the page.
        customPageName = pageName
    }

    /**
     * 当前界面的回调, 处理返回数据
     * @param callback 回调函数
     */
    fun setActivityResultCallback(callback: ResultCallback<Triple<Int, Int, Intent?>>?) {
        // This callback is one-shot. onActivityResult clears it before invoking it, so each set
        // serves a single result.
        activityResultCallback = callback
    }

    /**
     *
     * 设置顶部状态栏的透明度
     *
     * @param view 顶部的View
     * @param statusBarAlpha 透明度 0~255
     * @param needFullScreen true 使用默认状态栏字体颜色, false 使用深色状态栏字体
     */
    fun setStatusBarAlphaForView(view: View, @IntRange(from = 0, to = 255) statusBarAlpha: Int = 0,
                                 needFullScreen: Boolean = true) {
        // StatusBarUtil first makes the bar translucent with the given alpha and offsets the view.
        // The flags below are only applied from API 23, where the light status bar flag exists.
        StatusBarUtil.setTranslucentForImageView(this, statusBarAlpha, view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (needFullScreen) {
                // Assigning systemUiVisibility replaces all earlier flags rather than adding to
                // them. The light branch below drops LAYOUT_STABLE, and this branch drops the
                // light flag.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * 沉浸式状态栏：内容延伸到状态栏下，页面顶部的占位 view 下移一个状态栏高度
     */
    fun setStatusBarPlaceholder(view: View) = setStatusBarAlphaForView(view, 0, false)
    fun setStatusBarPadding(view: View) = setStatusBarPlaceholder(view)
    fun setEmptyView(view: View) = setStatusBarPlaceholder(view)
    fun bindEmptyView(view: View) = setStatusBarPlaceholder(view)
    fun setupEmptyView(view: View) = setStatusBarPlaceholder(view)
    fun showEmpty(view: View) = setStatusBarPlaceholder(view)
    fun showEmptyView(view: View) = setStatusBarPlaceholder(view)

    /** 只有一个确定按钮的提示框 */
    fun showAlertDialog(content: CharSequence) = showStrongDialog(content)

    /**
     * `cancelable` here only controls dismissal by touching outside, and the button texts fall
     * back to the defaults.
     */
    fun showDialog(content: CharSequence, cancelable: Boolean = true, callback: ResultCallback<Boolean>? = null) =
        showConfirmDialog(content = content, canceledOnTouchOutside = cancelable, callback = callback)

    /**
     *
     * 设置状态栏的颜色
     *
     * @param statusBarColor 状态栏的颜色
     * @param alpha 透明度
     */
    fun setStatusBarColor(statusBarColor: Int, @IntRange(from = 0, to = 255) alpha: Int = 0) {
        StatusBarUtil.setColor(this, statusBarColor, alpha)
    }

    //-----------------------------------------
    // 权限问题的处理
    //-----------------------------------------
    /**
     * 权限回调
     */
    private var permissionCallback: ResultCallback<Boolean>? = null

    /**
     * 设置状态栏的颜色, 状态栏字体为深色
     *
     * @param statusBarColor 状态栏的颜色
     */
    fun setStatusBarColorLight(statusBarColor: Int) {
        // Alpha is fixed at 0, so the color is drawn fully opaque.
        StatusBarUtil.setColor(this, statusBarColor, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置状态栏字体为深色
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    //-----------------------------------------
    // Loading相关处理
    //-----------------------------------------
    /**
     * 获取Loading框是否在显示
     *
     * @return 是否显示
     */
    val isLoadingDialogShowing: Boolean
        get() = loadingDialog != null && loadingDialog!!.isShowing

    /**
     * 是否释放过, 释放过再使用请注意
     */
    private var finished = false

    /**
     * 初始化的时候不会创建, 使用时要注意null值的情况, 需要进行对应的处理
     */
    private var loadingDialog: LoadingPopup? = null

    /**
     * 资源释放，相当于虚拟的finish
     */
    private fun releaseResources() {
        // The subclass hook runs on every call, outside the try and before the `finished` check.
        // After finish and later onDestroy it can therefore run more than once.
        onBeforeRelease()
        try {
            // Hiding the keyboard and releasing the loading popup happen only on the first
            // release. Later calls from onBackPressed, finish or onDestroy skip them.
            if (!finished) {
                hideKeyboard()
                if (loadingDialog != null) {
                    loadingDialog!!.release()
                }
            }
            // Removal from the progress manager and clearing of the result callback run on every
            // call. Any exception is printed and swallowed so teardown continues.
            AppProxy.getProgressManager().removeActivity(this)
            activityResultCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These run even if the block above threw. After this, getRequestManager returns null and
        // isResumedAndAlive is false.
        finished = true
        active = false
    }
    //-----------------------------------------
    // 漂浮提示的处理
    //-----------------------------------------
    /**
     * 房间的View, 当前有房间信息时显示在界面上
     */
    private var roomInfoView: FloatingView? = null

    /**
     * 移除房间的漂浮View
     */
    open fun removeRoomView() {
        // Dismisses the floating view and drops the reference, so the next onResume that needs it
        // builds a new one.
        if (roomInfoView != null) {
            roomInfoView!!.dismiss()
        }
        roomInfoView = null
    }

    /**
     * Releases resources and listeners before super.finish, while the page is not yet marked
     * finishing.
     */
    override fun finish() {
        // 先进行资源释放，然后再销毁
        releaseResources()
        lifecycleObserver.releaseAll()
        super.finish()
    }

    override fun isDestroyed(): Boolean {
        // Counts a finishing page as destroyed. Every guard in this class that uses isDestroyed,
        // such as bindDelegates, showToast and permission requests, therefore also refuses during
        // finish.
        return super.isDestroyed() || super.isFinishing()
    }

    /**
     * 获取是否未被销毁
     */
    val isNotDestroyed: Boolean
        /**
         * JvmName avoids a JVM signature clash with the isNotDestroyed() function that follows.
         */
        @JvmName("notDestroyed") get() = !isDestroyed()

    fun isNotDestroyed() = isNotDestroyed

    //-----------------------------------------
    // 生命周期处理
    //-----------------------------------------
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Marks the page active before super dispatches the result, so callbacks see
        // isResumedAndAlive as true even though onResume has not run yet.
        active = true
        super.onActivityResult(requestCode, resultCode, data)
        // The field is cleared before the callback runs. A callback that registers a new one
        // through setActivityResultCallback keeps it.
        val callback = activityResultCallback
        activityResultCallback = null
        if (callback != null) {
            callback.onResult(Triple(requestCode, resultCode, data))
        }
    }

    override fun onBackPressed() {
        // On a live page, resources and listeners are released here before the default back
        // handling. Otherwise the page is finished directly.
        if (isResumedAndAlive) {
            // 释放资源
            releaseResources()
            lifecycleObserver.releaseAll()
            super.onBackPressed()
        } else {
            finish()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // For translucent or floating pages the orientation is fixed before super.onCreate, and
        // the portrait request below is ignored for them by the setRequestedOrientation override.
        if (AppStateUtil.isTranslucentOrFloating(this)) {
            AppStateUtil.fixOrientation(this)
        }
        super.onCreate(savedInstanceState)
        // 固定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // Pairs with removeActivity in releaseResources.
        active = true
        AppProxy.getProgressManager().addActivity(this)
        AppStateUtil.onActivityCreated()
        // The first read of lifecycleObserver builds it here. The lazy delegate defers reading
        // pageClassName, which is declared further down and is not yet assigned while earlier
        // property initializers run.
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDestroy() {
        // 释放资源
        releaseResources()
        if (requestManager != null) {
            requestManager!!.onDestroy()
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (requestManager != null) {
            requestManager!!.onLowMemory()
        }
    }

    override fun onPause() {
        super.onPause()
        // All audio playback is reset whenever any page pauses, not only audio started by this
        // page.
        AudioPlayer.resetAll()
        // Stored when the page pauses; no method in this class reads it.
        pauseTime = System.currentTimeMillis()
        if (requestManager != null) {
            requestManager!!.pauseRequests()
        }
        if (AppConfig.isDebug) {
            ActionTracker.onPageExit(this)
        }
    }

    override fun onResume() {
        super.onResume()
        active = true
        // Reading requestManager builds the Glide manager on first access, so the lifecycle hooks
        // create it even on pages that load no images.
        if (requestManager != null) {
            requestManager!!.resumeRequests()
        }
        // Room info is re-checked on every resume. A page that needs it shows or refreshes a
        // single floating view, and one that does not need it or has no room data removes any
        // existing view.
        if (isRoomInfoRequired) {
            val roomInfoModel: CurrentRoomInfo? = ModuleServices.getCurrentRoomInfo()
            if (roomInfoModel != null) {
                if (roomInfoView == null) {
                    roomInfoView = FloatingView(this)
                }
                roomInfoView!!.show(roomInfoModel)
            } else {
                removeRoomView()
            }
        } else {
            if (roomInfoView != null) {
                removeRoomView()
            }
        }
        if (AppConfig.isDebug) {
            // The page name is picked as custom name first, then an empty string when hidden, then
            // the class name. For example, with no custom name and pageNameHidden set, "" is
            // reported.
            ActionTracker.onPageEnter(this,
                    if (!customPageName.isNullOrEmpty()) customPageName!! else if (pageNameHidden) "" else javaClass.name)
        }
    }

    override fun onStart() {
        super.onStart()
        if (requestManager != null) {
            requestManager!!.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (requestManager != null) {
            requestManager!!.onStop()
        }
        active = false
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (requestManager != null) {
            requestManager!!.onTrimMemory(level)
        }
    }

    /**
     * 设置屏幕方向, 需要处理的界面不设置, 设置失败时忽略异常
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Translucent or floating pages never get an orientation request from this class,
        // including the portrait lock in onCreate.
        if (AppStateUtil.isTranslucentOrFloating(this)) {
            return
        }
        // Exceptions from the platform call are swallowed, so a rejected orientation request does
        // not crash the page.
        try {
            super.setRequestedOrientation(requestedOrientation)
        } catch (ex: Exception) {
        }
    }

    /**
     * True from onCreate, onResume or onActivityResult until onStop or releaseResources.
     */
    private var active = false // 是否处于激活状态

    /**
     * 记录界面不活跃的时候的时间（暂停时间）
     */
    private var pauseTime: Long = 0

    //-----------------------------------------
    // 图片处理相关方法
    //-----------------------------------------
    /**
     * 图片请求管理器
     */
    private var imageManager: RequestManager? = null

    /**
     * JvmName separates this getter from getRequestManager() on the JVM. Both return null once the
     * page is destroyed, finishing or released.
     */
    val requestManager: RequestManager? @JvmName("requestManager") get() = getRequestManager()
    fun getImageLoader(): RequestManager? = getRequestManager()

    //-----------------------------------------
    // 绑定广播相关处理
    //-----------------------------------------
    /**
     * 绑定广播回调
     *
     * @param id ID值
     * @param delegate 回调
     */
    fun bindDelegate(id: Int, delegate: AppEventCenter.Delegate) {
        // A single id is wrapped into an array, so both binding paths go through the same guard.
        bindDelegates(intArrayOf(id), delegate)
    }

    /**
     *
     * 绑定广播回调（建议使用方法）
     *
     * @param ids ID数组
     * @param delegate 回调
     */
    fun bindDelegates(ids: IntArray, delegate: AppEventCenter.Delegate) {
        // Binding on a destroyed or finishing page is skipped silently, because the observer would
        // not be released again.
        if (!isDestroyed()) {
            lifecycleObserver.addListener(ids, delegate)
        }
    }

    /**
     *
     * 绑定观察者
     *
     * @param observer 观察者
     * @param disposable 订阅
     */
    fun bindObserverDisposable(observer: SilentObserver<*>, disposable: Disposable) {
        if (!isDestroyed()) {
            lifecycleObserver.addDisposable(observer, disposable)
        }
    }

    /**
     * 获得ImageManager
     */
    fun getRequestManager(): RequestManager? {
        // Returns null after destruction, during finishing, or after releaseResources, so callers
        // must handle null before loading images.
        if (isDestroyed() || finished) {
            return null
        }
        if (imageManager == null) {
            // Glide.with(this) ties the manager to this activity. It is cached so the lifecycle
            // forwarding below always acts on the same instance.
            imageManager = Glide.with(this)
        }
        return imageManager
    }

    /**
     *
     * 子类可以重写, 检查传入的参数是否有效
     *
     * @param params 参数
     * @return true 有效 false 无效
     */
    open fun checkParams(params: GiftDropState): Boolean {
        // The default accepts any params; subclasses override it to reject invalid ones.
        return true
    }

    /**
     * 获得Window下contentView的第一个子View
     *
     * @return contentView的第一个子View
     */
    val contentRootView: View
        get() {
            // The first child of the content frame is the layout added by setContentView.
            val contentView = findViewById<ViewGroup>(android.R.id.content)
            return contentView.getChildAt(0)
        }

    /**
     * 设置全屏
     */
    open fun setFullScreen() {
        // requestWindowFeature only works before content is added, so this must be called before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 共享元素转场：进入和返回时 view 随位置和大小变化
     */
    fun setupTransition(view: View) {
        // Enter and return both animate the view's bounds, so the shared element moves and resizes
        // in both directions.
        window.sharedElementEnterTransition = TransitionSet().addTransition(ChangeBounds()).addTarget(view)
        window.sharedElementReturnTransition = TransitionSet().addTransition(ChangeBounds()).addTarget(view)
    }

    /**
     * 绑定[VideoView], 交给界面的生命周期管理
     *
     * @param videoView VideoView
     * @param tag VideoView对应的TAG值
     */
    fun addVideoTag(videoView: VideoView<*>, tag: String? = null) {
        // Video views are not registered on a destroyed or finishing page.
        if (!isDestroyed()) {
            lifecycleObserver.addVideoView(videoView, tag)
        }
    }

    /**
     *
     * 获取DecorView
     *
     * @return 当前界面的DecorView
     */
    val decorLayout: FrameLayout
        get() = window.decorView as FrameLayout

    /**
     * The getter calls createScope on every read instead of caching a scope.
     */
    val coroutineScope: CoroutineScope
        get() = lifecycleObserver.createScope()

    /**
     * 保持屏幕常亮
     */
    open fun keepScreenOn() {
        // The flag stays on the window until it is cleared; nothing in this class removes it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 当前界面的类名
     */
    val pageClassName: String = javaClass.name

    /**
     * Maps the dialog's two buttons onto one Boolean callback: confirm gives true and cancel gives
     * false. A null callback makes both a no-op.
     */
    class DialogCallbackAdapter(private val callback: ResultCallback<Boolean>?) : ConfirmDialog.Callback() {
        override fun onConfirm() {
            callback?.onResult(true)
        }

        override fun onCancel() {
            callback?.onResult(false)
        }
    }

    val activityContext: Context
        get() = this

    fun adjustEmptyView(view: View) = setStatusBarPlaceholder(view)
    fun initEmptyView(view: View) = setStatusBarPlaceholder(view)
    fun setViewVisibility(view: View) = setStatusBarPlaceholder(view)

    fun showTip(text: String) = showToast(text)

    /** 带标题的确认弹窗 */
    fun showConfirmDialog(title: String, content: CharSequence, ensure: String = "确定", cancel: String = "取消",
                          callback: ResultCallback<Boolean>? = null) =
        showTitleDialog(title, content, ensure, cancel, true, callback)
}
