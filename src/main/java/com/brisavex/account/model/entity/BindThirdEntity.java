/*
 * Read-only holder for one bound third-party account; its fields have getters only, with no
 * setters or constructor arguments.
 */
package com.brisavex.account.model.entity;

import com.brisavex.base.model.entity.IEntity;

/**
 * 已绑定的第三方账号：loginType 2 为微信，3 为 QQ；account 为 openId
 */
public class BindThirdEntity implements IEntity {
    private long uid;
    private int loginType;
    private String account;

    public long getUid() { return uid; }
    public int getLoginType() { return loginType; }
    public String getAccount() { return account; }
}
