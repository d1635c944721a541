/*
 * Keeps an in-memory catalogue of emoticon categories, keyed by name, and fills it from three
 * sources: a built-in emoji entry, server lists of recommended and favourite emojis, and sticker
 * folders under the app's assets. loadCategories chains these loads through callbacks: recommend
 * first, then like, then the asset scan. It then returns the categories named in categoryOrder, in
 * that order. The favourites category is built with three fixed entries ahead of the custom ones,
 * so edits to it work from position 3 onward, and each successful edit is followed by an
 * AppEventCenter post.
 */
package com.brisavex.nim.emoticon

import app.chat.ChatApi
import app.chat.ChatPrefs
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.BatchCalculator
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.nim.R
import java.io.IOException

object EmoticonManager {
    /**
     * Exposes the object itself so Java callers can use a static getInstance().
     */
    @JvmStatic val instance get() = this
    /**
     * Sets the order of the list collectCategories returns, and gives each category its sort
     * value. Names not listed get -1.
     */
    val categoryOrder = listOf("emoji", "like", "recommend")
    val categories: MutableMap<String, EmoticonCategory> = LinkedHashMap()
    /**
     * Holds the raw entries of the last recommend page that had content. It is replaced as a
     * whole, not merged.
     */
    val emojiInfos = ArrayList<EmojiInfo>()

    /**
     * Written in AssetStickerLoader.onPostExecute and read by ensureLoaded, so it is volatile to
     * keep the flag visible across threads.
     */
    @Volatile
    private var stickersLoaded = false

    /**
     * 确保贴纸资源已加载至内存。
     */
    private fun ensureLoaded(callback: ResultCallback<Boolean>? = null) {
        // stickersLoaded is the loaded flag. When it is unset, the callback runs later from
        // onPostExecute; otherwise it runs at once with true.
        if (!stickersLoaded) {
            // The scan runs on a worker thread. The flag is set only after onPostExecute has
            // merged the results, so callers before that see no sticker categories.
            CommUtil.runOnWorkThread(AssetStickerLoader(callback))
            return
        }
        callback?.onResult(true)
    }


    /**
     * 根据索引获取表情的显示文本。
     */
    fun getDisplayText(index: Int): String = EmoticonDisplay.getDisplayText(index)

    /**
     * Delegates to EmoticonDisplay, as getDisplayText does.
     */
    val displayCount: Int
        get() = EmoticonDisplay.getDisplayCount()

    /** 文字表情代码，如 [微笑] */
    private val pattern = java.util.regex.Pattern.compile("\\[[^\\[\\]]{1,4}]")

    /**
     * The shared pattern matches a bracketed code of one to four characters that contain no
     * brackets, so "[ok]" matches and "[abcde]" does not.
     */
    @JvmStatic
    fun getPattern(): java.util.regex.Pattern = pattern

    /** 已知表情代码的图；未知代码为 null */
    @JvmStatic
    fun getDrawable(key: String): android.graphics.drawable.Drawable? =
        if (EmoticonDisplay.contains(key)) UiHelper.getDrawable(R.mipmap.nim_ic_input_emoji) else null

    /**
     * 获取表情的URL。
     *
     * @param category 表情分类的原始名称
     * @param name 表情名称
     * @return 表情的URL地址
     */
    fun getEmoticonUrl(category: String, name: String): String {
        // Starts the asset scan if needed but does not wait for it. On a first call the lookup
        // below can miss, and the built asset path is returned instead.
        ensureLoaded()
        // The name is reduced to a known prefix, and that prefix is the map key. If nothing
        // matches, the key is empty and the lookup falls through to the path.
        val categoryName = resolveCategoryName(category, false)
        // An item matches by full file name or by its name without extension. When none matches,
        // "smile" becomes ".../smile.jpg" and "smile.png" is kept as given; ".x" gets ".jpg"
        // because a dot at index 0 does not count.
        return categories[categoryName]?.items?.find { item ->
            item.name == name || item.name.substringBeforeLast(".") == name
        }?.address
            ?: ("file:///android_asset/sticker/" + categoryName + "/" + name
                    + (if (name.indexOf(".") > 0) "" else ".jpg"))
    }

