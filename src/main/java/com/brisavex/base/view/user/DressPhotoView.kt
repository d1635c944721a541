/*
 * Shows a user's dressed avatar as one merged bitmap, with optional background and decoration
 * images shown alongside it. setUser shows an empty body and a loading label, then fetches the
 * user's dresses and passes them to showDresses. showDresses turns each dress and child dress into
 * a layer entry keyed by floatSort and adds a hair layer and a body layer. It loads background and
 * decoration into their own views and has DressImageMerger combine the layers in ascending layer
 * order. An empty list or a failed merge falls back to a remote default full-body image.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.brisavex.base.R
import com.brisavex.base.components.DressImageMerger
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.entity.TextSelection
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.ModuleServices
import com.brisavex.base.util.StringUtils
import databinding.DressPhotoViewBinding

class DressPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this as parent, so the binding's views become children of this view.
     */
    private val binding = DressPhotoViewBinding.inflate(LayoutInflater.from(context), this)
    private var showLoading = true // 是否显示loading
    private var showBackground = false // 是否显示背景图
    private var showDecoration = false // 是否显示装饰层

    init {
        // XML attributes decide which optional parts show. When the attribute is absent,
        // showLoading reads false here, replacing the field's initial true.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DressPhotoView)
        showBackground = typedArray.getBoolean(R.styleable.DressPhotoView_showBackground, false)
        showDecoration = typedArray.getBoolean(R.styleable.DressPhotoView_showDecoration, false)
        showLoading = typedArray.getBoolean(R.styleable.DressPhotoView_showLoading, false)
        typedArray.recycle()

        // Visibility is fixed at construction; showDresses also loads background and decoration
        // only when the matching flag is set.
        binding.ivBg.visibility = if (showBackground) VISIBLE else GONE
        binding.ivDecoration.visibility = if (showDecoration) VISIBLE else GONE
    }

    /** 缩放类型 */
    var scaleType: ImageView.ScaleType
        get() = binding.ivBody.scaleType
        set(value) {
            binding.ivBody.scaleType = value
        }

    private fun setDefaultDress(isMale: Boolean) {
        binding.tvLoading.visibility = GONE
        // Loads a remote full image chosen by sex; nothing loads when the request manager is null.
        UiHelper.getRequestManager()?.load(if (isMale) {
            "http://cdn.example/party-male-full.png"
        } else {
            "http://cdn.example/party-female-full.png"
        })?.into(binding.ivBody)
    }

    /** 仅显示白身 */
    fun setEmptyDress(isMale: Boolean) {
        binding.tvLoading.visibility = GONE
        binding.ivBody.setImageResource(if (isMale) R.mipmap.dress_body_empty_boy else R.mipmap.dress_body_empty_girl)
    }

    fun setImageMatrix(matrix: Matrix) {
        binding.ivBody.imageMatrix = matrix
    }

    fun getImageMatrix(): Matrix {
        return binding.ivBody.imageMatrix
    }

    /** 添加用户数据并加载换装 */
    fun setUser(user: UserInfoEntity) {
        if (showLoading) {
            binding.tvLoading.visibility = VISIBLE
            // Posted so the position is set after layout, when height is measured; the label sits
            // a third of the way down the view.
            post { binding.tvLoading.y = height / 3f }
        }
        binding.ivBody.setImageResource(if (user.isMale) R.mipmap.dress_body_empty_boy else R.mipmap.dress_body_empty_girl)

        // The callback hands the fetched list to showDresses, which treats null or empty as "show
        // the default dress".
        ModuleServices.fetchVirtualDresses(user) { showDresses(user.isMale, it) }
    }

    fun showDresses(isMale: Boolean, dresses: List<VirtualDressEntity>?) {
        // 先清掉上一位用户的装饰，有装饰时下面再加载
        binding.ivDecoration.setImageDrawable(null)
        if (null == dresses || dresses.isEmpty()) {
            setDefaultDress(isMale) // 没有数据就显示默认换装
        } else {
            // Shows loading only if it is not already visible, so a call coming from setUser does
            // not post a second reposition.
            if (showLoading && (binding.tvLoading.visibility != VISIBLE)) {
                binding.tvLoading.visibility = VISIBLE
                post { binding.tvLoading.y = height / 3f }
            }

            // Each TextSelection is reused as a layer entry: start holds the layer order and text
            // holds the image path.
            val effPhotos = ArrayList<TextSelection>()
            // Layer orders already taken. The first dress to claim a floatSort keeps it, and later
            // dresses with the same value are dropped.
            val selectedLayers = ArrayList<Int>()

            // 是否有覆盖上层的饰品
            var mayHaveOverCoat = false
            // 头发效果图
            var headwearRawUrl: String? = null
            var bgImageUrl: String? = null
            var decorationUrl: String? = null

            for (entity in dresses) {
                val isOverCoat = entity.isTypeOverCoat
                // A single overcoat anywhere in the list is enough to switch the body layer to the
                // arm variant below.
                if (isOverCoat) mayHaveOverCoat = true

                // 没有子饰品的前发记录搭配图
                if (entity.isTypeFrontHair && !entity.hasChildren) {
                    val matchPhoto = entity.matchPhoto
                    if (matchPhoto != null && !matchPhoto.isBlank()) {
                        headwearRawUrl = entity.matchPhoto
                    }
                }

                if (!entity.dressEffectPhoto.isBlank()) {
                    // 配饰效果图
                    val effPhoto = StringUtils.resolvePath(
                        entity.dressEffectPhoto,
                        maxWidth = AppConfig.getMaxCacheSize(),
                        maxHeight = AppConfig.LargeCacheSize
                    )

                    // Background and decoration dresses go to their own views and never enter the
                    // merged layers.
                    if (entity.isTypeBackground) {
                        bgImageUrl = effPhoto
                    } else if (entity.isTypeDecoration) {
                        decorationUrl = effPhoto
                    } else if (!selectedLayers.contains(entity.floatSort)) {
                        selectedLayers.add(entity.floatSort)
                        val item = TextSelection().apply {
                            start = entity.floatSort
                            text = effPhoto
                        }
                        effPhotos.add(item)
                    }
                }

                entity.childrenDressList?.let { list ->
                    for (childDress in list) {
                        // 配饰效果图
                        if (!selectedLayers.contains(childDress.floatSort) && !entity.isTypeBackground && !entity.isTypeDecoration &&
                            !childDress.dressEffectPhoto.isBlank()) {
                            selectedLayers.add(childDress.floatSort)
                            val effPhoto = StringUtils.resolvePath(
                                childDress.dressEffectPhoto,
                                maxWidth = AppConfig.getMaxCacheSize(),
                                maxHeight = AppConfig.LargeCacheSize
                            )
                            val item = TextSelection().apply {
                                start = childDress.floatSort
                                text = effPhoto
                            }
                            effPhotos.add(item)
                        }
                    }
                }
            }

            // 头发层级 20 未被占用时加上头发
            headwearRawUrl?.let {
                // The hair layer is added after the loop, so any dress occupying order 20 takes
                // priority. When several front hair items qualify, the photo of the last one wins.
                if (!selectedLayers.contains(20)) {
                    val item = TextSelection().apply {
                        start = 20
                        text = it
                    }
                    effPhotos.add(item)
                }
            }

            // 加上白身，层级 49
            val bodyLayer = TextSelection().apply {
                start = 49
                // 是否有覆盖上层的饰品，用于判断白身有没有显示胳膊，使用空余字段
                end = if (mayHaveOverCoat)
                        if (isMale) R.mipmap.dress_body_without_dress_arm_male
                        else R.mipmap.dress_body_without_dress_arm_female
                    else
                        if (isMale) R.mipmap.dress_body_without_dress_male
                        else R.mipmap.dress_body_without_dress_female
            }
            // Layer 49 is added even when no dress produced a layer, so the list passed to the
            // merger is never empty.
            effPhotos.add(bodyLayer)

            if (showBackground) {
                // bgImageUrl may still be null here when no background dress had an effect photo;
                // the placeholder is set for that load.
                UiHelper.getRequestManager()?.load(bgImageUrl)
                    ?.placeholder(R.mipmap.bg_dress_default)
                    ?.into(binding.ivBg)
            }

            if (showDecoration && null != decorationUrl && !decorationUrl.isBlank()) {
                UiHelper.getRequestManager()?.load(decorationUrl)?.into(binding.ivDecoration)
            }


            // Sorting by start hands the merger the layers in ascending layer order. The callback
            // hides the loading label whether or not merging succeeded.
            DressImageMerger.getMergedImagePath(effPhotos.sortedWith(FloatSortComparator())) {
                binding.tvLoading.visibility = GONE
                if (!it.isNullOrBlank()) {
                    // The callback's string is treated as a file path to the merged image and
                    // decoded at full size.
                    val bitmap = BitmapFactory.decodeFile(it)
                    binding.ivBody.setImageBitmap(bitmap)
                } else {
                    setDefaultDress(isMale) // 合成失败时用默认换装
                }
            }
        }
    }

   /**
    * Orders entries by start only; sortedWith is stable, so entries with equal starts keep their
    * insertion order.
    */
   private class FloatSortComparator : Comparator<TextSelection> {
        override fun compare(o1: TextSelection, o2: TextSelection): Int {
            return o1.start.compareTo(o2.start)
        }
    }
}
