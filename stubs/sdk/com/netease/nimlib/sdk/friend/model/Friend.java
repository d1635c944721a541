// Stand-in for the NetEase NIM SDK (not served by Maven Central): a friend.
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;

public class Friend implements Serializable {
    private final String account;
    private final String alias;

    public Friend(String account, String alias) {
        this.account = account;
        this.alias = alias;
    }

    public String getAccount() { return account; }

    public String getAlias() { return alias; }
}