    /**
     * With needExtra the index minus one is prefixed, so "like" (index 1) gives "0like" and
     * "emoji" gives "-1emoji". Without it, the first known prefix is returned, so "recommend2"
     * gives "recommend" and "abc" gives "".
     */
    fun resolveCategoryName(category: String, needExtra: Boolean): String = if (needExtra)
        "${categoryOrder.indexOf(category) - 1}${category}"
    else categoryOrder.firstOrNull { name -> category.startsWith(name) }.orEmpty()


    /**
     * 获取表情分类。
     *
     * @param callback 回调对象，用于获取分类结果
     */
    fun loadCategories(callback: ResultCallback<List<EmoticonCategory>>?) {
        // The emoji entry (type 1) is rebuilt and replaces any earlier one on every call.
        categories["emoji"] = EmoticonCategory(
            1,
            "emoji",
            getCategoryIcon("emoji"),
            categoryOrder.indexOf("emoji")
        )

        // Each step calls the next from its callback, so the final list is built only after the
        // recommend, like and asset loads have all answered.
        loadRecommendCategory { category ->
            afterRecommendLoaded(callback, category)
        }
    }

    private fun loadRecommendCategory(callback: ResultCallback<EmoticonCategory>) {
        val cached = categories["recommend"]
        // A cached recommend category is reused only if it has items. An empty one is fetched
        // again.
        if (cached != null && cached.items?.isNotEmpty() == true) {
            callback.onResult(cached)
            return
        }

        val category = EmoticonCategory(
            4,
            "recommend",
            getCategoryIcon("recommend"),
            categoryOrder.indexOf("recommend")
        ).also { it.items = ArrayList<EmoticonItem>() }
        // The category is registered before the request returns. LoadRecommendPageCallback then
        // fills this same list in place.
        categories["recommend"] = category

        ChatApi.getEmojiList(LoadRecommendPageCallback(callback, category))
    }

    private fun afterRecommendLoaded(callback: ResultCallback<List<EmoticonCategory>>?, category: EmoticonCategory) {
        // The page callbacks report back on error too, so this chain continues even when a request
        // fails.
        loadLikeCategory { existingCategory ->
            afterLikeLoaded(callback, existingCategory)
        }
    }

    private fun afterLikeLoaded(callback: ResultCallback<List<EmoticonCategory>>?, category: EmoticonCategory) {
        ensureLoaded { success ->
            collectCategories(callback, success)
        }
    }

    private fun collectCategories(callback: ResultCallback<List<EmoticonCategory>>?, success: Boolean) {
        // Only names in categoryOrder are returned. Asset categories under other folder names stay
        // in the map but are left out, and the filter makes the !! lookup non-null.
        val items = categoryOrder
            .filter { name -> categories.containsKey(name) }
            .map { name -> categories[name]!! }
        callback?.onResult(items)
    }

    fun loadLikeCategory(callback: ResultCallback<EmoticonCategory>) {
        val cached = categories["like"]
        // More than three items means server favourites are present beyond the three fixed
        // entries. With only those three, the list is fetched again.
        if (cached != null && cached.items?.isNotEmpty() == true && cached.items!!.size > 3) {
            callback.onResult(cached)
            return
        }

        // The fixed entries, set with setAdd, setFinger and setDice, take positions 0 to 2. Server
        // favourites are appended after them, so index 3 is the first custom slot.
        val category = EmoticonCategory(
            2,
            "like",
            getCategoryIcon("like"),
            categoryOrder.indexOf("like")
        ).also { cat ->
            cat.items = ArrayList<EmoticonItem>().also { list ->
                list.add(EmoticonItem(cat.type, cat.name).also { it.setAdd(true) })
                list.add(EmoticonItem(cat.type, cat.name).also { it.setFinger(true) })
                list.add(EmoticonItem(cat.type, cat.name).also { it.setDice(true) })
            }
        }
        categories["like"] = category

        ChatApi.getCustomEmojis(LoadEmojiPageCallback(callback, category))
    }

    /**
     * An icon id of zero or less falls back to the generic category icon.
     */
    private fun getCategoryIcon(type: String): Int = BatchCalculator.getIconRes(type).let { id ->
        if (id > 0) id else R.drawable.emoticon_cat_qita
    }

