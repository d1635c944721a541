/*
 * Lets the user choose a chat background from the album or the camera, or restore the default one.
 * Both pickers crop to the screen's aspect ratio and pass the first selected file's path to
 * applyBackground, which stores it through ChatPrefs.
 */
package com.brisavex.account

import account.binding.ChatBgSettingBinding
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.brisavex.album.AlbumFile
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.DisplayUtils
import com.brisavex.base.library.PickerCallback
import app.chat.ChatPrefs
import app.dialog.ConfirmDialog
import image.crop.ImagePicker

class AppSetChatBgActivity : BaseActivity() {
    private lateinit var binding: ChatBgSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatBgSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorLight(Color.WHITE)

        binding.chooseAlbumFrame.setOnClickListener {
            // The ratio divides an Int width by a Float height, so it is fractional. For example,
            // 1080 by 2340 gives about 0.46 rather than 0.
            ImagePicker.pickImages(
                aspectRatio = DisplayUtils.getDisplayWidth() / DisplayUtils.getDisplayHeight().toFloat(),
                callback = PickerCallback<List<AlbumFile>> {
                    // Only the first picked file is used. An empty or null result is ignored
                    // without showing a toast.
                    if (!it.isNullOrEmpty()) {
                        applyBackground(it[0].path)
                    }
                }
            )
        }

        binding.cameraFrame.setOnClickListener {
            ImagePicker.pickSingleImage(
                DisplayUtils.getDisplayWidth() / DisplayUtils.getDisplayHeight().toFloat()
            ) {
                if (!it.isNullOrEmpty()) {
                    applyBackground(it[0].path)
                }
            }
        }


        binding.defaultFrame.setOnClickListener {
            ConfirmDialog(this, "恢复默认聊天背景？", null)
                .setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // Restoring the default only clears the stored background files through
                        // ChatPrefs. It does not write any new path.
                        ChatPrefs.clearChatBackgroundFiles()
                    }
                })
        }
    }

    /**
     * A null or blank path shows the failure toast and leaves the stored background unchanged.
     */
    private fun applyBackground(path: String?) {
        if (!path.isNullOrBlank()) {
            showToast("设置成功")
            ChatPrefs.setChatBackgroundAll(path)
        } else {
            showToast("设置失败")
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AppSetChatBgActivity::class.java)
            context.startActivity(intent)
        }
    }
}
