/*
 * Declares callbacks that report removing or selecting an item by index, ask whether a touch point
 * hits a button, and hand over saved or loaded bitmaps.
 */
package app.nim.callback;

import android.graphics.Bitmap;

public interface ImageCallback {
    /**
     * 移除指定位置
     */
    void onRemove(int index);

    /**
     * 选中指定位置
     */
    void onSelect(int index);

    /**
     * 是否有按钮点击事件
     */
    boolean hitTest(float x, float y);

    /**
     * 保存图片
     */
    void onSaveImage(Bitmap bitmap, String filePath);

    /**
     * 图片加载完成
     */
    void onImageReady(Bitmap bitmap, boolean isGif);
}
