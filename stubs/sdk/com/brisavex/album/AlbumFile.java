// Stand-in for the album picker library (renamed in the app, not on Maven Central): a picked file.
package com.brisavex.album;

public class AlbumFile {
    private String path;
    private String mimeType;
    private long size;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public long getSize() { return size; }
    /** No type counts as an image. */
    public boolean isImage() { return mimeType == null || !mimeType.startsWith("video"); }
    public void setSize(long size) { this.size = size; }
}
