// Stand-in for the QQ open SDK's BaseApi.TempRequestListener (not served by Maven Central), under the renamed name the
// code imports: hands a request's failure to the UI listener.
package com.tencent.connect.common.OooO00o;

import oo0oOO0.OooO0O0_2;
import oo0oOO0.OooO0o_2;

public class OooO00o_2 {
    private final OooO0O0_2 listener;

    public OooO00o_2(OooO0O0_2 listener) {
        this.listener = listener;
    }

    public void onError(int code, String message) {
        if (listener != null) listener.onError(new OooO0o_2(code, message, null));
    }
}
