/*
 * Receives WeChat payment results. On creation and on each new intent, the activity passes its
 * intent to the shared WxProvider with itself as handler, and the outcome comes back through
 * onResp. Only pay-type responses are acted on. Every outcome shows a toast and closes the
 * activity, and success also schedules a balance refresh.
 */
package com.brisavex.loveparty.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.daohen.social.wx.library.WxProvider;
import com.brisavex.base.app.BaseActivity;
import com.brisavex.base.model.UserSessionManager;
import com.brisavex.base.util.CommUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调
 */

public class WXPayEntryActivity extends BaseActivity
		implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WxProvider.get().handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery when the existing activity is
		// reused rather than recreated.
		setIntent(intent);
		WxProvider.get().handleIntent(intent, this);

	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (baseResp.errCode) {
				case 0:
					// Success is errCode 0; the balance refresh is posted to the main thread with
					// a 200 ms delay, so it runs after finish() below has been called.
					CommUtil.INSTANCE.postOnMainThread(200L, WXPayEntryActivity::resetPayState);
					CommUtil.INSTANCE.showToast("购买成功");
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL :
					CommUtil.INSTANCE.showToast("取消支付");
					finish();
					break;
				default :
					CommUtil.INSTANCE.showToast("请求失败");
					finish();
					break;
			}
		}
	}
	/**
	 * Passes null to refreshBalance, so no callback is supplied for the refreshed value.
	 */
	private static void resetPayState(){
		UserSessionManager.INSTANCE.refreshBalance(null);
	}
}
