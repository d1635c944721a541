// Stand-in for the NetEase NIM SDK (not served by Maven Central): message observers.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import java.util.List;

/**
 * Each method registers or unregisters its observer on a named Local channel, which MsgService
 * fires.
 */
public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> o, boolean register) { Local.observe("receive", o, register); }

    public void observeMsgStatus(Observer<IMMessage> o, boolean register) { Local.observe("msgStatus", o, register); }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> o, boolean register) { Local.observe("revoke", o, register); }

    public void observeCustomNotification(Observer<CustomNotification> o, boolean register) { Local.observe("notification", o, register); }

    public void observeRecentContact(Observer<List<RecentContact>> o, boolean register) { Local.observe("recent", o, register); }

    public void observeRecentContactDeleted(Observer<RecentContact> o, boolean register) { Local.observe("recentDeleted", o, register); }
}
