/*
 * Binds gold records into month sections of a RecyclerView, with one header per distinct yearMonth
 * key and the records under it as its children. The base SectionAdapter asks sectionKeyOf for each
 * record's key, headerOf for a new header record and createSectionItem for each child. This class
 * uses that last hook to add each child's income and expend to its header, so the header can show
 * monthly totals.
 */
package com.brisavex.fund

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.SectionAdapter
import section.SectionItem
import app.fund.GoldRecord
import com.brisavex.base.library.UiHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.view.ss.SuperTextView

/**
 * Groups records into sections keyed by year and month; tapping a month header folds its records.
 */
class RechargeRecordAdapter(rvContent: RecyclerView, headerLayoutId: Int, itemLayoutId: Int) :
    SectionAdapter<GoldRecord, BaseViewHolder>(rvContent, headerLayoutId, itemLayoutId, clickable = true) {

    /**
     * Income takes precedence when both values are positive, and the amount view gets its selected
     * style only for income, so income and expense rows render differently.
     */
    override fun bindItem(holder: BaseViewHolder, item: GoldRecord, position: Int, isSelected: Boolean) {
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvAmount = holder.getView<SuperTextView>(R.id.tvAmount)
        val avatar = item.avatar
        UiHelper.loadImage(avatar, ivAvatar)
        tvTitle.text = item.title
        tvTime.text = item.fullDateTime
        if (item.income > 0) {
            tvAmount.text = String.format("+%d", item.income)
        } else if (item.expend > 0) {
            tvAmount.text = String.format("-%d", item.expend)
        }
        tvAmount.isSuperSelected = item.income > 0
    }

    /**
     * The header record carries the month label plus the totals summed by createSectionItem, and
     * the month view's selected style follows the section's selection state.
     */
    override fun bindSectionHeader(holder: BaseViewHolder, item: GoldRecord, isSelected: Boolean) {
        val tvMonth = holder.getView<SuperTextView>(R.id.tvMonth)
        val tvExpend = holder.getView<TextView>(R.id.tvExpend)
        val tvIncome = holder.getView<TextView>(R.id.tvIncome)
        tvMonth.text = item.yearMonth
        tvExpend.text = String.format("支出%d", item.expend)
        tvIncome.text = String.format("收入%d", item.income)
        tvMonth.isSuperSelected = isSelected
    }

    override fun sectionKeyOf(item: GoldRecord): String {
        return item.yearMonth
    }

    /**
     * The header is a fresh record holding only the month, so its income and expend start from the
     * record's defaults and grow as children are added.
     */
    override fun headerOf(firstChild: GoldRecord): GoldRecord {
        return GoldRecord().apply {
            this.yearMonth = firstChild.yearMonth
        }
    }

    /**
     * Totals build up in place on the header: two children with income 300 and 200 leave the
     * header showing 收入500.
     */
    override fun createSectionItem(section: GoldRecord, child: GoldRecord): SectionItem<GoldRecord> {
        section.income += child.income
        section.expend += child.expend
        return super.createSectionItem(section, child)
    }
}
