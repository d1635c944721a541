/*
 * Read-only holder for a set of Alipay request values, all kept as strings. Each field has a
 * getter, but nothing in this class assigns any of them, so each stays null unless set from
 * outside.
 */
package com.brisavex.fund.pay;

import com.brisavex.base.model.entity.IEntity;

public class AlipayEntity implements IEntity {
    private String app_id;
    private String charset;
    private String format;
    private String method;
    private String notify_url;
    /**
     * orderString is the only camelCase field; the others keep snake_case, so any name-based
     * mapping must use these exact spellings.
     */
    private String orderString;
    private String sign_type;
    private String timestamp;
    private String version;

    public String getApp_id() {
        return app_id;
    }

    public String getCharset() {
        return charset;
    }

    public String getFormat() {
        return format;
    }

    public String getMethod() {
        return method;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOrderString() {
        return orderString;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }
}
