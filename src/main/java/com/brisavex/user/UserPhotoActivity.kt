/*
 * Shows a full-screen, swipeable viewer for a list of photo urls passed in through the launch
 * Intent. In gallery mode, a horizontal strip of thumbnails sits under the pager. In avatar mode,
 * the strip is replaced by a button that picks a new image and uploads it. The field `index` is
 * shared by the pager and the strip: each side writes the selected position into it, and the strip
 * redraws from it to move its highlight. Each pager page is a FrameLayout whose first child is a
 * PhotoView and whose second is a LoadingView.
 */
package com.brisavex.user

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.chrisbanes.photoview.PhotoView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.QiniuUploader
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import com.brisavex.base.view.LoadingView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.bumptech.glide.request.target.Target
import adapter.BaseItemAdapter
import app.adapter.ViewPagerAdapter
import ui.datepicker.AlbumPickDialog
import user.binding.PhotoBinding

/**
 * Tap, fling or the back key closes the viewer.
 */
class UserPhotoActivity : BaseActivity() {

    private lateinit var binding: PhotoBinding
    /**
     * Position of the photo currently selected. It is read by the thumbnail binder to pick the
     * highlighted item.
     */
    private var index: Int = 0
    /**
     * Stays null in avatar mode, so every use of it goes through a safe call.
     */
    private var photoAdapter: BaseItemAdapter<String, BaseViewHolder>? = null

