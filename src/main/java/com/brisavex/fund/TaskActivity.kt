/*
 * Shows reward tasks in two swipeable tabs: the first lists one-off starter tasks and the second
 * lists daily tasks. TabPagerAdapter inflates a list page for each title and, when a page is
 * activated, hands it to initItemView. initItemView fetches that tab's tasks once through
 * loadTasks and fills a TaskAdapter. The tab strip is kept in step with the pager by
 * TabLayoutMediator, and updateTabView restyles each tab as it is selected or unselected. The
 * whole pager is rebuilt on every resume after the first, which makes each tab fetch its tasks
 * again.
 */
package com.brisavex.fund

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import adapter.BaseItemAdapter
import com.brisavex.base.app.BaseActivity
import app.adapter.ViewPagerAdapter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.module.ModuleNavigator
import app.fund.FundApi
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.text.StrokeTextView
import fund.binding.GoldDialogBinding
import fund.binding.TaskBinding
import com.brisavex.fund.model.TaskEntity

class TaskActivity : BaseActivity() {

    private val titles = listOf("新手任务", "每日任务")
    /**
     * Stops onResume from rebuilding the pager a second time right after onCreate has already
     * built it.
     */
    private var firstResume = true
    /**
     * Written by TabPagerAdapter whenever a page is activated, so that a rebuild in onResume
     * reopens the last tab the user viewed.
     */
    private var currentTab: Int = 0

    /**
     * Each page is a ViewAnimator whose child 2 is the task list and child 1 is the view shown
     * when there are no tasks.
     */
    private fun initItemView(itemView: View, position: Int) {
        val viewAnimator = itemView as ViewAnimator
        val recyclerView = viewAnimator[2] as RecyclerView
        // A page that already has an adapter has already been loaded, so activating it again does
        // not fetch it a second time.
        if (null != recyclerView.adapter) {
            return
        }
        val adapter = TaskAdapter(
            recyclerView,
            this,
            R.layout.fund_task_adapter_item
        )
        recyclerView.layoutManager = FixedLinearLayoutManager(this)
        recyclerView.adapter = adapter
        loadTasks(position) { taskList ->
            if (taskList.isNullOrEmpty()) {
                adapter.isEmpty = true
            } else {
                adapter.setItems(taskList)
            }
            // Shows the list only when there are tasks to show; an empty result or a failed
            // request switches to child 1.
            viewAnimator.displayedChild = if (adapter.isNotEmpty()) 2 else 1
        }
    }

    private fun loadTasks(type: Int, callback: ResultCallback<List<TaskEntity>>) {
        // 标签下标 0/1 对应任务类型 1 新手任务 / 2 每日任务；失败时按空列表显示
        FundApi.fetchTaskList(type + 1, object : BaseResultObserver<SimpleResult<List<TaskEntity>>>(this@TaskActivity) {
            override fun onSuccess2(result: SimpleResult<List<TaskEntity>>) {
                callback.onResult(result.data)
            }

            override fun handleErrorCode(code: String, e: Throwable) {
                super.handleErrorCode(code, e)
                callback.onResult(null)
            }
        })
    }

    private lateinit var binding: TaskBinding

    /**
     * Can run more than once. Every call sets a new adapter, which gives the pager fresh pages
     * with no RecyclerView adapter, so each tab loads its tasks again.
     */
    private fun setupPagerAndTabs() {
        binding.viewPager.adapter =
            TabPagerAdapter(this, binding.viewPager, titles.toList())
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.currentItem = currentTab
        // Without this, each rebuild would add one more listener, and tabs would be restyled
        // several times for a single selection.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                updateTabView(tab, tab.position, true)
            }

            override fun onTabUnselected(tab: Tab) {
                updateTabView(tab, tab.position, false)
            }

