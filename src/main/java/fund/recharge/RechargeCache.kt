/*
 * Keeps the recharge option list behind a SoftReference for the recharge dialog, and fetches it
 * from FundApi whenever the reference is empty or has been cleared by the garbage collector.
 * loadRecharge answers from that cache or hands the caller's callback to RechargeFetchCallback,
 * which stores a non-empty result before answering. showTipDialog opens the RechargeDialog on the
 * current activity.
 */
package fund.recharge

import app.fund.FundApi
import app.fund.dialog.RechargeDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.fund.model.RechargeEntity
import java.lang.ref.SoftReference

/**
 * 充值弹窗时候使用
 */
object RechargeCache {
    @JvmStatic val instance get() = this

    private var loaded = false
    private var fetching = false

    private var cache: SoftReference<List<RechargeEntity>>? = null

    /**
     * Both flags are cleared, and false is passed to setFaceVerified.
     */
    fun reset() {
        fetching = false
        loaded = false
        UserPrefs.instance.setFaceVerified(loaded)
    }

    fun loadRecharge(callback: ResultCallback<List<RechargeEntity>>) {
        val list: List<RechargeEntity>? = cache?.get()
        if (list.isNullOrEmpty()) {
            FundApi.instance.fetchRechargeList(RechargeFetchCallback(callback))
        } else {
            callback.onResult(cache?.get())
        }
    }

    /**
     * 充值
     */
    fun showTipDialog() {
        val activity = UiHelper.getCurrentActivity() ?: return
        if (activity.isNotDestroyed()) {
            RechargeDialog(activity).show()
        }
    }

    private class RechargeFetchCallback(private val callback: ResultCallback<List<RechargeEntity>>) :
        BaseResultObserver<SimpleResult<List<RechargeEntity>>>() {

        override fun onSuccess2(result: SimpleResult<List<RechargeEntity>>) {
            if (result.hasContent) {
                // A result without content leaves the old cache in place, so the caller then
                // receives that older list or null.
                cache = SoftReference(result.data)
            }
            callback.onResult(cache?.get())
        }
    }
}
