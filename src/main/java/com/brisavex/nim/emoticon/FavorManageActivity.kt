/*
 * Lets the user manage their saved favorite emoji in a four-column grid. On a successful load,
 * position 0 holds a placeholder that opens an add-emoji dialog, and the server's emoji follow it.
 * The visibility of the operation bar is the single edit-mode flag, and every click handler reads
 * it. Adding an emoji runs in this order: pick and crop, compress on a worker thread, upload the
 * files, insert each resulting key one at a time, then reload. Delete and move-to-front send the
 * checked items to EmoticonManager and leave edit mode once it reports success.
 */
package com.brisavex.nim.emoticon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.ChatApi
import app.dialog.OperateDialog
import app.nim.databinding.EmojiManageBinding
import app.storage.MediaStorage
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.QiniuUploader
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.BitmapUtils
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.R
import com.brisavex.nim.adapter.FavorEmojiAdapter
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import image.crop.ImagePicker
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import listener.ItemClickListener

class FavorManageActivity : BaseActivity() {

    private lateinit var binding: EmojiManageBinding
    private var adapter: FavorEmojiAdapter? = null
    /**
     * Holds the subscription from uploadEmojis so onDestroy can dispose it; each new upload
     * overwrites the previous one.
     */
    private var disposable: Disposable? = null
    /**
     * Lets onResume skip the first resume, because onCreate has already started the initial load.
     */
    private var isFirstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmojiManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorLight(UiHelper.getColor(R.color.bg_main))

        binding.titleView.setRightClick { toggleEditMode(it) }
        binding.tvDelete.setOnClickListener { onDeleteClick(it) }
        binding.tvMoveFront.setOnClickListener { onTopClick(it) }

        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.addOnItemTouchListener(object : ItemClickListener<FavorEmojiAdapter>() {
            override fun onItemClick(
                adapterObj: FavorEmojiAdapter?,
                view: View?,
                position: Int
            ) {
                // Edit mode has no field of its own; it is read from whether the operation bar is
                // shown, which setEditMode controls.
                val isEditing = binding.flOperate.isVisible
                // Outside edit mode, position 0 is the add placeholder that loadFavorites inserts.
                // In edit mode that placeholder is removed, so position 0 is a real emoji and
                // falls through to the checkbox branch.
                if (position == 0 && !isEditing) {
                    OperateDialog(this@FavorManageActivity, object : OperateDialog.OperateListener() {
                        override fun onEnsure() {
                            val options = UCrop.Options()
                            // With a 1080-pixel-wide display, the cropped result is capped at 360
                            // pixels wide, and likewise at a third of the display height.
                            val maxWidth = UiHelper.displayWidth / 3
                            val maxHeight = UiHelper.getDisplayHeight() / 3
                            options.withMaxResultSize(maxWidth, maxHeight)
                            // In UCrop the first argument is the index of the default ratio, so
                            // 1:1 is preselected.
                            options.setAspectRatioOptions(
                                0,
                                AspectRatio("1:1", 1f, 1f),
                                AspectRatio("3:2", 3f, 2f),
                                AspectRatio("2:3", 2f, 3f)
                            )
                            options.setCompressionQuality(80)
                            options.setHideBottomControls(false)
                            // Only the first picked file is used, and only if its path is
                            // non-blank.
                            ImagePicker.pickImagesWithOptions(options) { albumFiles ->
                                if (!albumFiles.isNullOrEmpty()) {
                                    if (!albumFiles[0].path.isNullOrBlank()) {
                                        compressAndUpload(listOf(albumFiles[0].path!!))
                                    }
                                }
                            }
                        }

                        override fun onOperate2() {
                            RecommendManageActivity.start(this@FavorManageActivity)
                        }
                    }).setOperateText("相册").setOperate1Text("推荐表情").show()
                } else if (isEditing) {
                    // The checkbox view and the model's checked flag are both set, so the UI and
                    // the selection that delete and move-to-front read agree.
                    val checkbox = view!!.findViewById<CheckedTextView>(R.id.checkbox)
                    val newState = !checkbox.isChecked
                    checkbox.isChecked = newState
                    val info = adapterObj?.getItem(position)
                    info?.checked = newState
                    adapterObj?.notifyItemChanged(position)
                    updateDeleteButton()
                }
            }

            override fun onItemLongClick(
                adapterObj: FavorEmojiAdapter?,
                view: View?,
                position: Int
            ) {
            }
        })
        adapter = FavorEmojiAdapter(binding.recyclerView, null)
        binding.recyclerView.adapter = adapter

