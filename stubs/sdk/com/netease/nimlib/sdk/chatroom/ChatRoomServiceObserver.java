// Stand-in for the NetEase NIM SDK (not served by Maven Central): chat room observers.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import java.util.List;

public class ChatRoomServiceObserver {
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> o, boolean register) { Local.observe("room", o, register); }
}
