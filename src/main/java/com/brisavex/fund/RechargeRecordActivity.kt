/*
 * Shows a paged list of gold coin records grouped by month, filling each page with ten generated
 * records after a 1.5 second delay on the main thread. Pull-to-refresh, the adapter's load-more
 * callback and the year-month picker all lead into loadData. loadData reads the swipe refresh flag
 * to decide between restarting from the first page and appending the next one. The page field is
 * the only state carried between loads, and the view animator switches between its children once
 * each load lands.
 */
package com.brisavex.fund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import adapter.SectionAdapter
import app.fund.GoldRecord
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.formatDate
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import fund.binding.RechargeRecordBinding
import kotlin.random.Random
import ui.datepicker.YearMonthPickerDialog

/**
 * 充值记录
 */
class RechargeRecordActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RechargeRecordActivity::class.java))
        }
    }

    private val binding by lazy { RechargeRecordBinding.inflate(layoutInflater) }
    private lateinit var adapter: SectionAdapter<GoldRecord, BaseViewHolder>
    /**
     * Next page to load, kept as a string; it starts empty, is parsed with a default of 0, and is
     * set back to empty on every refresh.
     */
    private var page = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleView.setRightClick {
            YearMonthPickerDialog(this).showPicker { date ->
                val yearMonth = formatDate(date.time)
                val year = yearMonth[0]
                val month = yearMonth[1]
                // Turning the spinner on before calling loadData makes it treat the call as a
                // refresh, so the sections are cleared and loading restarts at page 0.
                binding.swipeRefresh.isRefreshing = true
                loadData()
            }
        }
        initView()
        loadData()
    }

    private fun initView() {
        binding.swipeRefresh.setOnRefreshListener { loadData() }
        binding.rvContent.layoutManager = FixedLinearLayoutManager(activityContext)
        adapter =
            RechargeRecordAdapter(binding.rvContent, R.layout.fund_item_money_record_header, R.layout.fund_item_money_record)
        adapter.setOnLoadMoreListener { loadData() }
        binding.rvContent.adapter = adapter
    }

    /**
     * Whether a call refreshes or appends depends only on isRefreshing at call time, so a caller
     * that wants a restart must set that flag first.
     */
    private fun loadData() {
        if (binding.swipeRefresh.isRefreshing) {
            adapter.clearSections()
            page = ""
        }
        // Records arrive 1500 ms later on the main thread, so page only advances when this
        // callback runs, and the refresh flag is checked again here rather than carried over.
        CommUtil.postOnMainThread(1500) {
            val pageNum = page.toIntOrDefault(0)
            // Ten records per page, dated from one second to five days ago; with the shift below,
            // page 3 moves each one back by 3 × 1,209,600,000 ms, about six weeks.
            val goldRecords = listOf(
                GoldRecord(UserSessionManager.photo2, "做任务获得金币", System.currentTimeMillis() - 1000, Random.nextInt(10000), 0),
                GoldRecord(UserSessionManager.photo2, "跟哇呜～聊天消耗金币", System.currentTimeMillis() - 1000 * 60, 0, Random.nextInt(10000)),
                GoldRecord(UserSessionManager.photo2, "跟哇呜～聊天消耗金币", System.currentTimeMillis() - 1000 * 60 * 60, 0, Random.nextInt(10000)),
                GoldRecord(UserSessionManager.photo2, "做任务获得金币", System.currentTimeMillis() - 1000 * 60 * 60 * 2, Random.nextInt(10000), 0),
                GoldRecord(UserSessionManager.photo2, "跟哇呜～聊天消耗金币", System.currentTimeMillis() - 1000 * 60 * 60 * 3, 0, Random.nextInt(10000)),
                GoldRecord(UserSessionManager.photo2, "跟哇呜～聊天消耗金币", System.currentTimeMillis() - 1000 * 60 * 60 * 24, Random.nextInt(10000), 0),
                GoldRecord(UserSessionManager.photo2, "跟哇呜～聊天消耗金币", System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 2, Random.nextInt(10000), 0),
                GoldRecord(UserSessionManager.photo2, "跟哇呜～聊天消耗金币", System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3, Random.nextInt(10000), 0),
                GoldRecord(UserSessionManager.photo2, "跟哇呜～聊天消耗金币", System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 4, Random.nextInt(10000), 0),
                GoldRecord(UserSessionManager.photo2, "做任务获得金币", System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 5, 0, Random.nextInt(10000)),
            ).map {
                // each page is shifted two weeks further back
                it.timestamp = it.timestamp - 1000L * 60 * 60 * 24 * 7 * 2 * pageNum
                it
            }.toMutableList()
            // The page number is advanced before the end check, so pages 0 to 5 return records and
            // the seventh load, with pageNum 6, comes back empty.
            page = (pageNum + 1).toString()
            if (pageNum == 6) {
                goldRecords.clear()
            }
            // Stopping the spinner here means a later load-more call, made while isRefreshing is
            // false, appends the next page instead of clearing the list.
            if (binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
            }
            // Any header is removed before the new sections or the empty view are applied.
            if (adapter.hasHeader()) {
                adapter.removeHeader()
            }
            if (goldRecords.isEmpty()) {
                adapter.showEmptyView()
            } else {
                adapter.updateSections(goldRecords)
            }
            // Child 1 is shown when the adapter holds nothing after this load, and child 2
            // otherwise.
            if (adapter.isEmpty) {
                binding.viewAnimator.displayedChild = 1
            } else {
                binding.viewAnimator.displayedChild = 2
            }
        }
    }
}
