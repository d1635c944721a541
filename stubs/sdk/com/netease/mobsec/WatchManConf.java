// Stand-in for the NetEase WatchMan (mobile security) SDK (not served by Maven Central): the collection switches.
package com.netease.mobsec;

public class WatchManConf {
    boolean collectApk = true;
    boolean collectSensor = true;

    public void setCollectApk(boolean b) { collectApk = b; }

    public void setCollectSensor(boolean b) { collectSensor = b; }
}
