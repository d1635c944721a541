/*
 * Groups a flat item list into sections, each a header row followed by child rows, and shows them
 * in a RecyclerView through the base item adapter. updateSections groups items by sectionKeyOf in
 * first-seen key order. It then either appends children to a section it already knows or adds a
 * new header with its children. sectionKeys and sectionMap remember known sections across calls,
 * and clearSections empties them along with the base list. Headers get their own view type and
 * layout, and clicking a header toggles its isExpanded flag: a true flag removes the child rows,
 * and false inserts them back.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import section.SectionItem

public abstract class SectionAdapter<T, K : BaseViewHolder>(
    recyclerView: RecyclerView,
    private val sectionLayoutId: Int,
    itemLayoutId: Int,
    private val clickable: Boolean
) : BaseItemAdapter<SectionItem<T>, K>(recyclerView, itemLayoutId, null) {

    /**
     * View type returned for header rows; child rows get 0.
     */
    private val sectionViewType = 1092
    private val sectionKeys: MutableList<String> = ArrayList()
    /**
     * Maps each section key to its header item and is kept in step with sectionKeys.
     */
    private var sectionMap: MutableMap<String, SectionItem<T>> = LinkedHashMap()

    protected abstract fun sectionKeyOf(item: T): String

    protected abstract fun headerOf(item: T): T

    /**
     * Example: items keyed A, B, A give keys [A, B] with groups A = [first, third] and B =
     * [second]. Each group is then matched by key against the sections already shown.
     */
    public fun updateSections(items: List<T>) {
        val keys = ArrayList<String>()
        val grouped: MutableMap<String, MutableList<T>> = LinkedHashMap()

        for (item in items) {
            val key = sectionKeyOf(item)
            if (!keys.contains(key)) {
                keys.add(key)
                grouped[key] = ArrayList()
            }
            grouped[key]!!.add(item)
        }

        for (key in keys) {
            val list = grouped[key]!!

            // The key must be in both collections. Otherwise a fresh header is built and
            // registered for it.
            val sectionExistsNow = sectionKeys.contains(key) && sectionMap[key] != null
            if (sectionExistsNow) {

                // Section exists: update its children

                val oldSection = sectionMap[key]!!

                // New children are built against the existing header's data, not a fresh headerOf
                // result.
                val newChildren = list.map { sub -> createSectionItem(oldSection.data, sub) }

                val headerIndex = data.indexOf(oldSection)
                // Read before appendChildren, so it uses the old count: a header at 4 with 3
                // children gives 8.
                val afterHeaderIndex = headerIndex + 1 + oldSection.childCount()

                // 1. Update children list
                oldSection.appendChildren(newChildren)

                // 2. Refresh header
                refreshItem(headerIndex)

                // 3. Unless the section is flagged expanded, insert the new children after its current ones
                if (!oldSection.isExpanded) {
                    insertItems(afterHeaderIndex, newChildren)
                }
                continue
            }

            // Create a new section
            val sectionHeader = SectionItem<T>(key, headerOf(list[0]))
            val newChildren = list.map { sub -> createSectionItem(sectionHeader.data, sub) }
            sectionHeader.children = newChildren

            // Registering the key makes a later updateSections call with the same key take the
            // append path above.
            sectionKeys.add(key)
            sectionMap[key] = sectionHeader

            addHeader(sectionHeader)
            addChildren(newChildren)
        }
    }

    /**
     * By default the header is ignored and the child is wrapped alone; subclasses may override
     * this to use the header.
     */
    protected open fun createSectionItem(header: T, child: T): SectionItem<T> {
        return SectionItem<T>(child)
    }

    public fun setSectionExpanded(expanded: Boolean, parentItem: SectionItem<T>) {
        parentItem.isExpanded = expanded
        val parentIndex = data.indexOf(parentItem)
        val insertIndex = parentIndex + 1
        // indexOf gives -1 for a header that is not in data, so insertIndex 0 returns early, as
        // does a section with no children. The flag has been set either way.
        if (insertIndex < 1 || parentItem.childCount() <= 0) {
            return
        }

        // A true flag removes the child rows right after the header; false inserts them back at
        // that spot.
        if (expanded) {
            removeItems(insertIndex, parentItem.childCount())
        } else {
            insertItems(insertIndex, parentItem.children)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): K {
        if (!(viewType == sectionViewType)) {
            return super.onCreateDefViewHolder(parent, viewType) as K
        }
        return createBaseViewHolder(getItemView(sectionLayoutId, parent)) as K
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        if (holder.itemViewType == sectionViewType) {
            resetHolder(holder)
            // Layout positions count headerLayoutCount leading rows, so subtracting it gives the
            // data index. With one such row, layout position 5 reads data[4].
            val parentItem = data[holder.layoutPosition - headerLayoutCount]
            if (clickable) {
                // A new listener capturing this item is set on every bind of a header.
                holder.itemView.setOnClickListener { view -> handleSectionClick(parentItem, this, holder, view) }
            }
            bindSectionHeader(holder, parentItem.data, parentItem.isExpanded)
            return
        }

        super.onBindViewHolder(holder, position)
    }

    /**
     * Section bookkeeping is cleared together with the base data, so the next updateSections
     * builds every section again.
     */
    override fun clearSections() {
        sectionKeys.clear()
        sectionMap.clear()
        super.clearSections()
    }

    override fun resolveItemType(index: Int): Int {
        val item = data[index]!!
        if (item.isHeader) {
            return sectionViewType
        }
        return 0
    }

    override fun convertItem(holder: K, item: SectionItem<T>, position: Int, isCurrent: Boolean) {
        bindItem(holder, item.data, position, isCurrent)
    }

    private fun handleSectionClick(
        parentItem: SectionItem<T>, adapter: SectionAdapter<T, K>,
        holder: BaseViewHolder, view: View
    ) {
        // Flips the flag, updates the rows through setSectionExpanded, then rebinds the header so
        // its view shows the new state.
        val newExpanded = !parentItem.isExpanded
        parentItem.isExpanded = newExpanded
        adapter.setSectionExpanded(newExpanded, parentItem)
        adapter.bindSectionHeader(holder, parentItem.data, newExpanded)
    }

    protected abstract fun bindSectionHeader(holder: BaseViewHolder, data: T, expanded: Boolean)

    protected abstract fun bindItem(holder: K, item: T, position: Int, isSelected: Boolean)
}
