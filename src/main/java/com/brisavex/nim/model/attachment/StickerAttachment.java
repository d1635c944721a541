/*
 * Describes a sticker message attachment by catalog, extension-less chartlet name and image URL;
 * the shared MessageParser serializes it under type code 3.
 */
package com.brisavex.nim.model.attachment;

import com.brisavex.nim.manager.MessageParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class StickerAttachment implements MsgAttachment {

    private static final long serialVersionUID = 3993921373076387110L;

    private String catalog;

    private String chartlet;

    private String download;

    private String path;

    private String url;

    private int width;
    private int height;

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    public String getDownload() {
        return download;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Strips only the last extension: "smile.png" gives "smile" and "a.b.gif" gives "a.b"; null,
     * empty or dot-free names come back unchanged.
     */
    public static String getFileNameNoEx(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Both url and download take the given URL, path stays empty, and the chartlet is stored
     * without its extension.
     */
    public StickerAttachment(String catalog, String chartlet, String url) {
        this.download =  "";
        this.path =  "";
        this.url =  "";
        // The size is fixed at 120 by 120 rather than read from the image.
        this.width =  120;
        this.height =  120;
        this.catalog = catalog;
        this.chartlet = getFileNameNoEx(chartlet);
        this.url =  url;
        this.download =  url;
    }

    @Override
    public String toJson(boolean send) {
        return MessageParser.INSTANCE.packData(3, this);
    }

}