    companion object {
        /**
         * The extra keys written here must match the ones `onCreate` reads back.
         */
        fun start(
            activity: BaseActivity,
            photoUrls: List<String>,
            index: Int = 0,
            isAvatar: Boolean = false,
        ) {
            val intent = Intent(activity, UserPhotoActivity::class.java)
            intent.putExtra("urls", photoUrls.toTypedArray())
            intent.putExtra("index", index)
            intent.putExtra("isAvatar", isAvatar)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val empty = binding.vEmpty
        initEmptyView(empty)
        index = intent.getIntExtra("index", 0)
        val array = intent.getStringArrayExtra("urls")
        val isAvatar = intent.getBooleanExtra("isAvatar", false)
        // Avatar mode shows only the change button. Any other launch shows the thumbnail strip
        // instead.
        if (isAvatar) {
            binding.tvChange.visibility = View.VISIBLE
            binding.tvChange.setOnClickListener { AlbumPickDialog(this).showPicker { uploadAvatar(it) } }
        } else {
            binding.rvPhoto.visibility = View.VISIBLE
            binding.rvPhoto.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            photoAdapter = object : BaseItemAdapter<String, BaseViewHolder>(binding.rvPhoto, R.layout.user_photo_item, null) {
                @SuppressLint("NotifyDataSetChanged")
                override fun convert(holder: BaseViewHolder?, item: String?, position: Int, isActivated: Boolean) {
                    holder ?: return
                    item ?: return
                    val ivPhoto = holder.convertView.findViewById<RCImageView>(com.brisavex.base.R.id.ivPhoto)
                    // Thumbnails are requested at 34dp square and quality 30, with the default
                    // avatar as the error image.
                    requestManager?.load(StringUtils.buildImageUrl(item, UiHelper.dp2px(34f), UiHelper.dp2px(34f), 30))
                        ?.error(com.brisavex.base.R.mipmap.ic_family_default_avatar)
                        ?.into(ivPhoto)
                    // Only the selected thumbnail gets a 1.5dp stroke. Every rebind resets the
                    // others to 0, because holders are reused.
                    if (position == index) {
                        ivPhoto.strokeWidth = UiHelper.dp2px(1.5f)
                    } else {
                        ivPhoto.strokeWidth = 0
                    }
                    ivPhoto.setOnClickListener {
                        // Tapping the selected thumbnail again does nothing. Any other tap moves
                        // the pager, records the new index, and redraws the strip so the stroke
                        // follows.
                        if (position == index) return@setOnClickListener
                        binding.viewPager.currentItem = position
                        index = position
                        photoAdapter?.notifyDataSetChanged()
                        binding.rvPhoto.scrollToPosition(position)
                    }
                }
            }
            binding.rvPhoto.adapter = photoAdapter
            photoAdapter?.setItems(array!!.toList())
        }
        // With no urls, the pager gets no adapter and nothing is shown.
        if (array.isNullOrEmpty()) {
            return
        }
        binding.viewPager.adapter = PhotoPreviewAdapter(binding.viewPager, array.toList())
        // Opens on the requested photo rather than the first.
        binding.viewPager.setCurrentItem(index)
    }

    private fun uploadAvatar(localPath: String) {
        // Users whose face check has passed are sent to the avatar certification screen with the
        // local path instead of uploading here.
        if (UserSessionManager.getUserInfo().isFaceSuccess) {
            ModuleNavigator.openCertifyAvatarResult(this, localPath)
            return
        }
        showLoadingDialog()
        // Uploads in two steps: first the file, whose callback gives a url, then that url saved as
        // the user's avatar. The loading dialog stays up until one of the steps fails or the
        // second one finishes.
        QiniuUploader.uploadFile(localPath, object : ResultCallback<String> {
            override fun onResult(data: String?) {
                if (data.isNullOrBlank()) {
                    dismissLoadingDialog()
                    showToast("头像上传失败")
                    return
                }
                UserSessionManager.updateUserInfo(avatar = data, callback = object : ResultCallback<UserInfoEntity> {
                    override fun onResult(data: UserInfoEntity?) {
                        dismissLoadingDialog()
                        if (data == null) {
                            showToast("头像上传失败")
                            return
                        }
                        showToast("头像更新成功")
                    }
                })
            }
        })
    }

    override fun onBackPressed() {
        // Closes with the activity's shared-element exit transition, if one is set.
        finishAfterTransition()
    }

    /**
     * Turns each url into one page of the view_photo_preview layout.
     */
    inner class PhotoPreviewAdapter(pager: ViewPager2, items: List<String>) : ViewPagerAdapter<String>(pager, items.toMutableList()) {
        override fun getPageLayoutId(): Int {
            return R.layout.view_photo_preview
        }

        override fun showPage(holder: BaseViewHolder, item: String, position: Int) {
            super.showPage(holder, item, position)
            bindPhotoItem(holder.itemView, item)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onPageActivated(itemView: View, item: String, position: Int) {
            bindPhotoItem(itemView, item)
            index = position
            photoAdapter?.notifyDataSetChanged()
            binding.rvPhoto.scrollToPosition(position)
        }
    }

    /**
     * Called from both `showPage` and `onPageActivated`, so the same page can be bound twice. The
     * click listeners are reset on every call; only the image load is guarded by the tag.
     */
    private fun bindPhotoItem(view: View, item: String) {
        val container = view as FrameLayout
        container.getChildAt(0).setOnClickListener { onBackPressed() }
        container.getChildAt(0).setOnLongClickListener {
            // A long press hands the url of this page to `CommUtil.saveTextToAlbum`.
            CommUtil.saveTextToAlbum(this, item)
            true
        }
        // The tag holds the url already loaded into this page; skip reloading it.
        if (container.getChildAt(0).tag != null && container.getChildAt(0).tag.toString() == item) {
            return
        }
        container.getChildAt(0).tag = item
        loadPhoto(container, item)
    }

    private fun loadPhoto(container: FrameLayout, url: String) {
        val photoView = container.getChildAt(0) as PhotoView
        val loadingView = container.getChildAt(1) as LoadingView
        // Full-size images are requested at quality 90, on a black placeholder.
        requestManager?.load(StringUtils.buildImageUrl(url, quality = 90))
            ?.placeholder(com.brisavex.base.R.color.black)
            ?.listener(PhotoLoadListener(loadingView, photoView))
            ?.into(photoView)
        // A fast, mostly vertical fling closes the viewer.
        photoView.attacher.setOnSingleFlingListener { downMotionEvent, moveMotionEvent, velocityX, velocityY ->
            val px10 = UiHelper.dp2px(10f)
            // With 10dp as the unit, the fling must move less than 30dp sideways, more than 80dp
            // vertically, and faster than 150dp in vertical velocity. For example, at density 3
            // the limits are under 90px, over 240px, and above 450.
            val isSlideToClose = Math.abs(moveMotionEvent.x - downMotionEvent.x) < px10 * 3
                    && Math.abs(moveMotionEvent.y - downMotionEvent.y) > px10 * 8
                    && Math.abs(velocityY) > px10 * 15
            if (isSlideToClose) {
                onBackPressed()
            }
            // Returns true only when the fling closed the viewer, so any other fling is left for
            // PhotoView to handle.
            isSlideToClose
        }
    }

    /**
     * Hides the spinner once the load ends, whether it succeeded or failed.
     */
    class PhotoLoadListener(private val loadingView: LoadingView, private val photoView: PhotoView) : RequestListener<Drawable> {
        /**
         * Returning false lets Glide put the loaded drawable into the PhotoView as usual.
         */
        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            loadingView.hide()
            return false
        }

        /**
         * Returning true stops Glide from applying its own failure handling, so the default avatar
         * set here is what stays on screen.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            loadingView.hide()
            photoView.setImageResource(com.brisavex.base.R.mipmap.ic_family_default_avatar)
            return true
        }
    }
}
