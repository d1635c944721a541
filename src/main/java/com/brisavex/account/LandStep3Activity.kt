/*
 * Runs a tag-picking screen with a ticket-style header. It loads official tag categories and shows
 * the type 2 tags as chips in flOfficialTags. Choosing a parent chip adds its type 3 children to
 * flLiverTags, next to custom tags that the user can add or delete. Every selection change goes
 * through setTagSelected, which applies the limits from isTagLimitReached, keeps the shared
 * selectedTags map in step with each chip's selected state and refreshes the per-type counters.
 * Submitting plays a stamp animation, then sends the pre-checked IDs plus the selected tag IDs.
 */
package com.brisavex.account

import account.api.AccountApi
import binding.LandStep3Binding
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.brisavex.base.activity.InputActivity
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.user.ExtendCardTag
import com.brisavex.base.model.entity.user.ExtendCategory
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.DateUtil

/**
 * 填写标签的页面
 */
class LandStep3Activity : BaseActivity() {
    private lateinit var binding: LandStep3Binding


    /**
     * Keyed by tagId, so selecting the same tag twice keeps one entry. The insertion order is the
     * order in which IDs are appended in submitTags.
     */
    private val selectedTags= LinkedHashMap<Long,ExtendTag>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LandStep3Binding.inflate(layoutInflater).apply { setContentView(root) }
        bindEmptyView(binding.vEmpty)

        val ticketSeat = intent.getStringExtra("ticketSeat") ?: ""

        bindTicketHeader(ticketSeat)

        // An empty array here means only the tags chosen on this screen are submitted.
        val preCheckedIds = intent.getLongArrayExtra("preCheckedIds") ?: longArrayOf()

        binding.btnBack.setOnClickListener {
            finish()
        }

        // 提交
        binding.btnSubmit.setOnClickListener {

            // This check runs before the animation, so nothing plays and nothing is sent when no
            // tag is selected.
            if(selectedTags.isEmpty()){
                showToast("请选择标签")
                return@setOnClickListener
            }

            // The stamp starts enlarged and tilted, shrinks to half size over 500 ms, then grows
            // back to full size over 800 ms.
            binding.ivStamp.apply {
                scaleX = 1.5f; scaleY = 1.5f; rotation = -15f
            }
            binding.ivStamp
                .animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setDuration(500)
                .withStartAction { binding.ivStamp.visibility = android.view.View.VISIBLE }
                .withEndAction {
                    // Rotating from -15 to -1095 degrees is a change of -1080, which is three full
                    // turns, so the stamp ends at the same -15 degree tilt it started with.
                    binding.ivStamp.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .rotation(-1095f)
                        .setDuration(800)
                        .withEndAction {
                            // 显示结束，提交选中的标签
                            val submitSet = preCheckedIds.toList()
                            // Submission runs only after both animation stages have finished.
                            submitTags(submitSet)
                        }
                        .start()
                }
                .start()
        }

        binding.btnAddCustom.setOnClickListener {

            // Uses the type 3 limit (15), or the overall limit of 20, before the input screen
            // opens, so no custom tag can be created once either is reached.
            if(isTagLimitReached(3)){
                return@setOnClickListener
            }
            InputActivity.launch(this, 2){ tag ->
                if(tag.isNullOrBlank()){
                    return@launch
                }

                // 判断是否已存在该标签
                val existingTags = binding.flLiverTags.children.map { (it as? TextView)?.text.toString() }
                if(tag in existingTags){
                    showToast("标签已存在")
                    return@launch
                }

                AccountApi.instance.insertExtendTag(type = 3,
                    tagName = tag, object : BaseResultObserver<SimpleResult<ExtendTag>>(){
                        override fun onSuccess2(result: SimpleResult<ExtendTag>) {
                            if(result.hasContent){
                                // The server-created tag is inserted and selected at once, which
                                // adds it to selectedTags and updates the type 3 counter.
                                addTagView(result.data!!,true)
                            }
                        }
                    })
            }
        }

