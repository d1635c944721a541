/*
 * Shows a full-screen-height bottom dialog that previews a screenshot file and shares that file
 * through WxProvider or QqShareHelper. showImage shows the dialog, stores the path and loads the
 * file into the preview. Each share button then reads the stored path, hands the image off and
 * dismisses. The friend and close buttons only dismiss.
 */
package chat.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.daohen.social.wx.library.WxProvider;
import com.brisavex.base.app.BaseActivity;
import com.brisavex.base.library.UiHelper;
import com.brisavex.base.util.BitmapUtils;
import com.brisavex.nim.R;

import java.io.File;

import app.dialog.BaseBottomDialog;
import app.share.QqShareHelper;
import app.share.qq.EmptyShareListener;

public class ScreenShareDialog extends BaseBottomDialog {
    /**
     * Null until showImage runs, and every share handler reads it, so a share that happens before
     * showImage passes a null path.
     */
    private String imagePath;
    private BaseActivity activity;
    private ImageView shotView;

    public ScreenShareDialog(@NonNull BaseActivity activity) {
        super(activity, 1);
        this.activity = activity;
    }

    private void onFriendClick(View view) {
        dismiss();
    }

    /**
     * Decodes the file into a bitmap. If decoding yields null the share is skipped, but the dialog
     * still closes. This differs from shareWechatMoment only in the false flag passed to
     * shareBitmap.
     */
    private void shareWechat(View view) {
        Bitmap bitmap = BitmapUtils.loadBitmapFromFile(activity, imagePath);
        if (bitmap != null) {
            WxProvider.get().shareBitmap(bitmap, false);
        }
        dismiss();
    }

    private void shareWechatMoment(View view) {
        Bitmap bitmap = BitmapUtils.loadBitmapFromFile(activity, imagePath);
        if (bitmap != null) {
            WxProvider.get().shareBitmap(bitmap, true);
        }
        dismiss();
    }

    /**
     * Passes the file path itself to QqShareHelper, not a decoded bitmap. shareQzone differs only
     * in calling shareLocalImageFlagged.
     */
    private void shareQq(View view) {
        QqShareHelper.getInstance().shareLocalImage(activity, imagePath, new EmptyShareListener());
        dismiss();
    }

    private void shareQzone(View view) {
        QqShareHelper.getInstance().shareLocalImageFlagged(activity, imagePath, new EmptyShareListener());
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_dialog_screen_share;
    }

    @Override
    public void initView(View view) {
        shotView = view.findViewById(R.id.ivShot);
        view.setMinimumHeight(UiHelper.INSTANCE.getDisplayHeight());  // 最小 view 高度与屏幕一样高
        view.findViewById(R.id.dialog_friend).setOnClickListener(this::onFriendClick);
        view.findViewById(R.id.dialog_wx).setOnClickListener(this::shareWechat);
        view.findViewById(R.id.dialog_wxc).setOnClickListener(this::shareWechatMoment);
        view.findViewById(R.id.dialog_qq).setOnClickListener(this::shareQq);
        view.findViewById(R.id.dialog_qzone).setOnClickListener(this::shareQzone);
        view.findViewById(R.id.dialog_close).setOnClickListener(this::onCloseClick);
    }

    public void showImage(String path) {
        // Returns without showing anything and without storing the path when the activity is not
        // resumed and alive.
        if (!activity.isResumedAndAlive()) {
            return;
        }
        // The dialog is shown before the path is stored and the image is requested, so the preview
        // fills in after the dialog appears.
        super.show();
        imagePath = path;
        // Loads the file asynchronously into shotView and skips the memory cache, so a bitmap
        // cached earlier for the same path is not reused when the file has been overwritten.
        activity.getRequestManager().asBitmap()
                .encodeQuality(70)
                .load(new File(path))
                .skipMemoryCache(true)
                .into(shotView);
    }
}
