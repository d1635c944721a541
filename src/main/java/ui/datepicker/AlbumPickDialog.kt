/*
 * Shows a bottom dialog whose confirm button closes it and opens an image picker, then hands the
 * chosen image's path to the caller. binding is set in createView and read in showPicker after
 * super.show(), which is also where the confirm listener is attached. handleAlbumResult decides
 * whether a picked file reaches the callback.
 */
package ui.datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.brisavex.album.AlbumFile
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import app.dialog.BaseBottomDialog
import user.binding.CertifyAvatarDialogBinding
import image.crop.ImagePicker

class AlbumPickDialog(context: Context) : BaseBottomDialog(context, 2, true) {
    private lateinit var binding: CertifyAvatarDialogBinding

    public override fun createView(context: Context?): View {
        binding = CertifyAvatarDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun bindView(view: View?) {
    }

    fun showPicker(callback: ResultCallback<String>) {
        super.show()

        binding.ensureText.setOnClickListener {
            dismiss()
            ImagePicker.pickImages(1, 1f, false) { albumFiles ->
                handleAlbumResult(callback, albumFiles)
            }
        }
    }

    companion object {

        /**
         * Only the first picked file is looked at. An empty list or an invalid image ends
         * silently. A GIF is refused with a toast unless isNormalVip2 is true.
         */
        private fun handleAlbumResult(callback: ResultCallback<String>, albumFiles: List<AlbumFile>?) {
            if (CommUtil.isCollectionNotEmpty(albumFiles)) {
                val imagePath = albumFiles!![0].path
                if (StringUtils.isValidImage(imagePath)) {
                    if (StringUtils.isGif(imagePath) && !UserSessionManager.isNormalVip2) {
                        CommUtil.showToast("不可以选择动态图片")
                    } else {
                        callback.onResult(imagePath)
                    }
                }
            }
        }
    }
}