    /**
     * Matches by address only, and gives false when the like category has not been loaded.
     */
    fun isFavorite(url: String?): Boolean = categories["like"]?.items?.find { it.address == url } != null

    fun addFavorites(ids: List<Long>, urls: List<String?>) {
        // ids and urls are paired by position, so lists of different lengths are dropped without a
        // callback.
        if (ids.size != urls.size) return
        loadLikeCategory { category ->
            addFavoriteItems(urls, ids, category)
        }
    }

    private fun addFavoriteItems(urls: List<String?>, ids: List<Long>, category: EmoticonCategory) {
        var index = 0
        for (url in urls) {
            // Matching by address skips urls already present, for example one the fresh server
            // fetch in loadLikeCategory has just returned.
            val favorite = category.items!!.find { it.address == url }
            if (favorite == null) {
                val item = EmoticonItem(category.type, category.name).also { item ->
                    item.id = ids[index]
                    item.address = url.orEmpty()
                }
                // Each new item goes to position 3, so urls [a, b] end up as b then a, both ahead
                // of older favourites.
                category.items!!.add(3, item)
            }
            // The index advances for skipped urls as well, which keeps ids[index] paired with its
            // url.
            index++
        }
        // 手动触发事件把自定义表情刷新一下
        AppEventCenter.getInstance().post(ChatPrefs.typeSysVisitor)
    }

    fun clearLikeCategory() {
        // With the entry removed, the next loadLikeCategory fetches from the server again.
        categories.remove("like")
    }

    fun deleteFavor(ids: List<Long>, callback: ResultCallback<Boolean>? = null) {
        loadLikeCategory { category ->
            deleteFavoriteItems(ids, callback, category)
        }
    }

    private fun deleteFavoriteItems(ids: List<Long>, callback: ResultCallback<Boolean>?, category: EmoticonCategory) {
        ChatApi.removeEmojis(ids, object : BaseResultObserver<BaseResult>() {
            override fun onSuccess2(result: BaseResult) {
                // The callback runs before the deleted items are removed from the local list.
                callback?.onResult(true)
                category.items?.removeAll { item -> ids.contains(item.id) }
                // 手动触发事件把自定义表情刷新一下
                AppEventCenter.getInstance().post(ChatPrefs.typeSysVisitor)
            }

            // On error the local list is left unchanged.
            override fun handleErrorCode(code: String, e: Throwable) {
                callback?.onResult(false)
            }
        })
    }

    fun favorMoveFront(ids: List<Long>, callback: ResultCallback<Boolean>? = null) {
        loadLikeCategory { category ->
            moveFavoritesToFront(callback, ids, category)
        }
    }

    private fun moveFavoritesToFront(callback: ResultCallback<Boolean>?, ids: List<Long>, category: EmoticonCategory) {
        // Reads the list from the map, which normally holds the same object that loadLikeCategory
        // passed in.
        val items = categories["like"]?.items
        // The moved items keep their current relative order. No match leads to false without a
        // request.
        val favoriteItems = items?.filter { item -> !item.isSystem && ids.contains(item.id) }
        if (items == null || favoriteItems.isNullOrEmpty()) {
            callback?.onResult(false)
            return
        }

        items.removeAll { item ->
            !item.isSystem && ids.contains(item.id)
        }

        // Both branches put the moved items right after the three fixed entries.
        if (items.size == 3) {
            items.addAll(favoriteItems)
        } else if (items.size > 3) {
            items.addAll(3, favoriteItems)
        }

        // Each non-system item gets its new position, so [c, a, b] is sent as index "0" for c's
        // id, "1" for a's id and "2" for b's id, with both values as strings.
        val sortData = items.filter { obj -> !obj.isSystem }
            .mapIndexed { index, item ->
                mapOf("index" to index.toString(), "emoji_id" to item.id.toString())
            }

        // The local order has already changed before this request, so it shows the move when the
        // callback runs.
        ChatApi.updateEmojiIndex(JsonUtil.toJson(sortData), object : BaseResultObserver<BaseResult>() {
            override fun onSuccess2(result: BaseResult) {
                callback?.onResult(true)
                // 手动触发事件把自定义表情刷新一下
                AppEventCenter.getInstance().post(ChatPrefs.typeSysVisitor)
            }

            override fun handleErrorCode(code: String, e: Throwable) {
                callback?.onResult(false)
            }
        })
    }

