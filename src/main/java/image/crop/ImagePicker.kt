/*
 * Drives image picking for the current activity: a single image through the album presenter, or
 * one or more images through the gallery presenter's multiple-choice screen. Each result goes to a
 * handler that either returns the files straight to the caller or, when StringUtils.isLargeFile
 * does not flag the file, starts a UCrop session. Cropping happens for one picked file when there
 * is a positive aspect ratio or given crop options. startCrop launches UCrop with a fresh output
 * file and registers an activity result callback, and onCropResult turns that result into a
 * one-item list or reports failure. One lazily built AlbumConfig is shared through getImageLoader.
 */
package image.crop

import android.app.Activity
import android.widget.ImageView
import camera.AlbumCamera
import camera.Camera
import choice.Choice
import choice.ImageChoice
import com.brisavex.album.AlbumFile
import com.brisavex.album.R
import com.brisavex.album.api.widget.Widget
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList
import app.storage.MediaStorage
import wrapper.ImageCameraWrapper
import wrapper.ImageMultipleWrapper
import wrapper.VideoCameraWrapper

/**
 * 图片选择器，封装图片选择和裁剪逻辑
 */
object ImagePicker {

    /**
     * Built on the first call to getImageLoader and reused afterwards.
     */
    private var imageLoader: AlbumConfig? = null

    // ========== Presenter 创建方法 ==========

    /**
     * 创建图库回调 Presenter
     */
    fun createGalleryPresenter(): Choice<ImageMultipleWrapper, Any>? {
        // Null when there is no current activity, so callers end the flow quietly.
        return UiHelper.getCurrentActivity()?.let { ImageChoice(it) }
    }

    /**
     * 创建相册回调 Presenter
     */
    @JvmStatic
    fun createAlbumPresenter(): Camera<ImageCameraWrapper, VideoCameraWrapper>? {
        return UiHelper.getCurrentActivity()?.let { AlbumCamera(it) }
    }

    // ========== 图片选择方法 ==========

    /**
     * 选择单张图片
     * @param aspectRatio 裁剪比例，大于 0 时进行裁剪
     * @param callback 选择结果回调
     */
    fun pickSingleImage(
        aspectRatio: Float,
        callback: ResultCallback<List<AlbumFile>>
    ) {
        val activity = UiHelper.getCurrentActivity()
        // Skips picking for a missing or destroyed activity, so no presenter is created for it.
        if (activity == null || !activity.isNotDestroyed()) return

        val presenter = createAlbumPresenter() ?: return
        presenter.image()
            ?.onResult { file ->
                onSingleImageSelected(aspectRatio, callback, file)
            }?.start()
    }

    /**
     * 选择多张图片
     * @param selectLimit 最多选择数量，默认1
     * @param aspectRatio 裁剪比例（仅选择一张时使用）
     * @param allowGif 是否允许 GIF，默认 true
     * @param callback 选择结果回调
     */
    fun pickImages(
        selectLimit: Int = 1,
        aspectRatio: Float = -1f,
        allowGif: Boolean = true,
        callback: ResultCallback<List<AlbumFile>>
    ) {
        val presenter = createGalleryPresenter() ?: return
        // Three columns, with the camera entry enabled and filtered files hidden. The MIME lambda
        // returns true only for GIF types when allowGif is false. The size lambda divides twice by
        // 1024. With whole-number sizes this truncates, so 11,000,000 bytes gives 10 and returns
        // false, and only sizes of 11 MiB and above return true.
        presenter.multipleChoice()
            ?.columnCount(3)
            ?.selectCount(selectLimit)
            ?.camera(true)
            ?.filterMimeType { mimeType ->
                !allowGif && mimeType.startsWith("image/gif", ignoreCase = true)
            }
            ?.filterSize { fileSize ->
                (fileSize / 1024) / 1024 > 10
            }
            ?.afterFilterVisibility(false)
            ?.widget(
                Widget.create(UiHelper.getCurrentActivity(), "选择照片")
            )
            ?.onResult { resultList ->
                onImagesSelected(aspectRatio, callback, resultList)
            }
            ?.start()
    }

    /**
     * 使用自定义裁剪参数选择图片
     * @param cropOptions 裁剪参数
     * @param allowGif 是否允许 GIF，默认 true
     * @param callback 选择结果回调
     */
    fun pickImagesWithOptions(
        cropOptions: UCrop.Options,
        allowGif: Boolean = true,
        callback: ResultCallback<List<AlbumFile>>
    ) {
        val presenter = createGalleryPresenter() ?: return
        // Same setup as pickImages but capped at one file, since onCropImagesSelected uses only
        // the first entry.
        presenter.multipleChoice()
            ?.columnCount(3)
            ?.selectCount(1)
            ?.camera(true)
            ?.filterMimeType { mimeType ->
                !allowGif && mimeType.startsWith("image/gif", ignoreCase = true)
            }
            ?.filterSize { fileSize ->
                (fileSize / 1024) / 1024 > 10
            }
            ?.afterFilterVisibility(false)
            ?.widget(
                Widget.create(UiHelper.getCurrentActivity(), "选择照片")
            )
            ?.onResult { resultList ->
                onCropImagesSelected(cropOptions, callback, resultList)
            }
            ?.start()
    }

