// Stand-in for the NetEase NIM SDK (not served by Maven Central): system message observer.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageObserver {
    public void observeReceiveSystemMsg(Observer<SystemMessage> o, boolean register) { Local.observe("system", o, register); }
}
