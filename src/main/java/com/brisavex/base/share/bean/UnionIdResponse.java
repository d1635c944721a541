/*
 * Gson target holding only the unionid, read through its getter.
 */
package com.brisavex.base.share.bean;

/**
 * QQ unionid 查询返回
 */
public class UnionIdResponse {
    private String unionid;

    public String getUnionid() { return unionid; }
}
