// Stand-in for the NetEase Yidun alive detection SDK (not served by Maven Central): the detector callbacks.
package com.netease.nis.alivedetected;

public interface DetectedListener {
    void onReady(boolean success);

    void onActionCommands(ActionType[] commands);

    void onStateTipChanged(ActionType action, String message);

    void onCheck();

    void onPassed(boolean success, String token);

    void onError(int code, String message, String originData);

    void onOverTime();
}