    // ========== 获取图片加载器 ==========

    @JvmStatic
    fun getImageLoader(): AlbumConfig? {
        if (imageLoader == null) {
            imageLoader = AlbumConfig.newBuilder(null)
                .build()
            // The loader is attached once, right after the config is built; later calls return the
            // same instance.
            imageLoader!!.setAlbumLoader(object : AlbumLoader {

                override fun loadImage(imageView: ImageView, albumFile: AlbumFile) {
                    // A null path becomes an empty string and goes through the same request as any
                    // URL.
                    loadUrl(imageView, albumFile.path ?: "")
                }

                override fun loadUrl(imageView: ImageView, url: String) {
                    // When getRequestManager returns null the whole chain is skipped and the view
                    // is left unchanged.
                    UiHelper.getRequestManager()
                        ?.load(url)
                        ?.placeholder(R.mipmap.ic_default_avatar_empty)
                        ?.let { it.into(imageView) }
                }
            })
        }
        return imageLoader
    }

    // ========== 内部处理方法 ==========

    private fun onSingleImageSelected(
        aspectRatio: Float,
        callback: ResultCallback<List<AlbumFile>>,
        albumFile: AlbumFile
    ) {
        // Cropping needs both a positive ratio and a file not flagged as large; otherwise the
        // original file is returned in a one-item list.
        if (aspectRatio > 0 && !StringUtils.isLargeFile(albumFile.path)) {
            // withAspectRatio(aspectRatio, 1f) sets width against height, so 1.5 gives a 3:2 crop.
            val cropOptions = UCrop.Options().apply {
                (withAspectRatio(aspectRatio, 1f))
                setHideBottomControls(true)
            }
            startCrop(albumFile, cropOptions, callback)
        } else {
            callback.onResult(listOf(albumFile))
        }
    }

    private fun onImagesSelected(
        aspectRatio: Float,
        callback: ResultCallback<List<AlbumFile>>,
        albumFiles: ArrayList<AlbumFile>
    ) {
        // Crop runs only when exactly one file came back; with two or more files, or a ratio of 0
        // or below, the whole list is returned unchanged.
        if (aspectRatio > 0 && albumFiles.size == 1 && !StringUtils.isLargeFile(albumFiles[0].path)) {
            val cropOptions = UCrop.Options().apply {
                (withAspectRatio(aspectRatio, 1f))
                setHideBottomControls(true)
            }
            startCrop(albumFiles[0], cropOptions, callback)
        } else {
            callback.onResult(albumFiles)
        }
    }

    private fun onCropImagesSelected(
        cropOptions: UCrop.Options,
        callback: ResultCallback<List<AlbumFile>>,
        albumFiles: ArrayList<AlbumFile>
    ) {
        // Only the first file is checked; a large one skips cropping and the list goes back as
        // picked.
        if (StringUtils.isLargeFile(albumFiles[0].path)) {
            callback.onResult(albumFiles)
        } else {
            startCrop(albumFiles[0], cropOptions, callback)
        }
    }

    private fun startCrop(
        albumFile: AlbumFile,
        cropOptions: UCrop.Options,
        callback: ResultCallback<List<AlbumFile>>
    ) {
        val activity = UiHelper.getCurrentActivity()
        // The millisecond timestamp in the name gives each crop its own output file in the photo
        // folder.
        val cropFile = MediaStorage.createFile("CropImage_${System.currentTimeMillis()}.jpg", "photo")

        // If the activity is gone or no file could be made, nothing is launched and the callback
        // is never called.
        if (activity == null || !activity.isNotDestroyed() || cropFile == null) return

        UCrop.of(
            MediaStorage.getFileUri(File(albumFile.path)),
            MediaStorage.getFileUri(cropFile)
        ).withOptions(cropOptions).start(activity, AccountIdConverter.CROP_REQUEST_CODE)

        // The lambda captures cropFile so the result handler knows where UCrop wrote the image.
        activity.setActivityResultCallback { resultTriple ->
            onCropResult(cropFile, callback, resultTriple)
        }
    }

    private fun onCropResult(
        cropFile: File,
        callback: ResultCallback<List<AlbumFile>>,
        resultTriple: Triple<Int, Int, *>
    ) {
        // Success needs both the crop request code and RESULT_OK; the third element of the triple
        // is not read.
        if (resultTriple.first == AccountIdConverter.CROP_REQUEST_CODE && resultTriple.second == Activity.RESULT_OK) {
            // The returned AlbumFile carries only the crop file's path.
            val albumFile = AlbumFile().apply { path = cropFile.absolutePath }
            callback.onResult(listOf(albumFile))
        } else {
            CommUtil.showToast("图片裁剪失败")
            // A cancel or failure shows a toast and passes null instead of a list.
            callback.onResult(null)
        }
    }
}