            override fun onTabReselected(tab: Tab) = Unit
        })
        // For each tab it creates, the mediator gives it the unselected style; the listener above
        // then switches the style when the selection changes.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> updateTabView(tab, position, false) }.attach()
    }

    /**
     * Builds the tab's StrokeTextView once and reuses it afterwards. Selected tabs get a stroke
     * and 18sp bold white text; unselected tabs get 16sp normal text in a translucent white.
     */
    private fun updateTabView(tab: Tab, position: Int, select: Boolean) {
        if (position < 0) {
            return
        }
        var strokeTextView = tab.customView as? StrokeTextView
        if (null == strokeTextView) {
            strokeTextView = StrokeTextView(this)
            val itemWidth =
                (UiHelper.displayWidth - UiHelper.dp2px(30f)) / 4
            strokeTextView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            strokeTextView.gravity = Gravity.CENTER
            strokeTextView.text = titles[position]
            tab.customView = strokeTextView
        }
        strokeTextView.showStroke = select
        strokeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (select) 18f else 16f)
        strokeTextView.setTypeface(
            UiHelper.futureTypeface,
            if (select) Typeface.BOLD else Typeface.NORMAL
        )
        strokeTextView.setTextColor(if (select) Color.WHITE else UiHelper
            .getColor(R.color.white_trans_4d))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupPagerAndTabs()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here refreshes task status when the user comes back to this screen.
        if (!firstResume) {
            setupPagerAndTabs()
        }
        firstResume = false
    }

    /**
     * Whatever the task is, the button leads to the main page, and this screen closes.
     */
    private fun onTaskClicked(entity: TaskEntity) {
        // 立即前往：回到主界面去完成任务
        ModuleNavigator.openMainPage(this)
        finish()
    }

    class TaskAdapter(
        recyclerView: RecyclerView, private val activity: TaskActivity, itemLayoutId: Int
    ) : BaseItemAdapter<TaskEntity, BaseViewHolder>(recyclerView, itemLayoutId, null) {
        @SuppressLint("SetTextI18n")
        override fun convert(
            helper: BaseViewHolder, item: TaskEntity, position: Int, selected: Boolean
        ) {
            val itemBinding = GoldDialogBinding.bind(helper.itemView)
            itemBinding.contentText.text = item.taskName
            // The button is marked selected only while the task is still unfinished.
            itemBinding.okText.isSelected = !item.hadFinishedTask
            itemBinding.okText.text = if (item.hadFinishedTask) "已完成" else "立即前往"
            itemBinding.okText.setTextColor(
                UiHelper.getColor(
                    if (item.hadFinishedTask)
                        R.color.white_trans_4d
                    else R.color.white
                )
            )
            if (!item.hadFinishedTask) {
                itemBinding.okText.setOnClickListener {
                    activity.onTaskClicked(item)
                }
            } else {
                // Holders are recycled, so a finished task must drop any click listener left over
                // from an unfinished item that used the holder before.
                itemBinding.okText.setOnClickListener(null)
            }
            itemBinding.ivGold.visibility =
                if (UserSessionManager.isMale2) View.VISIBLE else View.GONE
            // For example, an award of 50 reads "+50积分" for a female user and "+50" for anyone
            // else.
            itemBinding.numberText.text =
                "+" + item.award + if (UserSessionManager.isFemaleUser) "积分" else ""
        }
    }

    /**
     * Makes one page per title, each using the shared list layout.
     */
    class TabPagerAdapter(
        private val activity: TaskActivity, viewPager2: ViewPager2, it: List<String>
    ) : ViewPagerAdapter<String>(viewPager2, it.toMutableList()) {
        override fun getPageLayoutId(): Int {
            return R.layout.view_default_list
        }

        override fun onPageActivated(page: View, item: String, position: Int) {
            activity.initItemView(page, position)
            activity.currentTab = position
        }
    }

    /**
     * Launches this screen from any Context.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, TaskActivity::class.java)
            context.startActivity(intent)
        }
    }
}
