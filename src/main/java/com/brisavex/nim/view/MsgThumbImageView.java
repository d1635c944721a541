/*
 * Shows a chat image thumbnail loaded through Glide, optionally clipped to the shape of a mask
 * drawable. loadImage and loadResourceImage set the mask from a resource id and start a load into
 * this view. onDraw draws the mask into an offscreen layer and composites the image over it, so
 * only pixels inside the mask's opaque area remain.
 */
package com.brisavex.nim.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisavex.base.app.BaseActivity;
import com.brisavex.base.library.UiHelper;
import com.brisavex.base.util.BitmapUtils;
import com.brisavex.nim.R;

import com.bumptech.glide.RequestManager;

public class MsgThumbImageView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * SRC_IN keeps source pixels only where the destination, here the mask, is already drawn; one
     * paint is shared by all instances.
     */
    private static final Paint blendPaint = createBlendPaint();

    private Drawable blendDrawable;

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setBlendDrawable(int blendDrawable) {
        // A resource id of 0 clears the mask, and onDraw then draws the image unclipped.
        this.blendDrawable = (blendDrawable != 0 ? getResources().getDrawable(blendDrawable) : null);
    }

    private static Paint createBlendPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true); // 设置画笔的锯齿效果
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blendDrawable != null) {
            int width = getWidth();
            int height = getHeight();
            // The first layer receives the mask; the second, saved with the blend paint, receives
            // the image, and restoring it composites the image onto the mask before the outer
            // restore puts the result on the canvas.
            canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            if (blendDrawable != null) {
                blendDrawable.setBounds(0, 0, width, height);
                blendDrawable.draw(canvas);
            }
            canvas.saveLayer(0, 0, width, height, blendPaint, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restore();
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean isOpaque() {
        // Reports non-opaque because pixels outside the mask stay transparent.
        return false;
    }


    public void loadImage(String assetPath, int width, int height, int maskId, String webPath) {
        if (TextUtils.isEmpty(assetPath)) {
            loadResourceImage(R.drawable.nim_image_default, maskId);
        } else {
            setBlendDrawable(maskId);
            RequestManager manager = UiHelper.getRequestManager();
            if (manager != null) {
                // The GIF check looks at webPath while the image itself loads from assetPath; only
                // static images are resized and center-cropped.
                if (BitmapUtils.isGif(webPath)) {
                    manager.asGif().load(assetPath).placeholder(R.drawable.nim_image_default).into(this);
                } else {
                    manager.load(assetPath).placeholder(R.drawable.nim_image_default).override(width, height).centerCrop().into(this);
                }
            }
        }
    }

    public void loadResourceImage(int resId, int maskId) {
        setBlendDrawable(maskId);
        RequestManager imageManager = null;
        // A load happens only when the context is a BaseActivity with a request manager; otherwise
        // only the mask is set.
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            imageManager = activity.getRequestManager();
            if (imageManager != null) {
                imageManager.load(resId)
                        .override(10, 20).into(this);
            }
        }
    }
}
