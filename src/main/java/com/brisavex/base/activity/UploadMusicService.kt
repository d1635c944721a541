/*
 * Uploads a local music file through QiniuUploader. When a URL comes back, it registers the file
 * with MusicHotManager.MusicApi.insertMusic using the entity's name, singer, size and that URL. On
 * success it broadcasts full progress for the box's row and posts MUSIC_LIBRARY_REFRESH through
 * AppEventCenter. A blank URL hides the loading indicator and shows a failure toast instead.
 */
package com.brisavex.base.activity

import android.content.Intent
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.MusicHotManager
import com.brisavex.base.components.QiniuUploader
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.util.CommUtil

/**
 * 上传本地音乐：文件传到七牛，再加入我的曲库。
 * 进度以广播发出（progress 为 0~1，position 为列表中的行）。
 */
object UploadMusicService {
    const val ACTION = "com.brisavex.sound.service.broadcast"
    const val PERMISSION = "com.brisavex.permission.broadcast"

    class Box {
        var position = 0
        var entity: MusicEntity? = null
    }

    fun start(box: Box) {
        // A missing entity or musicPath returns at once, without uploading or notifying anyone.
        val music = box.entity ?: return
        QiniuUploader.uploadFileOfType(1, music.musicPath ?: return, { url ->
            if (url.isNullOrBlank()) {
                CommUtil.hideLoading()
                CommUtil.showToast("上传失败")
                return@uploadFileOfType
            }
            // Size is the byte count divided by 1048576 and shown with one decimal, so 5767168
            // bytes gives "5.5"; a null name or singer is sent as an empty string.
            val params = mapOf(
                "music_name" to (music.musicName ?: ""),
                "singer" to (music.musicSinger ?: ""),
                "size" to String.format("%.1f", music.musicSize / 1048576f),
                "address" to url
            )
            MusicHotManager.MusicApi.insertMusic(params, object : BaseResultObserver<BaseResult>() {
                override fun onSuccess2(result: BaseResult) {
                    sendProgress(box.position, 1.0)
                    AppEventCenter.getInstance().post(AppEventCenter.MUSIC_LIBRARY_REFRESH)
                }
            })
        }, false)
    }

    private fun sendProgress(position: Int, progress: Double) {
        val intent = Intent(ACTION).putExtra("progress", progress).putExtra("position", position)
        // setPackage limits delivery to this app's own receivers.
        UiHelper.getContext().sendBroadcast(intent.setPackage(UiHelper.getContext().packageName))
    }
}
