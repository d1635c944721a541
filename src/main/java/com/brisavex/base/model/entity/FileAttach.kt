/*
 * Describes one media attachment: its position, kind, stored address, play length, aspect ratio
 * and an audio list id. Several fields only matter for some media kinds.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * 多媒体附件
 */
@Keep
data class FileAttach(
        // 多媒体的索引
        val index: Int,
        // 多媒体的类型
        val type: Int,
        // 服务器保存的地址
        val address: String? = null,
        // 播放时长
        val length: Int,
        // 图片的宽高比
        val ratio: Float,
        // 录音歌单id
        val musicId: Long,
        // 录音时长
        val musicSize: Float,
) {
    /**
     * The display codes and upload codes match for photo and gif (1 and 5) but differ for video (2
     * vs 6) and audio (3 vs 2), so one set's value must not be used as the other.
     */
    companion object {
        // 多媒体的类型：图片
        const val trendPhoto = 1
        // 多媒体的类型：视频
        const val trendVideo = 2
        // 多媒体的类型：语音
        const val trendVoice = 3
        // 多媒体的类型：音乐
        const val trendMusic = 4
        // 多媒体的类型：gif图
        const val trendGif = 5

        // 上传多媒体的类型：图片
        const val uploadPhoto = 1
        // 上传多媒体的类型：语音
        const val uploadAudio = 2
        // 上传多媒体的类型：视频
        const val uploadVideo = 6
        // 上传多媒体的类型：gif图
        const val uploadGif = 5
    }
}
