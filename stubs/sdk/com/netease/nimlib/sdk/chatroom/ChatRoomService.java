// Stand-in for the NetEase NIM SDK (not served by Maven Central): chat rooms entered by the logged-in account (no room traffic exists here, so history is empty).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatRoomService {
    private final Set<String> rooms = ConcurrentHashMap.newKeySet();

    /**
     * Entering succeeds at once, with no server call, whenever the account is logged in;
     * retryCount is ignored, unlike the SDK, where entering is a network request.
     */
    public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        if (Local.status != StatusCode.LOGINED) return InvocationFuture.of(408, null);
        rooms.add(data.getRoomId());
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, new EnterChatRoomResultData(data.getRoomId()));
    }

    public void exitChatRoom(String roomId) {
        rooms.remove(roomId);
    }

    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long time, int limit, QueryDirectionEnum dir) {
        return InvocationFuture.of(rooms.contains(roomId) ? ResponseCode.RES_SUCCESS : 13002, rooms.contains(roomId) ? new ArrayList<>() : null);
    }
}
