/*
 * Lets the user browse a personal music library and a feed of tracks shared by others, preview
 * them, add shared tracks to the library, delete library tracks and, when opened with the select
 * flag, hand a chosen track back through the app event center. A two-page ViewPager holds the
 * library list and the shared list, each in its own pull-to-refresh RecyclerView, while a separate
 * search list replaces both once the search field is touched. Library results are mirrored in
 * libraryList for local search and empty checks, and the shared feed is paged through the nextPage
 * string. Playback goes through AudioPlayer, whose callbacks are routed back to whichever list is
 * on screen.
 */
package com.brisavex.base.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.rx.IoMainSingleTransformer
import io.reactivex.Single
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.AudioPlayer
import com.brisavex.base.components.MusicHotManager
import com.brisavex.base.components.TaskCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.util.KeyboardUtil
import io.reactivex.disposables.Disposable
import app.adapter2.MusicAdapter
import listeners.ItemClickListener
import kotlinx.android.synthetic.main.activity_choose_music.*

/**
 * 选择音乐
 */
@SuppressLint("ClickableViewAccessibility")
class ChooseMusicActivity : BaseActivity() {
    // Created in pagerAdapter.instantiateItem, so it stays null until the pager builds the library
    // page; every use here goes through a safe call.
    private var libraryAdapter: MusicAdapter? = null
    // Created for the second pager page; onPageSelected fetches the first shared page only while
    // this adapter has no items.
    private var shareAdapter: MusicAdapter? = null
    // Built at the end of onCreate and reused for both local library searches and server-side
    // shared searches.
    private var searchAdapter: MusicAdapter? = null
    // Read once from the CAN_SELECT extra; only when true does tapping a row close the screen and
    // post MUSIC_SELECTED.
    private var canSelect = false
    // Holds the running local search so that a newer search or onDestroy can dispose it.
    private var searchDisposable: Disposable? = null
    // True while page 0 is current; the search field and the cancel button use it to choose
    // between the library and the shared feed.
    private var isMyLibrary = true
    // Mirror of the last library response, kept apart from the adapter so that local searches and
    // empty checks see the full library.
    private val libraryList = mutableListOf<MusicEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_music)
        setStatusBarColorLight(UiHelper.getColor(R.color.bg_main))
        canSelect = intent.getBooleanExtra(CAN_SELECT, false)

        btnBack.setOnClickListener {
            onBackPressed()
        }

        // 上传本地音乐
        btnUpload.setOnClickListener {
            UmengEvent.WaveMusicUpload.click()
            // Names of the tracks already in the library go to LocalMusicActivity; while the
            // library adapter is unbuilt the list is simply empty.
            val nameList = arrayListOf<String>()
            libraryAdapter?.items?.forEach {
                nameList.add(it.name)
            }
            LocalMusicActivity.start(this@ChooseMusicActivity, nameList)
        }
        // Same action as btnUpload, wired to a second button.
        btnUpload2.setOnClickListener {
            UmengEvent.WaveMusicUpload.click()
            val nameList = arrayListOf<String>()
            libraryAdapter?.items?.forEach {
                nameList.add(it.name)
            }
            LocalMusicActivity.start(this@ChooseMusicActivity, nameList)
        }

        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Page 1 hides the counter and the empty view and always shows the search bar; the
            // shared feed is fetched only when its list is still empty.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    // Ta人分享
                    isMyLibrary = false
                    tvNumber.isVisible = false
                    llEmpty.isVisible = false
                    llSearch.isVisible = true
                    if (shareAdapter?.items.isNullOrEmpty()) {
                        loadShare()
                    }
                } else {
                    // 我的曲库
                    isMyLibrary = true
                    tvNumber.isVisible = true
                    // On page 0 the empty view follows libraryList, and an empty library also
                    // hides the search bar because there is nothing to search locally.
                    if (libraryList.isEmpty()) {
                        llEmpty.isVisible = true
                        llSearch.isVisible = false
                    } else {
                        llEmpty.isVisible = false
                    }
                }
            }
        })
        // With only two pages, a limit of 2 keeps both pages and their adapters alive instead of
        // rebuilding them on a swipe.
        viewPager.offscreenPageLimit = 2

        // Other screens can force a library reload by posting MUSIC_LIBRARY_REFRESH.
        bindDelegate(AppEventCenter.MUSIC_LIBRARY_REFRESH) { _, _ ->
            loadLibrary()
        }

        loadLibrary()

        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Each search first resets the list and empty-text pair so that a previous
                // no-results state does not linger.
                rvSearch.isVisible = true
                tvEmpty.isVisible = false
                val content = etSearch.text.toString()
                if (content.isNotBlank()) {
                    // On the library tab a non-empty library is filtered locally; with an empty
                    // library nothing runs, yet the action is still reported as handled.
                    if (isMyLibrary) {
                        if (libraryList.isNotEmpty()) {
                            searchMusic(content)
                            return@setOnEditorActionListener true
                        }
                    }

                    if (!isMyLibrary) {
                        // Ta人分享
                        showLoadingDialog()
                        // Shared results are flagged isRecommend like feed entries, and nextPage
                        // is reset to "1" so that cancelling the search reloads the shared feed
                        // from its first page; an empty result swaps the list for tvEmpty.
                        MusicHotManager.MusicApi.searchShareMusic(content, object : BaseResultObserver<PageResult<MusicEntity>>() {
                            override fun onSuccess2(result: PageResult<MusicEntity>) {
                                dismissLoadingDialog()
                                if (result.hasContent) {
                                    result.content?.forEach {
                                        it.isRecommend = true
                                    }
                                    searchAdapter?.setItems(result.content)
                                    nextPage = "1"
                                } else {
                                    rvSearch.isVisible = false
                                    tvEmpty.isVisible = true
                                }
                            }
                        })
                    }
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Touching the field switches to search mode by hiding the header, tabs and content and
        // showing the search frame and cancel button; returning false lets the EditText still
        // handle the touch itself.
        etSearch.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                flHead.isVisible = false
                tvCancel.isVisible = true
                flContent.isVisible = false
                flSearch.isVisible = true
                tabLayout.isVisible = false
                etSearch.run {
                    hasFocus()
                    isCursorVisible = true
                }
                showKeyboard(etSearch)
            }
            return@setOnTouchListener false
        }
        // Cancelling reloads the current tab (the shared feed only while nextPage is "1", as after
        // a shared search), empties the search list and restores every view the touch listener
        // changed.
        tvCancel.setOnClickListener {
            if (isMyLibrary) {
                loadLibrary()
            } else {
                if (nextPage == "1") {
                    loadShare()
                }
            }
            searchAdapter?.clear()
            flContent.isVisible = true
            flSearch.isVisible = false
            tvCancel.isVisible = false
            tabLayout.isVisible = true
            KeyboardUtil.hideSoftInput(this)
            etSearch.setText("")
            etSearch.run {
                clearFocus()
                isCursorVisible = false
            }
            flHead.isVisible = true
            rvSearch.isVisible = true
            tvEmpty.isVisible = false
        }

        rvSearch.layoutManager = LinearLayoutManager(this)
        // The search list shares searchItemListener with the shared page, so taps in both reach
        // onItemClick the same way.
        rvSearch.addOnItemTouchListener(searchItemListener)
        searchAdapter = MusicAdapter(rvSearch, null)
        rvSearch.adapter = searchAdapter
    }

    override fun onDestroy() {
        // Disposing before super stops a pending local search from delivering results to a
        // destroyed screen.
        searchDisposable?.dispose()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the library each time the activity restarts after being stopped, so changes made
        // on other screens show up.
        loadLibrary()
    }

    // Common tap handler for the library, shared and search lists, dispatching on the clicked
    // child's id: a row tap selects only when allowed, and the play button flips its selected
    // state and passes it to playMusic to start or stop playback.
    private fun onItemClick(adapter: MusicAdapter?, view: View?, position: Int) {
        val item = adapter!!.getItem(position)
        when (view?.id) {
            R.id.rootView -> {
                if (canSelect) {
                    finish()
                    AppEventCenter.getInstance().post(AppEventCenter.MUSIC_SELECTED, item)
                }
            }
            R.id.btnPlay -> {
                view.isSelected = !view.isSelected
                playMusic(view.isSelected, item)
            }
            R.id.btnAdd -> {
                // A track counts as already in the library when name, singer and size all match
                // one library entry, the same three fields loadShare uses for its key.
                val isExist = libraryAdapter?.items?.firstOrNull {
                    it.name == item.name && it.singer == item.singer && it.size == item.size
                } != null
                if (isExist) {
                    showToast("曲库已存在这首歌")
                    return
                }
                showLoadingDialog()
                MusicHotManager.MusicApi.favorMusic(item.musicId, object : BaseResultObserver<SimpleResult<Any?>>() {
                    override fun onSuccess2(result: SimpleResult<Any?>) {
                        dismissLoadingDialog()
                        // The favored flag is redrawn in the shared list while the content frame
                        // is visible, otherwise in the search list, and the library is then
                        // reloaded to pick up the new track.
                        item.isFavored = true
                        if (flContent.isVisible) {
                            shareAdapter?.updateItem(item)
                        } else {
                            searchAdapter?.updateItem(item)
                        }
                        loadLibrary()
                        showToast("已添加至我的歌曲库")
                    }
                })
            }
        }
    }

    // Listener for the library page; unlike searchItemListener it offers deletion on long-press.
    val libraryItemListener = object : ItemClickListener<MusicAdapter>() {
        override fun onItemClick(adapter: MusicAdapter?, view: View?, position: Int) {
            this@ChooseMusicActivity.onItemClick(adapter, view, position)
        }

        override fun onItemLongClick(adapter: MusicAdapter?, view: View?, position: Int) {
            // The delete request is sent only when the dialog is confirmed and the position still
            // maps to an item.
            showDefaultConfirmDialog("确定删除此音乐") {
                val item = adapter?.getItem(position)
                if (it && item != null) {
                    showLoadingDialog()
                    MusicHotManager.MusicApi.unfavorMusic(item.musicId, object : BaseResultObserver<BaseResult>() {
                        override fun onSuccess2(result: BaseResult) {
                            dismissLoadingDialog()
                            item.isFavored = false
                            // The item comes from the library adapter, so it is normally found; it
                            // is then removed from the adapter and libraryList, the counter is
                            // updated and the shrunken list is broadcast.
                            val index = libraryAdapter?.items?.indexOf(item)
                            if (index != null && index >= 0) {
                                libraryAdapter?.removeItemAt(index)
                                tvNumber.text = "${libraryAdapter?.items?.size}/100"
                                AppEventCenter.getInstance().post(AppEventCenter.MUSIC_LIBRARY_CHANGED, libraryAdapter?.items)
                                libraryList.remove(item)
                            }

                            // Shared entries are matched by address, and only the first match has
                            // its favored flag cleared and redrawn.
                            val list = shareAdapter?.items
                            if (list != null && list.isNotEmpty()) {
                                for (i in 0 until list.size) {
                                    val musicEntity = shareAdapter?.items?.get(i)
                                    if (musicEntity?.address == item.address) {
                                        musicEntity?.isFavored = false
                                        shareAdapter?.refreshItemAt(i)
                                        break
                                    }
                                }
                            }

                            val tag = AudioPlayer.getTag()
                            // Playback is released only when the player's current tag is a track
                            // with the deleted track's address.
                            if (tag is MusicEntity && tag.address == item.address) {
                                AudioPlayer.releaseSoundPool()
                            }
                        }
                    })
                }
            }
        }

        override fun onItemChildClick(adapter: MusicAdapter?, view: View?, position: Int) {
        }
    }

    // Serves both the shared page and the search list; it has no long-click handling.
    val searchItemListener = object : ItemClickListener<MusicAdapter>() {
        override fun onItemClick(adapter: MusicAdapter?, view: View?, position: Int) {
            this@ChooseMusicActivity.onItemClick(adapter, view, position)
        }

        override fun onItemChildClick(adapter: MusicAdapter?, view: View?, position: Int) {
        }
    }

    // Page token for the shared feed: "1" means the first page, for which loadShare clears the
    // list, later values come from the server and an empty value means no more pages.
    private var nextPage = "1"
    private fun loadShare() {
        showLoadingDialog()
        MusicHotManager.MusicApi.getShareMusic(2, nextPage, object : BaseResultObserver<PageResult<MusicEntity>>() {
            override fun onSuccess2(result: PageResult<MusicEntity>) {
                dismissLoadingDialog()
                if (nextPage == "1") {
                    shareAdapter?.clear()
                }
                if (result.hasContent) {
                    // An entry is marked favored when it matches a library entry by address or by
                    // a name_singer_size key; a library track "Rain" by "Ann" of size 2048 gives
                    // "Rain_Ann_2048", so a shared copy at another address with those three fields
                    // still counts as added.
                    val checkList = arrayListOf<String>()
                    // With no library adapter, checkList2 is null and checkList empty, so no
                    // shared entry is marked favored.
                    val checkList2 = libraryAdapter?.items?.let {
                        arrayListOf<String>().apply {
                            it.forEach {
                                checkList.add("${it.name}_${it.singer}_${it.size}")
                                add(it.address)
                            }
                        }
                    }
                    result.content!!.forEach {
                        // 是否添加进了自己曲库
                        val isAdded = checkList2?.contains(it.address) == true
                                || checkList.contains("${it.name}_${it.singer}_${it.size}")
                        it.isFavored = isAdded
                        it.isRecommend = true
                    }

                    shareAdapter?.addItems(result.content!!)
                    shareAdapter?.notifyDataChanged()
                    // A missing next page leaves nextPage empty, so load-more stops at the end.
                    nextPage = result.nextPage
                    if (nextPage.isEmpty()) {
                        shareAdapter?.showEndOfList()
                    }
                } else {
                    // A page without content still refreshes the list and shows the end-of-list
                    // footer.
                    shareAdapter?.notifyDataChanged()
                    shareAdapter?.showEndOfList()
                }
            }
        })
    }

    // A non-empty result replaces the search list items; an empty one hides the list and shows
    // tvEmpty.
    private fun showSearchResult(list: List<MusicEntity>) {
        if (list.isNotEmpty()) {
            searchAdapter?.setItems(list)
        } else {
            rvSearch.isVisible = false
            tvEmpty.isVisible = true
        }
    }

    // Filters the library off the caller through a Single composed with IoMainSingleTransformer;
    // the previous search is disposed first so an older search cannot deliver results after a
    // newer one starts, and a snapshot copy is filtered so a library reload cannot change the list
    // mid-iteration. Matching is a case-sensitive substring test on the name only.
    fun searchMusic(content: String) {
        searchDisposable?.dispose()
        val snapshot = libraryList.toList()
        searchDisposable = Single.create<List<MusicEntity>> {
            val resultList = arrayListOf<MusicEntity>()
            snapshot.forEach {
                if (it.name.contains(content)) {
                    resultList.add(it)
                }
            }
            it.onSuccess(resultList)
        }.compose(IoMainSingleTransformer())
            .subscribe { it: List<MusicEntity> ->
                showSearchResult(it)
            }
    }

    // On content, libraryList and the adapter each receive their own copy via toMutableList, so
    // removing from one leaves the other intact; the list is broadcast and the counter shows size
    // over 100, for example 7 tracks gives "7/100". An empty result clears both and shows "0/100".
    private fun loadLibrary() {
        showLoadingDialog()
        MusicHotManager.MusicApi.getMyMusic(object : BaseResultObserver<PageResult<MusicEntity>>() {
            override fun onSuccess2(result: PageResult<MusicEntity>) {
                dismissLoadingDialog()
                if (result.hasContent) {
                    libraryList.run {
                        clear()
                        addAll(result.content!!.toMutableList())
                    }
                    llEmpty.isVisible = false
                    val list = result.content!!.toMutableList()
                    libraryAdapter?.setItems(list)
                    AppEventCenter.getInstance().post(AppEventCenter.MUSIC_LIBRARY_CHANGED, list)
                    tvNumber.text = "${libraryList.size}/100"
                } else {
                    libraryList.clear()
                    libraryAdapter?.clear()
                    tvNumber.text = "0/100"
                    // The empty-state views change only while the library tab is current.
                    if (viewPager.currentItem == 0) {
                        llEmpty.isVisible = true
                        llSearch.isVisible = false
                    }
                }
            }
        })
    }

    // Each page is a SwipeRefreshLayout wrapping a new RecyclerView, and that layout is also the
    // key returned by instantiateItem, which is why isViewFromObject compares the view with the
    // key directly and destroyItem removes it.
    private val pagerAdapter = object : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) {
                container.removeView(obj)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val swipeRefresh = SwipeRefreshLayout(this@ChooseMusicActivity)

            if (position == 0) {
                // 我的歌曲库
                val rvMusic1 = RecyclerView(this@ChooseMusicActivity)
                rvMusic1.layoutManager = LinearLayoutManager(this@ChooseMusicActivity)
                rvMusic1.addOnItemTouchListener(libraryItemListener)
                libraryAdapter = MusicAdapter(rvMusic1, null)
                rvMusic1.adapter = libraryAdapter
                // The spinner is dismissed at once because loadLibrary shows its own loading
                // dialog; the refresh also leaves search mode.
                swipeRefresh.setOnRefreshListener {
                    swipeRefresh.isRefreshing = false
                    loadLibrary()
                    tvCancel.isVisible = false
                    etSearch.setText("")
                    etSearch.clearFocus()
                    hideKeyboard(etSearch)
                    flHead.isVisible = true
                }
                swipeRefresh.addView(rvMusic1)
            } else {
                val rvMusic2 = RecyclerView(this@ChooseMusicActivity)
                rvMusic2.layoutManager = LinearLayoutManager(this@ChooseMusicActivity)
                rvMusic2.addOnItemTouchListener(searchItemListener)
                shareAdapter = MusicAdapter(rvMusic2, null)
                rvMusic2.adapter = shareAdapter
                swipeRefresh.setOnRefreshListener {
                    swipeRefresh.isRefreshing = false
                    // A pull-to-refresh always restarts the shared feed from its first page, which
                    // makes loadShare clear the list.
                    nextPage = "1"
                    loadShare()
                    tvCancel.isVisible = false
                    etSearch.setText("")
                    etSearch.clearFocus()
                    hideKeyboard(etSearch)
                    flHead.isVisible = true
                }
                swipeRefresh.addView(rvMusic2)
                // Load-more requests the page stored in nextPage; an empty value means no more pages.
                shareAdapter?.setOnLoadMoreListener {
                    if (nextPage.isNotEmpty()) {
                        loadShare()
                    }
                }
            }

            container.addView(swipeRefresh)
            return swipeRefresh
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) "我的曲库" else "Ta人分享"
        }
    }

    // Routes playback state to the visible list: with the content frame shown it updates the first
    // non-recommended library entry with the same address, or failing that the first shared entry;
    // in search mode the first matching search entry. A null entity is ignored.
    private fun updatePlaybackState(entity: MusicEntity?, isPlaying: Boolean, progress: Int) {
        if (entity == null) {
            return
        }
        if (flContent.isVisible) {
            val musicEntity = libraryAdapter?.items?.firstOrNull {
                it.address == entity.address && !it.isRecommend
            }
            if (musicEntity != null) {
                musicEntity.isPlaying = isPlaying
                musicEntity.progress = progress
                libraryAdapter?.updateItem(musicEntity)
            } else {
                val shareEntity = shareAdapter?.items?.firstOrNull {
                    it.address == entity.address
                }
                if (shareEntity != null) {
                    shareEntity.isPlaying = isPlaying
                    shareEntity.progress = progress
                    shareAdapter?.updateItem(shareEntity)
                }
            }
        } else {
            val searchEntity = searchAdapter?.items?.firstOrNull {
                it.address == entity.address
            }
            if (searchEntity != null) {
                searchEntity.isPlaying = isPlaying
                searchEntity.progress = progress
                searchAdapter?.updateItem(searchEntity)
            }
        }
    }

    // An unselected play button just releases the player; a selected one records a hit and plays
    // the address with caching, tagging the playback with the entity.
    private fun playMusic(isPlay: Boolean, entity: MusicEntity) {
        if (!isPlay) {
            AudioPlayer.releaseSoundPool()
            return
        }
        MusicHotManager.recordHit(entity.musicId)
        AudioPlayer.playAudio(entity.address, useCache = true, callback = object : TaskCallback() {
            override fun onProgressRange(progress: Int, total: Int) {
                // Integer percent, clamped to at least 1 so a started track never shows zero:
                // progress 5 of total 1000 gives 0, shown as 1, while 250 of 1000 gives 25.
                val p = progress * 100 / total
                updatePlaybackState(
                    result as? MusicEntity,
                    true,
                    if (p < 1) 1 else p
                )
            }

            override fun onError(e: Exception) {
                updatePlaybackState(result as? MusicEntity, false, 0)
            }

            override fun onStart() {
                updatePlaybackState(result as? MusicEntity, true, 1)
            }

            override fun onCancelled(manual: Boolean) {
                updatePlaybackState(result as? MusicEntity, false, 0)
            }
        }, tag = entity)
    }

    companion object {
        /**
         * Intent extra key read in onCreate to enable selection mode.
         */
        const val CAN_SELECT = "canSelect"
    }
}
