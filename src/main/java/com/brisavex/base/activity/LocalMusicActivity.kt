/*
 * Lists the .mp3 tracks found through the device MediaStore, leaving out titles passed in as
 * favorites, and lets the user search them by name and upload a tapped row. onCreate wires the
 * title bar, back button and search field, then asks for storage permission; only a grant scans
 * the media store into musicList, which backs the main adapter. A tapped row's entity and position
 * go to UploadMusicService, after a confirmation prompt when CommUtil reports no network. A
 * receiver registered in onCreate and unregistered in onDestroy takes progress broadcasts and
 * updates the row at the reported position.
 */
package com.brisavex.base.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.util.CommUtil
import databinding.ActivityLocalMusicBinding
import listener.ItemClickListener
import localmusic.LocalMusicAdapter

import java.util.ArrayList

// 本地音乐页面
class LocalMusicActivity : BaseActivity() {
    private var binding: ActivityLocalMusicBinding? = null
    /**
     * Titles to skip during the scan; null when the launching intent had no such extra, in which
     * case nothing is skipped.
     */
    private var favorMusics: List<String>? = null
    /**
     * Every kept track in cursor order; the main adapter is built over this list, and search reads
     * it without changing it.
     */
    private val musicList: MutableList<MusicEntity> = ArrayList()
    private var adapter: LocalMusicAdapter? = null
    /**
     * Created on the first search with matches and reused afterwards through refresh.
     */
    private var searchAdapter: LocalMusicAdapter? = null
    private var searchResults: List<MusicEntity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocalMusicBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setStatusBarColorLight(com.brisavex.base.library.UiHelper.color(R.color.bg_main))
        val intent = intent
        // Filled from the extra that start puts in.
        favorMusics = intent.getStringArrayListExtra("favorMusics")
        val context = this
        // The title bar's right action opens the search panel, and the back button closes it and
        // returns to the full list.
        binding!!.titleBar.setRightClick { v: Void? -> context.showSearchView(v) }
        binding!!.btnBack.setOnClickListener { view: View -> context.showMusicList(view) }
        binding!!.searchView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action runs a filter; returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding!!.rvSearchResult.visibility = View.VISIBLE
                    binding!!.tvTitle.visibility = View.GONE
                    context.filterMusics()
                }
                return false
            }
        })
        // The scan runs only after permission is granted, so musicList stays empty until then.
        checkStoragePermissions(false, false) { value: Boolean? -> context.onStoragePermission(value) }
        val filter = IntentFilter("com.brisavex.sound.service.broadcast")
        // Broadcasts on this action are accepted only from senders holding the named permission.
        registerReceiver(progressReceiver, filter, "com.brisavex.permission.broadcast", null)
    }

    private fun showSearchView(v: Void?) {
        binding!!.searchLayout.visibility = View.VISIBLE
        binding!!.rvMusic.visibility = View.GONE
        // The empty-state text shows until a search returns matches.
        binding!!.tvEmpty.visibility = View.VISIBLE
        binding!!.titleBar.visibility = View.GONE
        showKeyboardFor(binding!!.searchView)
    }

    private fun showMusicList(view: View) {
        binding!!.searchLayout.visibility = View.GONE
        binding!!.rvMusic.visibility = View.VISIBLE
        binding!!.tvEmpty.visibility = View.GONE
        binding!!.titleBar.visibility = View.VISIBLE
        // Dropping the old results means the next search opens with an empty list.
        if (searchAdapter != null) {
            searchAdapter!!.clear()
        }
        hideKeyboard()
    }

    private fun onStoragePermission(value: Boolean?) {
        // Null and false are both treated as a refusal.
        if (value != null && value) {
            loadLocalMusic()
        } else {
            showToast("加载本地音乐需要打开app手机存储权限")
        }
    }

    // 搜索音乐结果
    private fun filterMusics() {
        val key = binding!!.searchView.text.toString()
        // Blank input, empty or whitespace only, clears earlier results instead of matching every
        // track.
        if (key.isBlank()) {
            if (searchAdapter != null) {
                searchAdapter!!.clear()
            }
        } else {
            val list: MutableList<MusicEntity> = ArrayList()
            for (music: MusicEntity in musicList) {
                val name = music.getMusicName()
                // Case-sensitive substring match: key "lo" matches "Hello" but not "LOVE".
                if (name!!.contains(key)) {
                    list.add(music)
                }
            }
            searchResults = list
            if (searchResults!!.isEmpty()) {
                findViewById<RecyclerView>(R.id.rvSearch).visibility = View.GONE
                findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.rvSearch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
                // The first search with matches sets up the layout manager and adapter; later
                // searches only swap the data.
                if (searchAdapter == null) {
                    binding!!.rvSearchResult.layoutManager = LinearLayoutManager(this)
                    searchAdapter = LocalMusicAdapter(binding!!.rvSearchResult, searchResults)
                    binding!!.rvSearchResult.adapter = searchAdapter
                } else {
                    searchAdapter!!.refresh(searchResults)
                }
            }
        }
    }

    // 加载本地音乐
    @SuppressLint("Range")
    private fun loadLocalMusic() {
        var cursor: Cursor? = null
        try {
            cursor = this.contentResolver
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                    val artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                    val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                    val duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                    val size =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)).toInt()
                    // A title equal to any favorite is dropped before the path check; with
                    // favorites ["Rain"], every track titled Rain is skipped.
                    if (favorMusics?.contains(title) == true) continue
                    // Only paths containing ".mp3" anywhere are kept, so null paths and other
                    // formats drop out.
                    if (filePath != null && filePath.contains(".mp3")) {
                        val entity = MusicEntity()
                        entity.setMusicName(title)
                        entity.setMusicSinger(artist)
                        entity.setMusicPath(filePath)
                        entity.setMusicDuration(duration)
                        entity.setMusicSize(size)
                        musicList.add(entity)
                    }
                } while (cursor.moveToNext())
                // With no kept tracks the main list never gets an adapter.
                if (musicList.isNotEmpty()) {
                    initResultList()
                }
            }
        } catch (e: Exception) {
            // An exception ends the scan; tracks already added stay in musicList, but
            // initResultList is not reached.
            Log.w("LocalMusicActivity", "loadLocalMusic failed", e)
        } finally {
            // Runs on every path, including a null query result.
            cursor?.close()
        }
    }

    // 初始化音乐结果列表
    private fun initResultList() {
        binding!!.rvMusic.layoutManager = LinearLayoutManager(this)
        adapter = LocalMusicAdapter(binding!!.rvMusic, musicList)
        binding!!.rvMusic.adapter = adapter
        // Clicks come from the main list, so position indexes musicList.
        binding!!.rvMusic.addOnItemTouchListener(object : ItemClickListener<LocalMusicAdapter>() {
            override fun onItemClick(adapter: LocalMusicAdapter, view: View, position: Int) {
                val context = this@LocalMusicActivity
                val music = adapter.getItem(position)
                // Connected uploads start at once; otherwise the upload waits for a yes in the
                // confirm dialog.
                if (CommUtil.isNetworkConnected()) {
                    uploadMusic(music, view, position)
                } else {
                    context.showDefaultConfirmDialog(
                        "WiFi未连接，是否使用流量上传？"
                    ) { value: Boolean? ->
                        context.onConfirm(
                            music,
                            view,
                            position,
                            value
                        )
                    }
                }
            }
        })
    }

    /**
     * A null or declined answer does nothing.
     */
    private fun onConfirm(music: MusicEntity?, view: View?, position: Int, value: Boolean?) {
        if (value != null && value) {
            uploadMusic(music!!, view!!, position)
        }
    }

    // 上传音乐
    private fun uploadMusic(music: MusicEntity, view: View, position: Int) {
        showLoadingDialog()
        // Disables the upload button inside the tapped row's view.
        view.findViewById<View>(R.id.btnUpload).isEnabled = false
        // The position travels with the entity so progress broadcasts can name the row to update.
        val box = UploadMusicService.Box()
        box.position = position
        box.entity = music
        UploadMusicService.start(box)
        showToast(music.getMusicName() + " 正在上传")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(progressReceiver)
    }

    private val progressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts arriving while isResumedAndAlive is false are dropped.
            if (!isResumedAndAlive()) return
            // Progress arrives as a fraction: 0.375 becomes 37 after scaling and truncation; a
            // missing extra gives 0.
            val value = intent.getDoubleExtra("progress", 0.0)
            // Held in a one-element array so the Runnable can clamp it in place.
            val position = intArrayOf(intent.getIntExtra("position", -1))
            val progress = (value * 100).toInt()
            this@LocalMusicActivity.runOnUiThread(object : Runnable {
                override fun run() {
                    if (adapter != null) {
                        // An index past the end is clamped to the last row, so position 9 with 5
                        // rows becomes 4; a missing position (-1) stays -1 and skips the progress
                        // update.
                        if (position[0] >= adapter!!.data.size) {
                            position[0] = adapter!!.data.size - 1
                        }
                        if (position[0] >= 0) {
                            val item1 = adapter!!.getItem(position[0])
                            if (item1 != null) {
                                (item1 as MusicEntity).setUpProgress(progress)
                                adapter!!.refreshItem(position[0])
                            }
                        }
                        // At 100 the loading dialog goes, the row is marked uploaded and a toast
                        // confirms it.
                        if (progress >= 100) {
                            dismissLoadingDialog()
                            // Uses the index as clamped above.
                            val item2 = adapter!!.getItem(position[0])
                            if (item2 != null) {
                                (item2 as MusicEntity).setUpload(true)
                                adapter!!.refreshItem(position[0])
                                showToast("已添加至我的音乐库")
                            }
                        }
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Opens this screen with the titles to exclude, passed as the extra that onCreate reads
         * back.
         */
        fun start(context: Context, favorMusics: ArrayList<String>) {
            val starter = Intent(context, LocalMusicActivity::class.java)
            starter.putExtra("favorMusics", favorMusics)
            context.startActivity(starter)
        }
    }
}
