/*
 * Plays WeChat sending back a payment answer. A PayResp marked as cancelled by the user is written
 * into a Bundle and sent through the opensdk's MMessageActV2 to WXPayEntryActivity, which must
 * show the cancel toast and finish. The splash is launched first so that follow has a screen to
 * pick the started activity up from.
 */
package com.brisavex.loveparty.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.brisavex.base.activity.SplashActivity;
import com.brisavex.loveparty.AppHarness;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat hands its pay answer (cancelled: nothing is paid) to WXPayEntryActivity through the opensdk. */
@RunWith(RobolectricTestRunner.class)
public class WxPayResultTest {
    @Test
    public void cancelledPaymentShowsToastAndCloses() {
        AppHarness.pointAppAtServer();
        Activity splash = AppHarness.launch(SplashActivity.class);
        AppHarness.settle(splash);
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token entry is put beside the response fields, so the bundle carries it the way a
        // message from WeChat does.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message targets this app's own package and the entry activity class, and its content
        // marks it as a response.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The assert on send only checks that the message was handed off; the screen, toast and
        // finish checks below show it was handled.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Activity screen = AppHarness.follow(splash);
        assertTrue(screen instanceof WXPayEntryActivity);
        assertEquals("取消支付", AppHarness.lastToast());
        assertTrue(screen.isFinishing());
    }
}
