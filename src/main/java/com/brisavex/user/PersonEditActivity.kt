/*
 * Shows and edits the signed-in user's profile, reading every value from the cached user info in
 * UserSessionManager and writing changes back through it. bindUserInfo paints the header images,
 * completion bar, field rows, voice card and certification views from that cache, while
 * updatePhotoList builds a horizontal photo strip that ends with an "add" tile while fewer than
 * nine photos exist. Row taps open dialogs or other activities, and their callbacks, or the
 * delayed refresh in onResume after the first resume, call bindUserInfo again. A photo is added by
 * going from the picker to QiniuUploader and then to uploadPhotos, which sends one UserApi request
 * per URL; a photo is deleted after a confirm dialog, and the server's remaining list replaces the
 * cached one.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.gcssloop.widget.RCImageView
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.AudioPlayer
import com.brisavex.base.components.QiniuUploader
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.AttachmentRecord
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.module.ModuleServices
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtils
import com.brisavex.base.library.UiHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.model.entity.PersonalServiceFlags
import adapter.BaseItemAdapter
import app.dialog.OperateDialog
import app.user.api.UserApi
import image.crop.ImagePicker
import jp.wasabeef.glide.transformations.BlurTransformation
import ui.datepicker.BirthdayPickerDialog
import ui.datepicker.ProfileInfoDialog
import user.binding.PersonEditBinding

/**
 * binding must be inflated in onCreate before initView runs, because every view method here reads
 * it.
 */
class PersonEditActivity : BaseActivity() {
    private lateinit var binding: PersonEditBinding
    /**
     * Built lazily on the first updatePhotoList call, which initView makes, so the null-safe
     * setData calls in the upload and delete callbacks find it already set.
     */
    private var photoAdapter: BaseItemAdapter<AttachmentRecord, BaseViewHolder>? = null
    /**
     * Makes onResume skip its refresh on the first resume, since onCreate has just bound the
     * cached data.
     */
    private var firstResume = true

