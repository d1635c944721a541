/*
 * Ties per-page resources to a lifecycle. Rx disposables, AppEventCenter delegates, coroutine
 * scopes and VideoViews are registered through the add methods and torn down together in
 * releaseAll when ON_DESTROY arrives. Each container is created lazily on first use and may stay
 * null. releaseAll sets destroyed, after which addDisposable and addListener ignore new entries,
 * while activeScope and addVideoView do not check it.
 */
package com.brisavex.base.app

import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.rx.SilentObserver
import com.dueeeke.videoplayer.player.VideoView
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.GlobalAnimOverlay
import com.brisavex.base.view.dkplayer.MyVideoView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus

/**
 * 一个默认的Lifecycle Observer
 */
class DefaultLifecycleObserver(private val pageName: String) : LifecycleObserver {
    /**
     * Keyed by the observer's hashCode, so a second observer with an equal hash replaces the
     * earlier map entry while both disposables stay in disposables.
     */
    private var requestDisposables: SparseArray<Disposable>? = null
    private var listeners: MutableMap<Int, MutableList<AppEventCenter.Delegate>>? = null
    private var scopes: MutableList<CoroutineScope>? = null
    private var videoViews: MutableMap<String, VideoView<*>>? = null
    private var disposables: CompositeDisposable? = null

    private var destroyed = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // 暂停正在播放的视频并保存进度
        videoViews?.forEach { (_, videoView) ->
            if (videoView.isPlaying) {
                videoView.pause()
            }
            (videoView as? MyVideoView)?.saveProgress()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        releaseAll()
    }

    fun addDisposable(observer: SilentObserver<*>, disposable: Disposable) {
        if (destroyed) {
            return
        }
        if (requestDisposables == null) {
            requestDisposables = SparseArray()
        }
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        requestDisposables!!.put(observer.hashCode(), disposable)
        disposables!!.add(disposable)
    }

    fun removeDisposable(observer: SilentObserver<*>) {
        // CompositeDisposable.remove also disposes the disposable, so this stops the observer's
        // work rather than only forgetting it.
        requestDisposables?.get(observer.hashCode())?.let {
            requestDisposables?.remove(observer.hashCode())
            disposables?.remove(it)
        }
    }

    fun addListener(eventIds: IntArray, observer: AppEventCenter.Delegate) {
        if (destroyed) {
            return
        }
        if (listeners == null) {
            listeners = mutableMapOf()
        }
        // Each id is recorded locally as well as registered with AppEventCenter, so releaseAll can
        // unregister exactly these delegates.
        eventIds.forEach {
            var list = listeners!![it]
            if (list == null) {
                list = mutableListOf()
                listeners!![it] = list
            }
            list.add(observer)
            AppEventCenter.instance.addDelegate(it, observer)
        }
    }

    fun removeListener(eventId: Int, observer: AppEventCenter.Delegate) {
        listeners?.get(eventId)?.remove(observer)
        AppEventCenter.instance.removeDelegate(eventId, observer)
    }

    val activeScope: CoroutineScope
        get() {
            // Every read builds a fresh MainScope named after the page and tracks it, so two reads
            // give two different scopes. Both are cancelled later by releaseAll, or each one by
            // cancelScope.
            val scope = MainScope() + CoroutineName(pageName)
            if (scopes == null) {
                scopes = mutableListOf()
            }
            scopes!!.add(scope)
            return scope
        }

    fun createScope() = activeScope

    fun cancelScope(scope: CoroutineScope) {
        scope.cancel()
        scopes?.remove(scope)
    }

    /**
     * 添加一个VideoView
     *
     * @param key 方便管理，用户可以自行指定key
     */
    fun addVideoView(video: VideoView<*>, key: String?) {
        if (videoViews == null) {
            videoViews = mutableMapOf()
        }
        // A null key falls back to the view's hashCode. Re-adding the same view under its key does
        // nothing, and a different view under an existing key first releases the old one.
        val finalKey = key ?: video.hashCode().toString()
        if (videoViews!!.containsKey(finalKey)) {
            if (videoViews!![finalKey] != video) {
                videoViews!![finalKey]!!.onBackPressed()
                videoViews!![finalKey]!!.release()
                videoViews!![finalKey] = video
            }
        } else {
            videoViews!![finalKey] = video
        }
    }

    fun releaseVideoViews() {
        videoViews?.values?.forEach {
            it.onBackPressed()
            it.release()
        }
        // Nulling the map lets a later addVideoView start a fresh one.
        videoViews = null
    }

    fun releaseAll() {
        listeners?.let {
            if (it.isNotEmpty()) {
                it.forEach { (key, values) ->
                    AppEventCenter.instance.removeDelegates(key, values)
                }
                it.clear()
            }
        }
        // CompositeDisposable.clear disposes every disposable it holds.
        if ((requestDisposables?.size() ?: 0) != 0 || (disposables?.size() ?: 0) > 0) {
            requestDisposables?.clear()
            disposables?.clear()
            requestDisposables = null
            disposables = null
        }
        scopes?.let {
            it.forEach { scope -> scope.cancel() }
            it.clear()
        }
        scopes = null
        destroyed = true
        GlobalAnimOverlay.instance.clear()

        releaseVideoViews()
    }
}