    fun addEmojiByUrl(url: String) {
        if (url.isNotEmpty()) {
            // An empty url is ignored. On success AddEmojiCallback adds the returned id to
            // favourites.
            ChatApi.insertEmoji(url, AddEmojiCallback(url))
        }
    }


    /**
     * 内部类 回调
     */
    private class LoadRecommendPageCallback(private val callback: ResultCallback<EmoticonCategory>, private val category: EmoticonCategory) :
        BaseResultObserver<PageResult<EmojiInfo>>() {
        override fun onSuccess2(result: PageResult<EmojiInfo>) {
            // A page without content leaves emojiInfos and the items as they were.
            if (result.hasContent) {
                emojiInfos.clear()
                emojiInfos.addAll(result.content!!)
                for (info in result.content!!) {
                    val item = EmoticonItem(category.type, category.name).also { item ->
                        item.address = info.addr ?: ""
                        item.id = info.emojiId
                    }
                    category.items!!.add(item)
                }
            }

            callback.onResult(category)
        }

        override fun handleErrorCode(code: String, e: Throwable) {
            // On error the category is returned as it stands, which is an empty list for a new
            // one.
            callback.onResult(category)
        }
    }

    private class LoadEmojiPageCallback(private val callback: ResultCallback<EmoticonCategory>, private val category: EmoticonCategory) :
        BaseResultObserver<PageResult<EmojiInfo>>() {
        override fun onSuccess2(result: PageResult<EmojiInfo>) {
            if (result.hasContent) {
                // Server items are appended after the three fixed entries that loadLikeCategory
                // placed.
                for (info in result.content!!) {
                    val item = EmoticonItem(category.type, category.name).also { item ->
                        item.address = info.addr ?: ""
                        item.id = info.emojiId
                    }
                    category.items!!.add(item)
                }
            }

            callback.onResult(category)
        }

        override fun handleErrorCode(code: String, e: Throwable) {
            callback.onResult(category)
        }
    }

    private class AddEmojiCallback(private val url: String) : BaseResultObserver<SimpleResult<EmojiInfo>>() {
        override fun onSuccess2(result: SimpleResult<EmojiInfo>) {
            // Only a successful result shows the toast and adds the favourite. Otherwise nothing
            // happens.
            if (result.isSuccess) {
                CommUtil.showToast("表情添加成功")
                addFavorites(listOf(result.data!!.emojiId), listOf(url))
            }
        }
    }

    private class AssetStickerLoader(private val callback: ResultCallback<Boolean>?) : BackgroundTask<Boolean> {
        /**
         * Results are collected here and only merged into the shared map in onPostExecute.
         */
        private val loaded = LinkedHashMap<String, EmoticonCategory>()

        override fun doInBackground(): Boolean {
            val assets = UiHelper.getApplication().resources.assets
            try {
                // Each subfolder of sticker becomes a category named after the folder, and each
                // file in it becomes an item.
                assets.list("sticker")?.forEach { key ->
                    val sType = getCategoryIcon(key)
                    // A folder not named in categoryOrder gets sort -1.
                    val sort = categoryOrder.indexOf(key)
                    // Asset categories are type 3. A folder with the same name as an existing
                    // category replaces it when the results are merged.
                    val category = EmoticonCategory(3, key, sType, sort)
                    assets.list("sticker/$key")?.map { name ->
                        EmoticonItem(category.type, category.name, name).also { item ->
                            item.address = "file:///android_asset/sticker/$key/$name"
                        }
                    }?.toMutableList().also {
                        category.items = it
                    }
                    loaded[key] = category
                }
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }

        override fun onPostExecute(result: Boolean) {
            // Whatever was scanned is merged even after an IOException. The flag stays unset on
            // failure, so a later ensureLoaded scans again.
            categories.putAll(loaded)
            if (result) stickersLoaded = true
            callback?.onResult(result)
        }
    }

}
