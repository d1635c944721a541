/*
 * Settings screen with switches for the storage, camera and microphone permissions, app
 * notifications, and a locally stored special-service flag. The permission switches cannot grant
 * or revoke anything. Toggling one in either direction opens the app's system details page, and
 * onResume re-reads the real permission state when the user returns. The notification switch turns
 * NIM mix push on or off and records the choice in ChatPrefs, ChatApi and UserPrefs. It also opens
 * the notification settings when the user enables it while the system blocks notifications. The
 * special-service switch only writes its UserPrefs flag.
 */
package app.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.chat.ChatApi
import app.chat.ChatPrefs
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserPrefs
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.mixpush.MixPushService
import user.binding.PermissionSettingBinding

class PermissionSettingsActivity : BaseActivity() {

    private lateinit var binding: PermissionSettingBinding

    companion object {
        /**
         * The intent carries no FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an
         * Activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, PermissionSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorLight(Color.WHITE)
        // The special-service switch is set once here from UserPrefs. Unlike the other switches,
        // it is not refreshed in onResume.
        binding.kvService.setCheck(isSpecialServiceEnabled)
        binding.kvService.setCheckListener { view, isOpen ->
            onSpecialServiceSwitchChanged(view, isOpen)
        }
    }

    override fun onResume() {
        super.onResume()
        // Listeners are detached first so that setting the switches from the current state cannot
        // reach the callbacks, which would open the settings page again. The state is re-read on
        // every resume because the user may have changed it in system settings.
        binding.kvStorage.setCheckListener(null)
        binding.kvCamera.setCheckListener(null)
        binding.kvRecordAudio.setCheckListener(null)
        binding.kvMessage.setCheckListener(null)

        binding.kvStorage.setCheck(hasStoragePermission)
        binding.kvCamera.setCheck(hasCameraPermission)
        binding.kvRecordAudio.setCheck(hasRecordAudioPermission)
        binding.kvMessage.setCheck(isNotificationEnabled)
        binding.kvStorage.setCheckListener { _, isOpen ->  onStorageSwitchChanged(null, isOpen)
        }

        binding.kvCamera.setCheckListener { _, isOpen ->  onCameraSwitchChanged(null, isOpen)
        }

        binding.kvRecordAudio.setCheckListener { _, isOpen ->  onRecordSwitchChanged(null, isOpen)
        }

        binding.kvMessage.setCheckListener { _, isOpen ->  onNotificationSwitchChanged(null, isOpen)
        }
        isSpecialServiceEnabled
    }

    /**
     * 麦克风权限是否赋予
     */
    private val hasRecordAudioPermission: Boolean
        get() = hasPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))

    /**
     * 相机权限是否赋予
     */
    private val hasCameraPermission: Boolean
        get() = hasPermissions(arrayOf(Manifest.permission.CAMERA))

    /**
     * 存储权限是否赋予
     */
    private val hasStoragePermission: Boolean
        get() = hasPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))

    /**
     * 特色服务是否开启
     */
    private val isSpecialServiceEnabled: Boolean
        get() = UserPrefs.getFlag("SettingPermissionsActivity_special_service")

    /**
     * 通用权限判断
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        // Collects every permission that is not granted and returns true only if none is missing.
        // Storage therefore counts as granted only when both read and write are granted, and an
        // empty array yields true.
        val list: MutableList<String> = ArrayList()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(UiHelper.getApplication(), permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission)
            }
        }
        return list.isEmpty()
    }

    /**
     * 消息通讯是否可用
     */
    private val isNotificationEnabled: Boolean
        get() {
            val nm = NotificationManagerCompat.from(UiHelper.getApplication())
            val areNotificationsEnabled = nm.areNotificationsEnabled()
            // All three must hold: the chat notify preference, the system-level app notification
            // setting, and the stored flag written by setNotificationEnabled.
            val result = ChatPrefs.isNotifyOpen() && areNotificationsEnabled && UserPrefs.getFlag("SettingPermissionsActivity_isNotificationOpened")
            return result
        }

    /**
     * 特色服务开关回调
     * @param isChecked
     */
    private fun onSpecialServiceSwitchChanged(view: CompoundButton?, isChecked: Boolean) {
        setSpecialServiceEnabled(isChecked)
    }

    /**
     * 存储开关回调 设置
     * @param isChecked
     */
    private fun onStorageSwitchChanged(view: CompoundButton?, isChecked: Boolean) {
        // isChecked is ignored here, as in the camera and microphone callbacks. Any toggle opens
        // the details page, and onResume resets the switch from the real state on return.
        openAppSettings()
    }

    /**
     * 相机开关回调 设置
     * @param isChecked
     */
    private fun onCameraSwitchChanged(view: CompoundButton?, isChecked: Boolean) {
        openAppSettings()
    }

    /**
     * 麦克风开关回调 设置
     * @param isChecked
     */
    private fun onRecordSwitchChanged(view: CompoundButton?, isChecked: Boolean) {
        openAppSettings()
    }

    /**
     * 消息开关回调 设置
     * @param isChecked
     */
    private fun onNotificationSwitchChanged(view: CompoundButton?, isChecked: Boolean) {
        setNotificationEnabled(isChecked)
    }

    /**
     * 设置消息开关状态
     * @param enabled
     */
    private fun setNotificationEnabled(enabled: Boolean) {
        // 不接收在线消息推送和离线消息推送
        NIMClient.getService(MixPushService::class.java).enable(enabled)
        // 不接收在线消息通知提醒
        ChatPrefs.setNotifyOpen(enabled)
        ChatApi.setFlag(enabled)

        //判断通知是否开启 通知权限判断
        val nm = NotificationManagerCompat.from(UiHelper.getApplication())
        val areNotificationsEnabled = nm.areNotificationsEnabled()
        // A blocked system setting leads to the notification settings page only when enabling. The
        // stored flag below is written in both cases, and isNotificationEnabled still reads false
        // until the system setting is turned on.
        if (enabled) {
            if (!areNotificationsEnabled) {
                UiHelper.openNotificationSettings()
            }
        }
        UserPrefs.setFlag("SettingPermissionsActivity_isNotificationOpened", enabled)
    }

    /**
     * 设置特色服务开关状态
     * @param enabled
     */
    private fun setSpecialServiceEnabled(enabled: Boolean) {
        UserPrefs.setFlag("SettingPermissionsActivity_special_service", enabled)
    }

    /**
     * 跳转设置页面
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:$packageName")
        // NEW_TASK starts the system page outside this task. NO_HISTORY and EXCLUDE_FROM_RECENTS
        // keep it out of the history and the recents list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
    }
}
