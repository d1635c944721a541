/*
 * Shows a preview of a shared photo with a QR code and lets the user send that poster to WeChat
 * chat, WeChat Moments, QQ, Qzone, or save it to the gallery. The photo comes from the imgPath
 * extra and the QR code encodes the shareUrl extra. On the first button tap, the llPhoto layout is
 * captured, compressed and written to a cache JPEG on a worker thread, and its path is kept in
 * savedPath. shareByViewId then sends it to the tapped target. Later taps reuse the same file
 * without capturing again.
 */
package com.brisavex.base.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.share.QqShareHelper
import app.share.qq.EmptyShareListener
import app.storage.MediaStorage
import com.daohen.social.wx.library.WxProvider
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.BitmapUtils
import com.brisavex.base.util.CommUtil
import qrcode.QrCodeUtils
import java.io.File

class SharePhotoPreviewActivity : BaseActivity() {

    companion object {

    }

    /**
     * Both extras come from the launching intent; when either is missing, the matching image view
     * is left as the layout defines it.
     */
    private var shareUrl: String? = null
    private var imgPath: String? = null
    /**
     * Absolute path of the rendered poster; it stays null until a capture and save succeed, so a
     * failed attempt is retried on the next tap.
     */
    private var savedPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_photo_preview)
        setStatusBarColorLight(Color.WHITE)

        shareUrl = intent.extras?.getString("shareUrl")
        imgPath = intent.extras?.getString("imgPath")

        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tvWechat).setOnClickListener { prepareAndShare(R.id.tvWechat) }
        findViewById<TextView>(R.id.tvMoment).setOnClickListener { prepareAndShare(R.id.tvMoment) }
        findViewById<TextView>(R.id.tvQQ).setOnClickListener { prepareAndShare(R.id.tvQQ) }
        findViewById<TextView>(R.id.tvQzone).setOnClickListener { prepareAndShare(R.id.tvQzone) }
        findViewById<TextView>(R.id.tvDownload).setOnClickListener { prepareAndShare(R.id.tvDownload) }

        // The QR bitmap is sized to 80dp converted to pixels.
        shareUrl?.let {
            findViewById<ImageView>(R.id.ivQCode)
                .setImageBitmap(QrCodeUtils.createQrCode(it, UiHelper.dp2px(80f), "0"))
        }

        imgPath?.let {
            findViewById<ImageView>(R.id.ivPhoto)
                .setImageBitmap(BitmapUtils.decodeScaled(BitmapUtils.loadBitmapFromFile(this,it)))
        }
    }

    // Renders the poster layout to a file once, then reuses it for every share target.
    private fun prepareAndShare(viewId: Int) {
        if (savedPath == null) {
            showLoadingDialog()
            // Capture, compress and save run off the main thread. onResult closes the loading
            // dialog, then either dispatches the original viewId or shows a failure toast: a
            // save-failed message for download, a share-failed message for the other targets.
            CommUtil.runOnWorkThread(object : BackgroundTask<Unit> {
                override fun doInBackground() {
                    val bmp = BitmapUtils.captureView(findViewById<LinearLayout>(R.id.llPhoto))
                    if (bmp != null) {
                        // The captured bitmap is compressed with the argument 400 before it is
                        // saved under a constant cache file name.
                        val compressed = BitmapUtils.compressBitmap(bmp, 400)
                        val loc = MediaStorage.createCacheFile("IMG_SharePosterPreview.jpg", "photo")
                        if (MediaStorage.saveBitmap(compressed, loc)) {
                            savedPath = loc!!.absolutePath
                        }
                    }
                }

                override fun onResult(data: Unit) {
                    dismissLoadingDialog()
                    if (savedPath != null) {
                        shareByViewId(viewId)
                    } else {
                        showToast(if (viewId == R.id.tvDownload) "保存失败" else "分享失败")
                    }
                }
            },this)
        } else {
            shareByViewId(viewId)
        }
    }

    private fun shareByViewId(viewId: Int) {
        when (viewId) {
            // The WeChat targets reload the saved file as a bitmap; the boolean is true for
            // Moments and false for a chat share, and nothing is sent if the file cannot be
            // decoded.
            R.id.tvWechat -> savedPath?.let { ost ->
                BitmapUtils.loadBitmapFromFile(this,ost)?.let { WxProvider.get().shareBitmap(it, false) }
            }
            R.id.tvMoment -> savedPath?.let { ost ->
                BitmapUtils.loadBitmapFromFile(this,ost)?.let { WxProvider.get().shareBitmap(it, true) }
            }
            // QQ and Qzone pass the file path rather than a bitmap, each with an
            // EmptyShareListener.
            R.id.tvQQ -> savedPath?.let { ost ->
                QqShareHelper.getInstance().shareLocalImage(this, ost, EmptyShareListener())
            }
            R.id.tvQzone -> savedPath?.let { ost ->
                QqShareHelper.getInstance().shareLocalImageFlagged(this, ost, EmptyShareListener())
            }
            R.id.tvDownload -> {
                if (savedPath != null) {
                    // Export writes into the photo subdirectory under a timestamped name such as
                    // IMG_1700000000000.jpg, so repeated downloads make separate files; a null Uri
                    // shows the save-failed toast.
                    CommUtil.runOnWorkThread(object : BackgroundTask<Uri?> {
                        override fun doInBackground(): Uri? {
                            return MediaStorage.exportFile(File(savedPath), subDir = "photo", fileName = "IMG_" + System.currentTimeMillis() + ".jpg")
                        }

                        override fun onResult(r: Uri?) {
                            showToast(if (r != null) "已保存到相册" else "保存失败")
                        }
                    },this)
                }
            }
        }
    }
}