        showLoadingDialog()
        AccountApi.instance.retrieveExtendTags(object :
            BaseResultObserver<SimpleResult<ExtendCardTag>>() {
            override fun onSuccess2(result: SimpleResult<ExtendCardTag>) {
                dismissLoadingDialog()
                if (result.hasContent) {
                    val data = result.data!!
                    val officialTags = data.officialTags
                    // If several categories have type 2, the last one wins, because each match
                    // overwrites this variable.
                    var category: ExtendCategory? = null
                    val map = LinkedHashMap<String?,MutableList<ExtendTag>>()

                    officialTags.forEach {
                        // 我爱分类
                        if(it.type==2) {
                            category = it
                        }
                        // 我肝分类的标签按父标签归组
                        if(it.type==3) {
                            for (tag in it.extendTags){
                                // Groups type 3 tags by parent identifier. Tags with a null
                                // parentIdentify share one null-keyed list.
                                val list = map.getOrPut(tag.parentIdentify) { arrayListOf() }
                                list.add(tag)
                            }
                        }
                    }
                    category?.apply {

                        if(map.isNotEmpty()){
                            extendTags.forEach {
                                // Tags in the type 2 category with no matching group get children
                                // = null. updateChildTags then falls back to matching by
                                // parentIdentify.
                                it.children=map[it.identify]
                            }
                        }
                    }

                    // Only tags whose own type is 2 become chips, whichever category they come
                    // from.
                    officialTags.forEach { cat->
                        cat.extendTags.forEach {
                            if (it.type==2) { // 我爱标签
                                addOfficialTag(it)
                            }
                        }
                    }



                }


            }

        })

    }



    /**
     * 添加标签到 flLiverTags 区域
     */
    private fun addTagView(it: ExtendTag,isSelect:Boolean) {
        val tagView = createTagView(it)
        // Stores the data on the view so updateChildTags can match children by parentIdentify when
        // it has no children list.
        tagView.setTag(R.id.tagData,it)
        tagView.setOnClickListener { v ->
            val wasSelected=tagView.isSelected
            // If this is a selection and a limit is reached, setTagSelected returns early and the
            // chip stays unselected.
            this.setTagSelected(!wasSelected,tagView,it)
            // Only deselecting a custom tag asks to delete it. The chip leaves the layout only
            // after the server confirms the removal, and it is already deselected either way.
            if(!it.isOfficial&&wasSelected&&!tagView.isSelected){// 删除自己自定义的标签
                showDefaultConfirmDialog("确定删除自定义标签"){ confirmed ->
                    if(confirmed==true){
                        showLoadingDialog()
                        AccountApi.instance.removeExtendTag(it.tagId, object :
                            BaseResultObserver<BaseResult>(){
                            override fun onSuccess2(result: BaseResult){
                                dismissLoadingDialog()
                                binding.flLiverTags.removeView(tagView)
                            }
                        })
                    }
                }
            }

        }
        // Custom tags go in at index 1 once at least two chips exist, so they appear near the
        // front rather than after the child tags.
        if(!it.isOfficial&&binding.flLiverTags.childCount>1){
            binding.flLiverTags.addView(tagView, 1)
        }else{
            binding.flLiverTags.addView(tagView)
        }

        if(isSelect){// 手动选中
            this.setTagSelected(true,tagView,it)

        }
    }

    /**
     * 添加【我爱】标签
     */
    private fun addOfficialTag(it: ExtendTag) {
        // Chips that have a parent are tagged with that parent's identifier. A parent chip uses
        // this tag to reveal its sub-tags below.
        val stVw: TextView = createTagView(it)
        if(it.hasParent){
            stVw.setTag(R.id.tag_parentIdentify,it.parentIdentify)
        }
        stVw.setOnClickListener { v ->
            val voice = !stVw.isSelected
            if(voice){
                // 判断是否有标签选择数量超出;设置一二级标签是否能够点选
                if(this.isTagLimitReached(2)){
                    return@setOnClickListener
                }
            }
            // 一级标签的选择

            this.setTagSelected(voice,stVw,it)
            // 针对选择/取消一级标签，二级标签的处理
            this.updateChildTags(it, voice)
            // 二级标签的选择.只需要做展示隐藏
            if(voice&&!it.identify.isNullOrBlank()){
                // Reveals, in the same area, chips whose stored parent identifier equals this
                // tag's identify.
                for (index in 0 until binding.flOfficialTags.childCount){
                    if(binding.flOfficialTags.getChildAt(index).getTag(R.id.tag_parentIdentify)==it.identify){
                        binding.flOfficialTags.getChildAt(index).visibility =View.VISIBLE
                    }
                }
            }
        }
        binding.flOfficialTags.addView(stVw)
        // Top-level chips are shown at once. Sub-tags stay hidden until their parent is selected.
        if(!it.hasParent){
            stVw.visibility=View.VISIBLE
        }else{
            stVw.visibility= View.GONE
        }
    }


    /**
     * 检查标签是否超过预设的上限并提示用户
     * @param type 标签类型 2(我爱) 或 3(我肝) 或 -1 (仅检测总数)；我肝上限15个，其他类型上限5个
     */
    private fun isTagLimitReached(type: Int): Boolean {
        // Type 2 allows 5 and type 3 allows 15. Any other type except -1 also allows 5 but shows
        // no message. For example, with 5 type 2 tags selected, isTagLimitReached(2) shows the
        // type 2 message and returns true.
        if(type!=-1){
            val currentPerTypeCount=selectedTags.values.count { it.type==type}
            val perMaxItems=if(type==3) 15 else 5
            if (currentPerTypeCount >= perMaxItems) {
                when (type) {
                    2 -> showToast("我爱最多选5个～")
                    3 -> showToast("我肝最多选15个～")

                }
                return true
            }
        }

        // The overall cap applies to every call, including type -1. With 20 tags selected, any new
        // selection is refused.
        if (selectedTags.size >= 20) {
            showToast("标签已满，最多选20个～")
            return true
        }
        return false
    }
    /**
     * 设置标签的选中状态
     * @param isSelected 标签是否选中
     * @param tagView 要设置的标签视图
     * @param tagData 标签数据
     */
    private fun setTagSelected(isSelected: Boolean, tagView: TextView,
                               tagData: ExtendTag) {
        // Only selecting is limited. Deselecting always goes through, so a chip can always be
        // turned off.
        if(isSelected&&isTagLimitReached(tagData.type)){
            return
        }
        tagView.isSelected = isSelected

        val type = tagData.type

        if (isSelected) {
            if(!tagData.isOfficial){
                // Custom tags show a close icon while selected, which tells the user that tapping
                // again deselects and offers deletion.
                tagView.setCompoundDrawablesWithIntrinsicBounds(null, null, UiHelper.getDrawable(R.mipmap.ic_close_black_small), null)
            }
            selectedTags[tagData.tagId] = tagData

        } else {
            if(!tagData.isOfficial) {
                tagView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            selectedTags.remove(tagData.tagId)
        }
        // 更新选中标签数量
        val key = selectedTags.values.count { it.type == type }
        when (type) {
            2 -> {
                binding.tvLoveCount.text = "5.我爱(${key}/5)"
            }
            3 -> {
                binding.tvLiverCount.text = "6.我肝(${key}/15)"
            }
        }
    }

    /**
     * 根据选中/取消标签，动态增减二级标签的展示
     * @param parentTagData 一级标签数据
     * @param isSelected 是否选中一级标签
     */
    private fun updateChildTags(parentTagData: ExtendTag, isSelected: Boolean) {
        if (isSelected) {
            parentTagData.children?.forEach {
                // Children are added unselected, through the same path as custom tags.
                this.addTagView(it,false)
            }
        } else {
            if(!parentTagData.children.isNullOrEmpty()){
                parentTagData.children?.forEach {
                    // Finds the child by its tagId view tag, which createTagView set. The tag is
                    // deselected before removal so selectedTags and the counter don't keep a tag
                    // that is no longer shown.
                    val it2=binding.flLiverTags.findViewWithTag<View>(it.tagId)
                    if(it2!=null){
                        if(it2.isSelected) this.setTagSelected(false, it2 as TextView, it)
                        binding.flLiverTags.removeView(it2)
                    }
                }
            }else{// 没有子标签时，按 parentIdentify 移除
                // Iterates over a copy, because views are removed from the same container inside
                // the loop.
                for (tag in binding.flLiverTags.children.toList()){
                    if((tag.getTag(R.id.tagData) as? ExtendTag)?.parentIdentify==parentTagData.identify){
                        if(tag.isSelected) this.setTagSelected(false, tag as TextView, tag.getTag(R.id.tagData) as ExtendTag)
                        binding.flLiverTags.removeView(tag)
                    }
                }
            }

        }
    }

    /**
     * 创建我肝/我爱标签视图
     * @param tagData 标签数据
     */
    private fun createTagView(tagData: ExtendTag): TextView {

        val tagView = TextView(this)
        val spacing = UiHelper.dp2px(5f)
        tagView.gravity = android.view.Gravity.CENTER
        // The height is five spacing units (25 dp), and the horizontal padding is two units plus 5
        // extra pixels on each side.
        tagView.height = spacing * 5
        tagView.setPadding(spacing * 2 + 5, 0, spacing * 2 + 5, 0)

        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tagView.setTextColor(UiHelper.getColor(R.color.gray_55))

        // Type 2 tags use the acc_selector_tag_love drawable. All other types, including custom
        // tags, use acc_selector_tag_liver.
        tagView.setBackgroundResource(
            if (tagData.type == 2) {
                R.drawable.acc_selector_tag_love
            } else {
                R.drawable.acc_selector_tag_liver
            }
        )
        tagView.compoundDrawablePadding = spacing

        tagView.text = tagData.tagName
        // This plain view tag holds the Long tagId, which findViewWithTag in updateChildTags
        // relies on. It is separate from the keyed R.id.tagData tag.
        tagView.setTag(tagData.tagId)
        return tagView
    }

    private fun submitTags(mutableList: List<Long>) {
        // Pre-checked IDs come first, then the selected IDs in selection order. An ID that appears
        // in both is sent twice, because a list keeps duplicates.
        val customSet =ArrayList<Long>().apply {
            addAll(mutableList)
            addAll(selectedTags.keys)
        }
        showLoadingDialog()
        AccountApi.instance.updateExtendCard(customSet,object :
            BaseResultObserver<BaseResult>(){
            override fun onSuccess2(result: BaseResult) {
                dismissLoadingDialog()
                // The main screen is reloaded only after the server reports success.
                ModuleNavigator.reloadMain()
            }
        })
    }

    private fun bindTicketHeader(ticketSeat: String) {

        // The background animates only when its drawable is an AnimationDrawable. Otherwise the
        // step is skipped.
        binding.ivBg.drawable.takeIf { it is AnimationDrawable }?.let {
            (it as AnimationDrawable).start()
        }

        val year = DateUtil.todayParts()[0]
        val dateString = DateUtil.format(null, "MM.dd.yyyy")
        binding.tvDate.text = dateString
        // The first value from DateUtil.todayParts() is treated as the year. Its text is replaced
        // in the formatted date by that value plus 1000, and every occurrence in the string is
        // replaced.
        binding.tvDateRange.text = dateString.replace(year.toString(), (year + 1000).toString())
        binding.tvTicketHeader.text = ticketSeat
        binding.tvNo.text = "NO." + UserSessionManager.uid2

    }

    companion object {
        /**
         * 启动LandStep3Activity
         * @param context 上下文
         * @param checkedIds 预选中的标签ID数组
         * @param ticketSeat 票号信息
         */
        fun start3(context: Context, checkedIds: LongArray, ticketSeat: String) {
            // The extra keys must match the names read in onCreate, otherwise the screen falls
            // back to an empty seat text and no pre-checked IDs.
            val intent = Intent(context, LandStep3Activity::class.java)
            intent.putExtra("preCheckedIds", checkedIds)
            intent.putExtra("ticketSeat", ticketSeat)
            context.startActivity(intent)
        }
    }
}