        // loadFavorites dismisses this dialog only in its success callback.
        showLoadingDialog()
        loadFavorites()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时刷新数据
        if (!isFirstResume && !binding.flOperate.isVisible) {
            loadFavorites()
        }
        isFirstResume = false
    }

    private fun loadFavorites() {
        // The adapter is emptied right away, but the list is only refilled when the request
        // succeeds.
        adapter!!.clear()
        val list = ArrayList<EmojiInfo>()
        // 首位为添加表情的占位项
        list.add(EmojiInfo(null))
        ChatApi.getCustomEmojis(object : BaseResultObserver<PageResult<EmojiInfo>>() {
            override fun onSuccess2(data: PageResult<EmojiInfo>) {
                dismissLoadingDialog()
                if (data.hasContent) {
                    list.addAll(data.content!!)
                }
                adapter!!.setItems(list)
            }
        })
    }

    private fun toggleEditMode(button: Void?) {
        setEditMode(!binding.flOperate.isVisible)
    }

    /**
     * Gathers the ids of every checked item; if nothing is checked, no request is sent and no
     * dialog is shown.
     */
    private fun onDeleteClick(button: View) {
        val favoriteIds: MutableList<Long> = ArrayList<Long>()
        val addrList: MutableList<String> = ArrayList<String>()
        for (info in adapter!!.getItems()) {
            if (info.checked) {
                favoriteIds.add(info.emojiId)
                addrList.add(info.addr ?: "")
            }
        }
        if (favoriteIds.isNotEmpty()) {
            showLoadingDialog()
            EmoticonManager.instance.deleteFavor(favoriteIds) { isSuccess: Boolean ->
                onDeleteResult(isSuccess)
            }
        }
    }

    private fun onDeleteResult(isSuccess: Boolean) {
        dismissLoadingDialog()
        if (isSuccess) {
            // Leaving edit mode puts the placeholder back and clears the checks, and the reload
            // then rebuilds the whole list from the server.
            setEditMode(false)
            loadFavorites()
            showToast("删除成功")
        }
    }

    /**
     * Reorders the adapter's list locally before the server call; the grid is redrawn when
     * setEditMode(false) calls notifyDataSetChanged after success.
     */
    private fun onTopClick(button: View) {
        val favoriteIds: MutableList<EmojiInfo> = ArrayList()
        for (info in adapter!!.getItems()) {
            if (info.checked) {
                favoriteIds.add(info)
            }
        }
        if (favoriteIds.isNotEmpty()) {
            showLoadingDialog()
            // Example: items [A, B, C, D] with B and D checked become [B, D, A, C], keeping the
            // checked items in their current order.
            adapter!!.items.removeAll(favoriteIds)
            adapter!!.items.addAll(0, favoriteIds)
            val favoriteIds2: MutableList<Long> = ArrayList<Long>()
            for (id in favoriteIds) {
                favoriteIds2.add(id.emojiId)
            }
            EmoticonManager.instance.favorMoveFront(
                favoriteIds2
            ) { isSuccess: Boolean ->
                onTopResult(isSuccess)
            }
        }
    }

    private fun onTopResult(isSuccess: Boolean) {
        dismissLoadingDialog()
        if (isSuccess) {
            setEditMode(false)
        }
    }

    private fun uploadEmojis(urls: List<String>) {
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<EmojiInfo> ->
            emitEmojiInfos(
                urls,
                emitter
            )
        })
            .subscribe(object : Observer<EmojiInfo> {
                // Collects one id per emission; a failed insert contributes the id of an empty
                // EmojiInfo.
                private val ids: MutableList<Long> = ArrayList<Long>()

                override fun onSubscribe(d: Disposable) {
                    // Kept so that onDestroy can dispose this subscription.
                    disposable = d
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onNext(data: EmojiInfo) {
                    ids.add(data.emojiId)
                    // Each URL produces exactly one emission, even when its insert fails, so this
                    // count reaches urls.size only after every insert has replied. Inserts run
                    // one after another, so ids follow the order of urls.
                    if (ids.size == urls.size) {
                        dismissLoadingDialog()
                        loadFavorites()
                        EmoticonManager.instance.addFavorites(ids, urls)
                    }
                }
            })
    }

    private fun emitEmojiInfos(
        urls: List<String>,
        emitter: ObservableEmitter<EmojiInfo>
    ) {
        insertEmojiAt(urls, 0, emitter)
    }

    private fun insertEmojiAt(
        urls: List<String>,
        index: Int,
        emitter: ObservableEmitter<EmojiInfo>
    ) {
        // Ends the recursion; the emitter is never completed, so the observer finishes through the
        // count check in onNext.
        if (index >= urls.size) return
        run {
            // The next insert starts only inside this reply, so the requests are strictly
            // sequential.
            ChatApi.insertEmoji(urls[index], object : BaseResultObserver<SimpleResult<EmojiInfo>>() {
                override fun onSuccess2(data: SimpleResult<EmojiInfo>) {
                    emitter.onNext(data.data!!)
                    insertEmojiAt(urls, index + 1, emitter)
                }

                override fun handleErrorCode(code: String, throwable: Throwable) {
                    // A failure still emits an item, so the count in onNext can reach urls.size
                    // and the loading dialog is dismissed.
                    emitter.onNext(EmojiInfo())
                    insertEmojiAt(urls, index + 1, emitter)
                }
            })
        }
    }

    /**
     * Calls must alternate on and off: entering removes item 0, which must be the placeholder, and
     * leaving inserts a new placeholder at 0.
     */
    private fun setEditMode(enabled: Boolean) {
        if (enabled) {
            adapter?.removeItem(0)
        } else {
            adapter?.addItem(0, EmojiInfo(null))
        }
        binding.flOperate.setVisibility(if (enabled) View.VISIBLE else View.GONE)
        binding.titleView.setRightText(if (enabled) "完成" else "管理")
        binding.titleView.setRightBgDrawable(UiHelper.getDrawable(if (enabled) R.drawable.round_black else R.drawable.round_white))
        binding.titleView.setRightTextColor(UiHelper.getColor(if (enabled) R.color.white else R.color.black))
        binding.tvDelete.setText("删除")
        binding.tvDelete.setSelected(false)
        // Every item's edit flag is set and its checked flag cleared, so no selection survives a
        // mode change; the full redraw below shows this.
        adapter!!.setEditMode(enabled)
        for (info in adapter!!.getItems()) {
            info.isEditing = enabled
            info.checked = false
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Example: with three items checked, the button reads 删除(3) and is marked selected; with none
     * checked, the plain label and unselected state come back.
     */
    private fun updateDeleteButton() {
        var count = 0
        for (info in adapter!!.getItems()) {
            if (info.checked) {
                count++
            }
        }
        if (count > 0) {
            binding.tvDelete.setText("删除($count)")
            binding.tvDelete.setSelected(true)
        } else {
            binding.tvDelete.setText("删除")
            binding.tvDelete.setSelected(false)
        }
    }

    /**
     * Runs compressImages on a worker thread and hands its result to onResult, which calls the
     * uploader and then uploadEmojis. The loading dialog shown here is dismissed on the paths
     * where compression, upload or insertion produced nothing, or when every insert has replied.
     */
    private fun compressAndUpload(paths: List<String>) {
        showLoadingDialog()
        CommUtil.runOnWorkThread(object : BackgroundTask<List<String>> {
            override fun compressImages(): List<String> {
                val resultPaths: MutableList<String> = ArrayList<String>()
                try {
                    for (path in paths) {
                        // The check matches ".gif" anywhere in the path, and those files are
                        // passed on unchanged.
                        if (path.contains(".gif")) {
                            //gif 不压缩
                            resultPaths.add(path)
                        } else {
                            var bitmap = BitmapUtils.loadBitmapFromFile(
                                this@FavorManageActivity,
                                path
                            )
                            // The image is limited to 70% of the display, for example 756 pixels
                            // on a 1080-pixel-wide screen.
                            bitmap = BitmapUtils.compressBitmapSampled(
                                bitmap,
                                200,
                                (UiHelper.displayWidth * 0.7f).toInt(),
                                (UiHelper.getDisplayHeight() * 0.7f).toInt(),
                                false
                            )
                            // The name is based on the current millisecond, so two files saved in
                            // the same millisecond would get the same name.
                            val outputFile =
                                MediaStorage.instance.getOrCreateFile(
                                    "emoji_" + System.currentTimeMillis() + ".jpg",
                                    "photo",
                                    true
                                )
                            // If no output file can be made, that image is dropped and the others
                            // go on.
                            if (outputFile != null) {
                                MediaStorage.instance.saveBitmap(bitmap, outputFile)
                                resultPaths.add(outputFile.absolutePath)
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
                // An exception stops the loop, so only the paths finished before it are returned.
                return resultPaths
            }

            override fun onResult(result: List<String>) {
                // When nothing survived compression, nothing is uploaded and the loading dialog is
                // simply closed.
                if (result.isNotEmpty()) {
                    QiniuUploader.uploadFileList(result, { keyValue ->
                        onUploadFinished(keyValue)
                    })
                } else {
                    dismissLoadingDialog()
                }
            }

            private fun onUploadFinished(keyValue: Map<String, String>?) {
                if (keyValue != null && keyValue.isNotEmpty()) {
                    // The uploaded values, not the local paths, are what get inserted as emoji.
                    uploadEmojis(ArrayList<String>(keyValue.values))
                } else {
                    dismissLoadingDialog()
                }
            }
        }, this)
    }

    /**
     * Starts this screen from any Context; no extras are needed.
     */
    companion object Launcher {
        fun launch(context: Context) {
            val intent = Intent(context, FavorManageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