    /**
     * 设置图片列表
     */
    private fun updatePhotoList() {
        // The "add" tile goes into this local list, not into the cached photos list, so the cache
        // only ever holds real photos.
        val photoList = ArrayList<AttachmentRecord>()
        if (!UserSessionManager.getUserInfo().photos.isNullOrEmpty()) {
            photoList.addAll(UserSessionManager.getUserInfo().photos!!)
        }
        // A sentinel record whose URL is "add" stands for the add tile; for example, 4 photos give
        // 5 items and the label "4/9", while 9 photos give 9 items and no tile.
        if (UserSessionManager.getUserInfo().photos?.size ?: 0 < 9) {
            photoList.add(AttachmentRecord(0L, 0, "add"))
        }
        // The counter counts real photos only, never the tile.
        binding.photoNumberText.text =
                (UserSessionManager.getUserInfo().photos?.size ?: 0).toString() + "/" + "9"
        // The layout manager and adapter are attached once; later calls only swap the data.
        if (photoAdapter == null) {
            binding.photoList.layoutManager = LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false)
            photoAdapter = object : BaseItemAdapter<AttachmentRecord, BaseViewHolder>(
                    binding.photoList, R.layout.user_photo_edit_item, null) {
                override fun convert(helper: BaseViewHolder?, record: AttachmentRecord?,
                                     position: Int, isScrolling: Boolean) {
                    if (helper == null || record == null) {
                        return
                    }
                    val photo = helper.convertView.findViewById<RCImageView>(R.id.ivPhoto)
                    // The same "add" URL check is repeated in the click listener, so the tile both
                    // looks and acts differently from a photo.
                    if (record.getUrl() == "add") {
                        photo.setImageResource(R.mipmap.user_ic_photo_add)
                    } else {
                        // When no request manager is available the image load is skipped.
                        val m = getRequestManager()
                        if (m != null) {
                            // Asks StringUtils.resizeUrl for a thumbnail sized 80dp in both
                            // directions, converted to pixels, instead of loading the full image.
                            m.load(StringUtils.resizeUrl(record.getUrl(), UiHelper.dp2px(80f),
                                            UiHelper.dp2px(80f), 30))
                                    ?.placeholder(R.mipmap.ic_family_default_avatar)
                                    ?.into(photo)
                        }
                    }
                    // The listener is set again on every bind, so a recycled view always acts on
                    // the record it currently shows.
                    photo.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (record.getUrl() == "add") {
                                pickPhotos()
                            } else {
                                // Tapping a real photo does not open it; it asks to delete that
                                // photo by its record id.
                                showDeletePhotoDialog(record.getRecordId())
                            }
                        }
                    })
                }
            }
            binding.photoList.adapter = photoAdapter
        }
        photoAdapter?.setData(photoList)
    }


    /**
     * Repaints every profile view from the cached user info, so any caller only needs to update
     * the cache first and then call this.
     */
    private fun bindUserInfo() {
        // Returns early when Glide's request manager is missing or the activity is destroyed, so
        // late callbacks from dialogs and network calls change nothing.
        if (getRequestManager() == null || this.isNotDestroyed() == false) {
            return
        }
        // The same photo URL is loaded twice: once plainly into the avatar and once with a
        // radius-25 blur into the top background.
        getRequestManager()!!.load(UserSessionManager.getPhoto())
                .placeholder(R.mipmap.ic_default_avatar)
                .into(binding.avatar)
        getRequestManager()!!.load(UserSessionManager.getPhoto())
                .placeholder(R.mipmap.ic_default_avatar)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                .into(binding.bgTop)

        // prefectPainter is read as a percentage out of 100, so a value of 60 fills the bar to
        // 60/100 and shows "60%".
        binding.progressView.setProgress(UserSessionManager.getUserInfo().prefectPainter, 100)
        binding.progressText.text = UserSessionManager.getUserInfo().prefectPainter
                .toString() + "%"

        //昵称
        binding.nameView.setValue(UserSessionManager.getUserName())
        //生日
        binding.birthView.setValue(UserSessionManager.getUserInfo().birthday)

        //签名
        if (UserSessionManager.getUserInfo().textSignature.isBlank()) {
            // A blank signature shows a placeholder in a dimmed colour instead of an empty row.
            binding.signView.setName("未设置")
            binding.signView.setNameColor(UiHelper.getColor(R.color.white_trans_4d))
        } else {
            binding.signView.setName(UserSessionManager.getUserInfo().textSignature)
            binding.signView.setNameColor(UiHelper.getColor(R.color.white))
        }

        //职业
        if (!UserSessionManager.getUserInfo().profession.isBlank()) {
            // Each row from here to education follows one rule: a set value is shown in white, and
            // an unset one shows a prompt in red.
            binding.occupationView.setValue(UserSessionManager.getUserInfo().profession)
            binding.occupationView.setValueColor(UiHelper.getColor(R.color.white))
        } else {
            binding.occupationView.setValue("请选择你的职业")
            binding.occupationView.setValueColor(UiHelper.getColor(R.color.red_ff546e))
        }
        //年收入
        if (UserSessionManager.getUserInfo().annualIncome > 0) {
            binding.incomeView.setValue(UserSessionManager.getUserInfo().income)
            binding.incomeView.setValueColor(UiHelper.getColor(R.color.white))
        } else {
            binding.incomeView.setValue("请选择你的年收入")
            binding.incomeView.setValueColor(UiHelper.getColor(R.color.red_ff546e))
        }
        //身高
        if (UserSessionManager.getUserInfo().height > 0) {
            // Height and weight are numbers with a unit appended, so 170 shows "170cm"; zero or
            // less counts as unset.
            binding.highView.setValue(UserSessionManager.getUserInfo().height.toString() + "cm")
            binding.highView.setValueColor(UiHelper.getColor(R.color.white))
        } else {
            binding.highView.setValue("请选择你的身高")
            binding.highView.setValueColor(UiHelper.getColor(R.color.red_ff546e))
        }
        //体重
        if (UserSessionManager.getUserInfo().weight > 0) {
            binding.weightView.setValue(UserSessionManager.getUserInfo().weight.toString() + "kg")
            binding.weightView.setValueColor(UiHelper.getColor(R.color.white))
        } else {
            binding.weightView.setValue("请选择你的体重")
            binding.weightView.setValueColor(UiHelper.getColor(R.color.red_ff546e))
        }
        //故乡
        if (!UserSessionManager.getUserInfo().hometownCity.isBlank()) {
            binding.homeView.setValue(UserSessionManager.getUserInfo().hometownCity)
            binding.homeView.setValueColor(UiHelper.getColor(R.color.white))
        } else {
            binding.homeView.setValue("请选择你的家乡")
            binding.homeView.setValueColor(UiHelper.getColor(R.color.red_ff546e))
        }
        //学历
        if (!UserSessionManager.getUserInfo().education.isBlank()) {
            binding.educationView.setValue(UserSessionManager.getUserInfo().education)
            binding.educationView.setValueColor(UiHelper.getColor(R.color.white))
        } else {
            binding.educationView.setValue("请选择你的学历")
            binding.educationView.setValueColor(UiHelper.getColor(R.color.red_ff546e))
        }

        //昵称
        binding.nameView.setValue(UserSessionManager.getUserName())

        //语音
        if (UserSessionManager.getUserInfo().audios.isNullOrEmpty()) {
            binding.llHasVoice.visibility = View.GONE
            binding.kvNoVoice.visibility = View.VISIBLE
        } else {
            binding.llHasVoice.visibility = View.VISIBLE
            // Only the first recording is shown, with its URL and size passed to the voice view.
            binding.trVoice.bindVoice(
                    UserSessionManager.getUserInfo().audios!![0].getUrl(),
                    UserSessionManager.getUserInfo().audios!![0].getSize())
            binding.kvNoVoice.visibility = View.GONE
        }

        //认证
        binding.llCertify.visibility =
                if (UserSessionManager.getUserInfo().isPhotoSuccess==false) View.VISIBLE else View.GONE
        // Shows the failure label if either face or photo verification failed, and the plain
        // certify label otherwise.
        if (UserSessionManager.getUserInfo().isFaceFailure || UserSessionManager.getUserInfo().isPhotoFailure) {
            binding.tvCertifyFailure.visibility = View.VISIBLE
        } else {
            binding.tvCertify.visibility = View.VISIBLE
        }
    }

    /**
     * Binds the cached data first, then wires each row to the editor that changes it.
     */
    private fun initView() {
        bindUserInfo()
        updatePhotoList()
        binding.nameView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Name and signature are edited in EditTextActivity with modes 1 and 2; the new
                // value shows when onResume refreshes after returning.
                EditTextActivity.start(this@PersonEditActivity, 1)
            }
        })
        binding.birthView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // checkClickInterval drops taps that come too soon after the last one, so a double
                // tap cannot open two pickers.
                if (!CommUtil.checkClickInterval()) {
                    return
                }
                val picker = BirthdayPickerDialog(this@PersonEditActivity)
                picker.showPicker { date ->
                    //修改用户信息
                    UserSessionManager.updateUserInfo(DateUtil.format(date,
                            "yyyy.MM.dd")) {
                        bindUserInfo()
                    }
                }
            }
        })
        binding.occupationView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!CommUtil.checkClickInterval()) {
                    return
                }
                val dialog = ProfileInfoDialog(this@PersonEditActivity)
                // ProfileInfoDialog is opened with codes 1 to 6 for occupation, income, height,
                // weight, hometown and education, in the order of these listeners.
                dialog.open(1) {
                    bindUserInfo()
                }
            }
        })
        binding.incomeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!CommUtil.checkClickInterval()) {
                    return
                }
                val dialog = ProfileInfoDialog(this@PersonEditActivity)
                dialog.open(2) {
                    bindUserInfo()
                }
            }
        })
        binding.highView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!CommUtil.checkClickInterval()) {
                    return
                }
                val dialog = ProfileInfoDialog(this@PersonEditActivity)
                dialog.open(3) {
                    bindUserInfo()
                }
            }
        })
        binding.weightView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!CommUtil.checkClickInterval()) {
                    return
                }
                val dialog = ProfileInfoDialog(this@PersonEditActivity)
                dialog.open(4) {
                    bindUserInfo()
                }
            }
        })
        binding.homeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!CommUtil.checkClickInterval()) {
                    return
                }
                val dialog = ProfileInfoDialog(this@PersonEditActivity)
                dialog.open(5) {
                    bindUserInfo()
                }
            }
        })
        binding.educationView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!CommUtil.checkClickInterval()) {
                    return
                }
                val dialog = ProfileInfoDialog(this@PersonEditActivity)
                dialog.open(6) {
                    bindUserInfo()
                }
            }
        })
        binding.signView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EditTextActivity.start(this@PersonEditActivity, 2)
            }
        })
        binding.kvNoVoice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both voice views open the same recorder, whether or not a recording exists.
                UserRecordVoiceActivity.start(this@PersonEditActivity)
            }
        })
        binding.llHasVoice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UserRecordVoiceActivity.start(this@PersonEditActivity)
            }
        })
        // The title's right button opens the user's own profile page in preview mode.
        binding.titleView.setRightClick { v ->
            // 预览自己的主页
            PersonActivity.start(this@PersonEditActivity, UserSessionManager.getUid(), true)
        }
        binding.llCertify.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ModuleServices.startFaceVerify(this@PersonEditActivity)
            }
        })
        binding.avatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The avatar opens the photo viewer with a single URL at index 0.
                UserPhotoActivity.start(this@PersonEditActivity,
                        listOf(UserSessionManager.getPhoto()), 0, true)
            }
        })
    }

    /**
     * 上传照片
     */
    private fun pickPhotos() {
        // Picks at most the free slots; for example, 6 saved photos allow 3 more, and none saved
        // allows 9.
        val count: Int = if (UserSessionManager.getUserInfo().photos.isNullOrEmpty()) {
            9
        } else {
            9 - UserSessionManager.getUserInfo().photos!!.size
        }
        ImagePicker.pickImages(count) { fileList ->
            if (!fileList.isNullOrEmpty()) {
                showLoadingDialog()
                val pathList = ArrayList<String>(fileList.size)
                for (file in fileList) {
                    pathList.add(file.getPath())
                }
                // The upload counts as failed unless the returned map has exactly one entry per
                // picked file; then the loading dialog is hidden and a retry toast is shown.
                QiniuUploader.uploadFileList(pathList, { map ->
                    if (map == null || map.size != fileList.size) {
                        dismissLoadingDialog()
                        showToast("照片上传失败，请重试！")
                        return@uploadFileList
                    }
                    val urls = ArrayList<String>()
                    urls.addAll(map.values)
                    // Control passes to uploadPhotos, which shows its own loading dialog and hides
                    // it after the last reply.
                    uploadPhotos(urls)
                }, null, false)
            }
        }
    }

    private fun showDeletePhotoDialog(photoId: Long) {
        val operateDialog = OperateDialog(this@PersonEditActivity,
                object : OperateDialog.OperateListener() {
                    public override fun onEnsure() {
                        // UserApi.deleteAudio is called with the photo id, and its reply carries
                        // the remaining photo list.
                        UserApi.getInstance()
                                .deleteAudio(photoId,
                                        object : BaseResultObserver<SimpleResult<MutableList<AttachmentRecord>?>>() {
                                            override fun onSuccess2(result: SimpleResult<MutableList<AttachmentRecord>?>) {
                                                // The server's list replaces the cached photos as a
                                                // whole and is saved through setUserInfo before the
                                                // view is rebuilt.
                                                UserSessionManager.getUserInfo()
                                                        .photos = result.data
                                                UserSessionManager.setUserInfo(UserSessionManager.getUserInfo())
                                                // The event posted through AppEventCenter tells
                                                // listeners elsewhere that the profile changed.
                                                AppEventCenter.getInstance()
                                                        .post(PersonalServiceFlags
                                                                .getDefaultServiceType())
                                                val list = ArrayList<AttachmentRecord>()
                                                if (!UserSessionManager.getUserInfo()
                                                                .photos.isNullOrEmpty()
                                                ) {
                                                    list.addAll(UserSessionManager.getUserInfo()
                                                            .photos!!)
                                                }
                                                // Rebuilds the strip the same way updatePhotoList
                                                // does, using the list just saved.
                                                binding.photoNumberText.text =
                                                        (UserSessionManager.getUserInfo().photos?.size
                                                                ?: 0).toString() + "/" +
                                                                "9"
                                                if (UserSessionManager.getUserInfo().photos?.size
                                                                ?: 0 < 9
                                                ) {
                                                    list.add(AttachmentRecord(0L, 0, "add"))
                                                    photoAdapter?.setData(list)
                                                }
                                            }
                                        })
                    }
                })
        operateDialog.setOperateText("删除").show()
    }

    /**
     * 上传照片
     */
    private fun uploadPhotos(urls: List<String>) {
        // Checked before any request is sent: when fewer than 3 photos were cached,
        // fetchMatchSession is called.
        if ((UserSessionManager.getUserInfo().photos?.size ?: 0) < 3) {
            UserSessionManager.fetchMatchSession()
        }
        showLoadingDialog()
        // Counts successful replies; the batch is finished when the count equals the number of
        // URLs sent.
        var replies = 0
        for (url in urls) {
            // Sends one request per uploaded URL. Replies come back in any order: the longest list
            // is the server's latest, and it replaces the cached photo list.
            UserApi.getInstance().addAudio(0, true, url,
                    object : BaseResultObserver<SimpleResult<MutableList<AttachmentRecord>?>>() {
                        override fun onSuccess2(result: SimpleResult<MutableList<AttachmentRecord>?>) {
                            // For example, with 3 cached photos and replies of 5 and then 4 items,
                            // the 5-item list is kept and the 4-item one is ignored; an equal size
                            // still replaces the cache.
                            if ((result.data?.size ?: 0) >= (UserSessionManager.getUserInfo().photos?.size ?: 0))
                                UserSessionManager.getUserInfo().photos = result.data
                            // The cached info is saved after every reply, even when this reply's
                            // list was not taken.
                            UserSessionManager.setUserInfo(UserSessionManager.getUserInfo())
                            // Once every reply is in, hides the loading dialog, posts the event and
                            // redraws the list.
                            if (++replies == urls.size) {
                                dismissLoadingDialog()
                                AppEventCenter.getInstance()
                                        .post(PersonalServiceFlags
                                                .getDefaultServiceType())
                                val list = ArrayList<AttachmentRecord>()
                                if (!UserSessionManager.getUserInfo()
                                                .photos.isNullOrEmpty()
                                ) {
                                    list.addAll(UserSessionManager.getUserInfo().photos!!)
                                }
                                binding.photoNumberText.text =
                                        (UserSessionManager.getUserInfo().photos?.size
                                                ?: 0).toString() + "/" +
                                                "9"

                                //照片不足9张时，追加添加按钮
                                if (UserSessionManager.getUserInfo().photos?.size ?: 0 < 9) {
                                    list.add(AttachmentRecord(0L, 0, "add"))
                                }
                                photoAdapter?.setData(list)
                                // After the strip is redrawn, the user info is fetched again and
                                // every view is rebound, so values such as the completion bar also
                                // update.
                                UserSessionManager.refreshUserInfo {
                                    bindUserInfo()
                                }
                            }
                        }
                    })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated from the activity's layout inflater and becomes the content view
        // before initView reads any of its views.
        binding = PersonEditBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        // vEmpty is registered with the base activity's empty view handling.
        setEmptyView(binding.vEmpty)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            // The refresh waits 500 ms, and isResumedAndAlive is checked when the delay ends, so
            // leaving the screen within that window cancels it.
            CommUtil.postOnMainThreadDelay(500L) {
                if (isResumedAndAlive) {
                    UserSessionManager.refreshUserInfo {
                        bindUserInfo()
                    }
                }
            }
        }
        // Cleared after the check, so every resume after the first one refreshes.
        firstResume = false
    }

    override fun onStop() {
        super.onStop()
        // AudioPlayer's sound pool is released each time the screen stops.
        AudioPlayer.releaseSoundPool()
    }

    companion object {
        /**
         * Takes no extras; the screen reads everything it shows from UserSessionManager.
         */
        fun start(context: Context) {
            val starter: Intent = Intent(context, PersonEditActivity::class.java)
            context.startActivity(starter)
        }
    }
}
