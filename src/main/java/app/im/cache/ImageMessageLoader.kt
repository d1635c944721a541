/*
 * Reads the local message database to find sessions with many recent messages, and gathers image
 * URLs around an anchor message. loadImageUrls wraps two async SDK queries, one for older and one
 * for newer image messages, in an Observable. Its observer merges both batches into one list in
 * time order and reports it once both have arrived. The subscription is held in the shared
 * disposable field, so starting a new load stops a pending one from reporting.
 */
package app.im.cache

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.chat.ChatPrefs
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.Observer
import app.storage.MediaStorage
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.util.DateUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import io.reactivex.disposables.Disposable
import java.io.File

object ImageMessageLoader {

    private var disposable: Disposable? = null

    /**
     * The database is msg.db, opened read-only, inside the entry MediaStorage finds for the NIM
     * account id in the parent of cachePath. For example, a cachePath of /a/b/cache gives the
     * folder /a/b. A missing folder or file ends the call without saving.
     */
    fun queryActiveSenderIds(minCount: Int = 10) {
        var db:SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            val path = MediaStorage.instance.cachePath
            val dir = File(path.substring(0, path.lastIndexOf(File.separatorChar)))
            if (!dir.exists()) return
            val dbDir = MediaStorage.instance.findFileByName(dir, UserSessionManager.getNimAccId())?: return
            val dbFile = File(dbDir, "msg.db")
            if (!dbFile.exists()) return

            db = SQLiteDatabase.openDatabase(dbFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)?: return
            val endTime = DateUtil.currentTimeMillis(null)
            // The window is the 86,400,000 ms (24 hours) before endTime, and both bounds are
            // exclusive in the SQL.
            val startTime = endTime - 1000 * 60 * 60 * 24
            val sql = "select id, count(*) as selfCount from msghistory where sessiontype=? and id != fromid and time>? and time<? group by id"
            cursor = db.rawQuery(sql, arrayOf("0", startTime.toString(), endTime.toString()))
            val set = mutableSetOf<String>()
            while (cursor.moveToNext()) {
                val senderId =  cursor.getColumnIndex("id").let {
                    if (!cursor.isNull(it)) cursor.getString(it) else null
                }
                val senderCount =  cursor.getColumnIndex("selfCount").let {
                    if (!cursor.isNull(it)) cursor.getInt(it) else null
                }
                // With the default minCount of 10, an id with 12 rows is kept and one with 9 is
                // dropped; blank or null ids are skipped.
                if (senderId?.isBlank() == false && senderCount!= null && senderCount >= minCount) {
                    set.add(senderId)
                }
            }
            ChatPrefs.saveYesterdayChatSessions(set)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            db?.close()
            cursor?.close()
        }
    }

    /**
     * Starts both queries at once, each for up to 50 image messages. Each callback emits a Pair of
     * its index (0 for older, 1 for newer) and its URLs, so the observer can place the batches
     * whichever finishes first.
     */
    private fun emitImageUrls(anchor: IMMessage, emitter: ObservableEmitter<Pair<Int, List<String>>>) {
        // 第0次查询比anchor旧的图片消息，第1次查询比anchor新的图片消息
        repeat(2) { time ->
            val observer = object : RequestCallbackWrapper<List<IMMessage>?>() {
                override fun onResult(code: Int, messages: List<IMMessage>?, exception: Throwable?) {
                    val urls = mutableListOf<String>()

                    // anchor自己在第二次回调查询的时候添加
                    if (time == 1 && anchor.attachment is ImageAttachment) {
                        val msgData = anchor.attachment as ImageAttachment
                        if (anchor.attachStatus == AttachStatusEnum.transferred && !msgData.path.isNullOrBlank()) {
                            urls.add("file://${msgData.path}")
                        } else {
                            val url = msgData.url
                            if (!url.isNullOrBlank()) urls.add(url)
                        }
                    }

                    // A failed or empty query still emits its Pair, so the observer's count can
                    // still reach 2.
                    if (code == ResponseCode.RES_SUCCESS.toInt() && messages?.isEmpty() == false) {
                        messages.forEach {
                            val msg = it.attachment as? ImageAttachment
                            if (it.attachStatus == AttachStatusEnum.transferred) {
                                val path = msg?.path
                                if (!path.isNullOrBlank()) {
                                    urls.add("file://$path")
                                    return@forEach
                                }
                            }
                            msg?.url?.let { url ->
                                if (!url.isNullOrBlank()) urls.add(url)
                            }
                        }
                    }
                    emitter.onNext(Pair(time, urls))
                }
            }

            when (time) {
                0 -> {
                    NIMClient.getService(MsgService::class.java)
                        .queryMessageListByTypes(listOf(MsgTypeEnum.image), anchor, 0L, QueryDirectionEnum.QUERY_OLD, 50, true)
                        .setCallback(observer)
                }
                else -> {
                    NIMClient.getService(MsgService::class.java)
                        .queryMessageListByTypes(listOf(MsgTypeEnum.image), anchor, 0L, QueryDirectionEnum.QUERY_NEW, 50, true)
                        .setCallback(observer)
                }
            }
        }
    }

    /**
     * Disposing the previous subscription stops an earlier load from reporting into its callback.
     */
    fun loadImageUrls(anchor: IMMessage, callback: ResultCallback<List<String>>) {
        disposable?.dispose()
        Observable.create {
            emitImageUrls(anchor, it)
        }.subscribe(imageCallback(callback))
    }

    /**
     * If the older batch (index 0) arrives second, it is inserted at the front. For example, newer
     * [anchor, n1] and then older [o1, o2] gives [o1, o2, anchor, n1]. In the other order urls is
     * still empty when the older batch comes, so appending gives the same list.
     */
    private class imageCallback(private val resultCallback: ResultCallback<List<String>>) : Observer<Pair<Int, List<String>>> {

        private var count = 0
        private var urls = mutableListOf<String>()

        override fun onSubscribe(d: Disposable) {
            disposable = d
        }

        override fun onNext(pair: Pair<Int, List<String>>) {
            count++
            if (pair.first == 0 && urls.size > 0) {
                urls.addAll(0, pair.second)
            } else {
                urls.addAll(pair.second)
            }

            // The merged list is delivered after the second batch, and then the subscription is
            // disposed.
            if (count == 2) {
                resultCallback.onResult(urls)
                disposable?.dispose()
            }
        }

        override fun onError(e: Throwable) {
            resultCallback.onResult(null)
            disposable?.dispose()
        }

        override fun onComplete() {
            resultCallback.onResult(null)
            disposable?.dispose()
        }
    }

    /**
     * Blocking lookup that returns null when no message has this uuid.
     */
    fun findMessageByUuid(uuid: String): IMMessage?  = NIMSDK.getMsgService().queryMessageListByUuidBlock(listOf(uuid))?.firstOrNull()
}
