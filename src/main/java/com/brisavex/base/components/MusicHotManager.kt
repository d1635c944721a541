/*
 * Counts plays per music id in a map that is cached in memory and persisted as JSON in
 * PublicPrefs, then reports the counts to the server in batches. recordHit increments and saves a
 * count. Once the total across all ids reaches 10, it calls uploadHotNumbers, which clears the
 * stored map and then sends the collected counts. The nested MusicApi maps each music operation
 * onto a BaseApi request path, and several of its methods only alias others.
 */
package com.brisavex.base.components

import com.google.gson.reflect.TypeToken
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.model.ServerApi
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.util.JsonUtil

object MusicHotManager {
    /**
     * Filled lazily from prefs. If parsing yields null it stays null, and each recordHit then
     * starts from a new empty map.
     */
    private var hotNumbers: MutableMap<Long, Long>? = null
    private var hotRatio: Float = 0.4f
    private var hotLimit: Int = 2

    private fun loadHotNumbers(): MutableMap<Long, Long>? {
        if (hotNumbers == null) {
            val hotMusicStr = PublicPrefs.instance.musicHotMap
            // The TypeToken keeps the generic Map<Long, Long> type for Gson, which erasure would
            // otherwise lose.
            hotNumbers = JsonUtil.fromJson(hotMusicStr, object : TypeToken<Map<Long, Long>>() {}.type)
        }
        return hotNumbers
    }

    /**
     * Replaces the cache and writes it through to prefs, so memory and storage hold the same
     * counts.
     */
    private fun saveHotNumbers(hotNumbers: MutableMap<Long, Long>) {
        this.hotNumbers = hotNumbers
        PublicPrefs.instance.setMusicHotMap(JsonUtil.toJson(this.hotNumbers))
    }

    fun recordHit(musicId: Long) {
        val hotNumbers = loadHotNumbers() ?: mutableMapOf()

        val counted = hotNumbers[musicId] ?: 0L
        hotNumbers[musicId] = counted + 1
        saveHotNumbers(hotNumbers)

        // Sums the just-saved counts as Int. Counts of 6 and 4 give 10 and trigger an upload,
        // which resets every count.
        var totalValue = 0
        loadHotNumbers()?.values?.forEach {
            totalValue += it.toInt()
        }
        if (totalValue >= 10) {
            uploadHotNumbers()
        }
    }

    fun uploadHotNumbers() {
        val params = mutableListOf<Map<String, Long>>()
        loadHotNumbers()?.forEach {
            params.add(mapOf("music_id" to it.key, "hotNumber" to it.value))
        }
        // Counts are cleared locally before reportMusicHot is called, so the next recordHit starts
        // a new batch.
        if (params.isNotEmpty()) {
            saveHotNumbers(mutableMapOf())
            ServerApi.reportMusicHot(params)
        }
    }

    /**
     * Each method posts to a fixed service path through BaseApi.request, passing ids as decimal
     * strings. Favoring, unfavoring, listing, sharing and searching have alias methods that reuse
     * the same requests.
     */
    object MusicApi : BaseApi() {

        fun insertMusic(params: Map<String, String>, observer: BaseResultObserver<BaseResult>) {
            request("/service/music/music-insert.htm", params, observer)
        }

        fun collectMusic(musicId: Long, observer: BaseResultObserver<SimpleResult<Any>>) {
            request("/service/music/music-collect.htm", mapOf("music_id" to musicId.toString()), observer)
        }

        fun removeMusic(musicId: Long, observer: BaseResultObserver<BaseResult>) {
            request("/service/music/music-remove.htm", mapOf("music_id" to musicId.toString()), observer)
        }

        fun retrieveMusic(observer: BaseResultObserver<PageResult<MusicEntity>>) {
            request("/service/music/music-retrieve.htm", observer = observer)
        }

        fun recommendMusic(sortType: Int, searchStart: String, observer: BaseResultObserver<PageResult<MusicEntity>>) {
            // sort_type is sent as its decimal string, and search_start is sent as given.
            request("/service/music/music-recommend.htm", mapOf("sort_type" to "$sortType", "search_start" to searchStart), observer)
        }

        /**
         * Uses the same path and parameters as collectMusic, typed for a nullable payload.
         */
        fun favorMusic(musicId: Long, observer: BaseResultObserver<SimpleResult<Any?>>) =
            request("/service/music/music-collect.htm", mapOf("music_id" to musicId.toString()), observer)

        fun unfavorMusic(musicId: Long, observer: BaseResultObserver<BaseResult>) = removeMusic(musicId, observer)

        fun getMyMusic(observer: BaseResultObserver<PageResult<MusicEntity>>) = retrieveMusic(observer)

        fun getShareMusic(sortType: Int, searchStart: String, observer: BaseResultObserver<PageResult<MusicEntity>>) =
            recommendMusic(sortType, searchStart, observer)

        fun searchShareMusic(content: String, observer: BaseResultObserver<PageResult<MusicEntity>>) = searchMusic(content, observer)

        fun searchMusic(content: String, observer: BaseResultObserver<PageResult<MusicEntity>>) {
            request("/service/music/music-search.htm", mapOf("music_name" to content), observer)
        }
    }
}
