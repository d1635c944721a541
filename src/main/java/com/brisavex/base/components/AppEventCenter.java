/*
 * Process-wide hub that maps integer event IDs to lists of callbacks. Callers register a Delegate
 * per ID through register or one of its alias methods. post can be called from any thread and
 * delivers the event and its arguments on the main thread, to each delegate of that ID in
 * registration order. Several constant names share one value, so a delegate registered under one
 * alias receives posts made under the others.
 */
package com.brisavex.base.components;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用内事件中心：按事件 ID 注册回调，post 后在主线程依次通知该 ID 的回调。
 * 同一含义的事件在各模块里有不同的名字，它们共用同一个 ID。
 */
public final class AppEventCenter {

    public interface Delegate {
        void onEvent(int event, Object[] args);
    }

    /** 余额变化（支付后刷新余额也会发出） */
    public static final int BALANCE_CHANGED = 1001;
    /**
     * Alias of BALANCE_CHANGED, so posting PAY_NEED_REFRESH reaches the delegates registered for
     * EVENT_BALANCE_CHANGED.
     */
    public static final int EVENT_BALANCE_CHANGED = BALANCE_CHANGED;
    public static final int PAY_NEED_REFRESH = BALANCE_CHANGED;
    public static final int EVENT_REFRESH = 1002;
    public static final int REFRESH_WEB = 1003;
    /** 关注状态变化，参数：uid, 是否关注 */
    public static final int EVENT_FOLLOW = 1004;
    public static final int FOLLOW_EVENT = EVENT_FOLLOW;
    public static final int MUSIC_SELECTED = 1005;
    public static final int MUSIC_LIBRARY_CHANGED = 1006;
    public static final int MUSIC_LIBRARY_REFRESH = 1007;
    /** 会话被关闭，参数：uid */
    public static final int EVENT_CHAT_CLOSED = 1008;
    public static final int EVENT_PUNISH_CHECK = 1009;
    public static final int EVENT_FAMILY_CHANGED = 1010;
    public static final int EVENT_ROOM_CHANGED = 1011;
    public static final int EVENT_ROOM_UPDATED = 1012;
    public static final int EVENT_MESSAGE_RECEIVED = 1013;
    public static final int EVENT_APPLY_JOIN = 1014;
    /** 用户资料变化（可带 uid 参数）；个人服务类事件占 1100–1199，默认即资料变化 */
    public static final int USER_INFO_CHANGED = 1100;
    public static final int EVENT_USER_INFO_CHANGED = USER_INFO_CHANGED;
    public static final int EVENT_USER_INFO_UPDATED = USER_INFO_CHANGED;
    public static final int typeUserInfoUpdate = USER_INFO_CHANGED;
    public static final int serviceTypeDefault = USER_INFO_CHANGED;
    /**
     * Bounds of the 1100–1199 block; serviceTypeDefault and the user-info aliases sit at its lower
     * end.
     */
    public static final int serviceTypeMin = 1100;
    public static final int serviceTypeMax = 1199;
    /** 云信自定义通知类型 */
    public static final int EVENT_118 = 118;
    public static final int EVENT_119_120 = 119;
    public static final int EVENT_123 = 123;
    public static final int EVENT_124 = 124;
    public static final int EVENT_132 = 132;

    /**
     * Created when the class loads; instance(), getInstance() and get() all return this one
     * object.
     */
    public static final AppEventCenter instance = new AppEventCenter();

    /**
     * ConcurrentHashMap makes computeIfAbsent atomic, so two threads registering the first
     * delegate for an ID share one list.
     */
    private final Map<Integer, List<Delegate>> delegates = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppEventCenter() {
    }

    public static AppEventCenter instance() {
        return instance;
    }

    public static AppEventCenter getInstance() {
        return instance;
    }

    public static AppEventCenter get() {
        return instance;
    }

    public void register(int event, Delegate delegate) {
        if (delegate == null) return;
        // CopyOnWriteArrayList lets post iterate over a snapshot. A delegate that unregisters
        // during onEvent causes no ConcurrentModificationException, and the current round still
        // reaches every delegate that was registered when it began.
        List<Delegate> list = delegates.computeIfAbsent(event, k -> new CopyOnWriteArrayList<>());
        // The same delegate registered twice for one ID is kept once and called once per post.
        if (!list.contains(delegate)) list.add(delegate);
    }

    public void subscribe(int event, Delegate delegate) {
        register(event, delegate);
    }

    public void addDelegate(int event, Delegate delegate) {
        register(event, delegate);
    }

    public void bindDelegate(int event, Delegate delegate) {
        register(event, delegate);
    }

    public void unregister(int event, Delegate delegate) {
        List<Delegate> list = delegates.get(event);
        // Removing the last delegate leaves an empty list in the map, so later posts to that ID
        // loop over nothing.
        if (list != null) list.remove(delegate);
    }

    public void removeDelegate(int event, Delegate delegate) {
        unregister(event, delegate);
    }

    public void unbindDelegate(int event, Delegate delegate) {
        unregister(event, delegate);
    }

    public void removeDelegates(int event, Collection<Delegate> list) {
        List<Delegate> current = delegates.get(event);
        if (current != null && list != null) current.removeAll(list);
    }

    /** 通知 event 的所有回调；在其它线程调用时转到主线程 */
    public void post(int event, Object... args) {
        // Off the main thread, post schedules itself on the main handler and returns at once. On
        // the main thread, the delegates run before post returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> post(event, args));
            return;
        }
        List<Delegate> list = delegates.get(event);
        if (list == null) return;
        // A null varargs array becomes an empty one, so delegates never receive null args.
        Object[] safeArgs = args == null ? new Object[0] : args;
        for (Delegate delegate : list) {
            delegate.onEvent(event, safeArgs);
        }
    }

    public void dispatch(int event, Object... args) {
        post(event, args);
    }
}
