/*
 * Builds a configurable bottom share sheet and routes each tap to an external share, an in-app
 * share or a plain close. Callers chain create, setShareParams, setListener and setPosterVisible,
 * then call show. show hides rows and items according to the visibility flags before the dialog
 * appears. External shares read the mutable ShareParams, whose thumb may be filled in
 * asynchronously. In-app shares ask the listener for an attachment. Every dismiss path notifies
 * the listener through the overridden dismiss.
 */
package chat.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daohen.social.wx.library.WxProvider;
import com.brisavex.base.app.BaseActivity;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.library.UiHelper;
import com.brisavex.base.util.BitmapUtils;
import com.brisavex.base.util.StringUtils;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.nim.R;
import com.brisavex.nim.RelationActivity;
import com.brisavex.nim.manager.MessageSender;
import com.brisavex.nim.model.attachment.ShareAttachment;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

import app.dialog.BaseBottomDialog;
import app.share.QqShareHelper;
import app.share.qq.EmptyShareListener;

public class ShareDialog extends BaseBottomDialog {                // 分享弹窗
    LinearLayout posterLayout;
    LinearLayout socialLayout;
    LinearLayout operateLayout;
    TextView titleView;
    TextView posterView;
    TextView wechatView;
    TextView momentView;
    TextView qqView;
    TextView qzoneView;
    TextView friendView;
    TextView familyView;
    TextView strangerView;
    TextView reportView;
    TextView deleteView;
    private BaseActivity activity;
    /**
     * Required before any share tap, because the share handlers dereference it without a null
     * check. The dialog also writes defaults and loaded thumbnails back into it.
     */
    private ShareParams shareParams;
    private ShareListener listener;
    /**
     * Social, poster, friend and family items start shown, and the operate row and stranger item
     * start hidden. Only posterVisible can be changed through a setter here.
     */
    private boolean socialVisible = true;
    private boolean posterVisible = true;
    private boolean friendVisible = true;
    private boolean familyVisible = true;
    private boolean operateVisible = false;
    private boolean strangerVisible = false;

    private ShareDialog(@NonNull BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public static ShareDialog create(@NonNull BaseActivity activity) {
        return new ShareDialog(activity);
    }

    private void onPosterClick(View view) {
        // Unlike the other share taps, this one does not dismiss the dialog, so onDismissed is not
        // called. It reports success at once with an empty anonymous ShareTag.
        if (listener != null) {
            listener.onBeforeShare();
            listener.onShareSuccess(new ShareTag() {
            });
        }
    }

    private void onWechatClick(View v) {
        if (listener != null) {
            listener.onBeforeShare();
        }
        dismiss();
        // Blank title and link are replaced in shareParams itself, so the defaults remain for any
        // later share from the same params.
        if (StringUtils.INSTANCE.isBlank(shareParams.title)) {
            shareParams.title = UiHelper.INSTANCE.getStringRes(R.string.app_name);
        }
        if (StringUtils.INSTANCE.isBlank(shareParams.link)) {
            shareParams.link = "http://www.sharehost.example/";
        }
        // When both URLs are set, video wins here, while onMomentClick checks music first. Both
        // image paths finish asynchronously, after the dialog has already closed.
        if (!StringUtils.INSTANCE.isEmpty(shareParams.videoUrl)) {
            loadVideoShareImage(this::shareWebpageToWechat);
        } else if (!StringUtils.INSTANCE.isEmpty(shareParams.musicUrl)) {
            loadMusicShareImage(this::shareWebpageToWechatFriend);
        } else {
            // Uses whatever thumb holds at tap time. If the asynchronous load started in
            // setShareParams has not finished yet, that value is still null.
            WxProvider.get().shareWebpage(shareParams.link, shareParams.title, shareParams.description, shareParams.thumb, false);
        }
    }

    private void onMomentClick(View v) {
        if (listener != null) {
            listener.onBeforeShare();
        }
        dismiss();
        // Unlike onWechatClick, this does not fill in a default title or link. Music is sent with
        // shareMusic directly and gets no icon overlay.
        if (!StringUtils.INSTANCE.isEmpty(shareParams.musicUrl)) {
            WxProvider.get().shareMusic(shareParams.link, shareParams.musicUrl, shareParams.title,
                    shareParams.description, shareParams.thumb, true);
        } else if (!StringUtils.INSTANCE.isEmpty(shareParams.videoUrl)) {
            loadVideoShareImage(this::shareWebpageToMoment);
        } else {
            WxProvider.get().shareWebpage(shareParams.link, shareParams.title, shareParams.description, shareParams.thumb, true);
        }
    }

    private void onQqClick(View view) {
        if (listener != null) {
            listener.onBeforeShare();
        }
        dismiss();
        // Passes imageUrl as given, even when it is empty or null.
        QqShareHelper.getInstance().shareNews(activity, shareParams.title, shareParams.description, shareParams.link,
                shareParams.imageUrl, new EmptyShareListener());
    }

    private void onQzoneClick(View view) {
        if (listener != null) {
            listener.onBeforeShare();
        }
        dismiss();
        // The list is left empty when imageUrl is empty, so no image is attached.
        ArrayList<String> imageArray = new ArrayList<>();
        if (StringUtils.INSTANCE.isNotEmpty(shareParams.imageUrl)) {
            imageArray.add(shareParams.imageUrl);
        }
        QqShareHelper.getInstance().shareNewsWithImages(activity, shareParams.title, shareParams.description, shareParams.link,
                imageArray, new EmptyShareListener());
    }

    /**
     * Friend, stranger and family taps all run the same sequence. Because dismiss() fires
     * onDismissed, the listener sees onBeforeShare, then onDismissed, then createAttachment, whose attachment is
     * shared in the app.
     */
    private void onFriendClick(View view) {
        if (listener != null) {
            listener.onBeforeShare();
        }
        dismiss();
        // Checked again after dismiss, because the listener is needed to build the attachment.
        // Without a listener the tap only closes the dialog.
        if (listener != null) {
            shareInApp(listener.createAttachment(), false);
        }
    }

    private void onStrangerClick(View view) {
        if (listener != null) {
            listener.onBeforeShare();
        }
        dismiss();
        if (listener != null) {
            shareInApp(listener.createAttachment(), false);
        }
    }

    private void onFamilyClick(View view) {
        if (listener != null) {
            listener.onBeforeShare();
        }
        dismiss();
        if (listener != null) {
            shareInApp(listener.createAttachment(), true);
        }
    }

    /** 站内分享：家族发到家族群，好友/陌生人到关系列表里选人 */
    private void shareInApp(ShareAttachment attachment, boolean family) {
        // For the non-family case, the attachment travels as an intent extra, so putExtra needs it
        // to be Parcelable or Serializable. The chosen relation screen handles the actual send.
        if (!family) {
            activity.startActivity(new Intent(activity, RelationActivity.class).putExtra("share", attachment));
        } else if (FamilyManager.INSTANCE.getCurrentFamily() != null) {
            // Sends a custom Team-session message to the current family's room id.
            MessageSender.INSTANCE.sendMessage(MessageSender.INSTANCE.createCustomMessage(FamilyManager.INSTANCE.getCurrentFamily().getRoomId(),
                    SessionTypeEnum.Team, attachment, null, true), null);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Report and delete only close the dialog, which still notifies onDismissed.
     */
    private void onReportClick(View view) {
        dismiss();
    }

    private void onDeleteClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Overriding dismiss gives every close path, both taps and the cancel button, one place to
        // report onDismissed.
        super.dismiss();
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void show() {
        // socialLayout is removed only when both social and poster items are off. Otherwise the
        // individual items inside it are hidden.
        if (!socialVisible && !posterVisible) {
            socialLayout.setVisibility(View.GONE);
        } else {
            if (!socialVisible) {
                wechatView.setVisibility(View.GONE);
                momentView.setVisibility(View.GONE);
                qqView.setVisibility(View.GONE);
                qzoneView.setVisibility(View.GONE);
            }
            if (!posterVisible) {
                posterView.setVisibility(View.GONE);
            }
        }
        if (!strangerVisible) {
            strangerView.setVisibility(View.GONE);
        }
        // posterLayout holds the friend and family items and is removed only when both are off.
        if (!friendVisible && !familyVisible) {
            posterLayout.setVisibility(View.GONE);
        } else {
            if (!friendVisible) {
                friendView.setVisibility(View.GONE);
            }

            if (!familyVisible) {
                familyView.setVisibility(View.GONE);
            }
        }

        if (!posterVisible) {
            posterView.setVisibility(View.GONE);
        }
        // Views here are only ever set to GONE and never back to VISIBLE, so anything hidden stays
        // hidden for later show calls on the same instance. super.show runs last, so the layout
        // appears already trimmed.
        if (!operateVisible) {
            operateLayout.setVisibility(View.GONE);
        }
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_dialog_share;
    }

    @Override
    public void initView(View view) {
        posterLayout = view.findViewById(R.id.llPoster);
        socialLayout = view.findViewById(R.id.llSocial);
        operateLayout = view.findViewById(R.id.llOperate);
        titleView = view.findViewById(R.id.dialogTitle);
        posterView = view.findViewById(R.id.tvPoster);
        wechatView = view.findViewById(R.id.tvWechat);
        momentView = view.findViewById(R.id.tvMoment);
        qqView = view.findViewById(R.id.tvQQ);
        qzoneView = view.findViewById(R.id.tvQzone);
        friendView = view.findViewById(R.id.tvFriend);
        familyView = view.findViewById(R.id.tvFamily);
        strangerView = view.findViewById(R.id.tvStranger);
        reportView = view.findViewById(R.id.tvReport);
        deleteView = view.findViewById(R.id.tvDelete);
        // Binds through contentView, and the views are looked up again by id.
        bindClickListeners();
        // Splits the screen width into five equal item widths. For example, a 1080-pixel display
        // gives each item 216 pixels.
        int width = UiHelper.INSTANCE.getDisplayWidth() / 5;
        posterView.setWidth(width);
        wechatView.setWidth(width);
        momentView.setWidth(width);
        qqView.setWidth(width);
        qzoneView.setWidth(width);
        friendView.setWidth(width);
        familyView.setWidth(width);
        reportView.setWidth(width);
        deleteView.setWidth(width);
    }

    private void bindClickListeners() {
        contentView.findViewById(R.id.tvPoster).setOnClickListener(this::onPosterClick);
        contentView.findViewById(R.id.tvWechat).setOnClickListener(this::onWechatClick);
        contentView.findViewById(R.id.tvMoment).setOnClickListener(this::onMomentClick);
        contentView.findViewById(R.id.tvQQ).setOnClickListener(this::onQqClick);
        contentView.findViewById(R.id.tvQzone).setOnClickListener(this::onQzoneClick);
        contentView.findViewById(R.id.tvFriend).setOnClickListener(this::onFriendClick);
        contentView.findViewById(R.id.tvStranger).setOnClickListener(this::onStrangerClick);
        contentView.findViewById(R.id.tvFamily).setOnClickListener(this::onFamilyClick);
        contentView.findViewById(R.id.tvReport).setOnClickListener(this::onReportClick);
        contentView.findViewById(R.id.tvDelete).setOnClickListener(this::onDeleteClick);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(this::onCancelClick);
    }

    public ShareDialog setShareParams(@NonNull ShareParams params) {
        this.shareParams = params;
        // 没有缩略图时异步加载一张 100x100 的压缩图
        if (params.thumb == null && activity.getRequestManager() != null) {
            // Without an imageUrl, the default avatar resource becomes the thumbnail source.
            if (StringUtils.INSTANCE.isEmpty(params.imageUrl)) {
                activity.getRequestManager()
                        .asBitmap()
                        .override(100, 100)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(R.mipmap.ic_default_avatar)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                shareParams.thumb = BitmapUtils.INSTANCE.compressBitmap(resource, 30);
                            }
                        });
            } else {
                activity.getRequestManager()
                        .asBitmap()
                        .override(100, 100)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(params.imageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                shareParams.thumb = BitmapUtils.INSTANCE.compressBitmap(resource, 30);
                            }
                        });
            }
        }
        return this;
    }

    public ShareDialog setListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareDialog setPosterVisible(boolean posterVisible) {
        this.posterVisible = posterVisible;
        return this;
    }

    /**
     * The three webpage senders differ only in the boolean passed to shareWebpage. The friend
     * variant, used for music, passes false just like the plain one.
     */
    private void shareWebpageToWechat(Bitmap bitmap) {
        WxProvider.get().shareWebpage(shareParams.link, shareParams.title,
                shareParams.description, bitmap, false);
    }

    private void shareWebpageToWechatFriend(Bitmap bitmap) {
        WxProvider.get().shareWebpage(shareParams.link, shareParams.title,
                shareParams.description, bitmap, false);
    }

    private void shareWebpageToMoment(Bitmap bitmap) {
        WxProvider.get().shareWebpage(shareParams.link, shareParams.title,
                shareParams.description, bitmap, true);
    }

    // 在图片中央叠加音乐图标后压缩回调
    private void loadMusicShareImage(final ResultCallback<Bitmap> callback) {
        // Object because it holds either an int resource id (the default avatar) or a thumbnail
        // URL string that StringUtils derives from imageUrl.
        Object url;
        if (StringUtils.INSTANCE.isEmpty(shareParams.imageUrl)) {
            url = R.mipmap.ic_default_avatar;
        } else {
            url = StringUtils.INSTANCE.getThumbnailUrl(shareParams.imageUrl,
                    UiHelper.INSTANCE.dp2px(35.0F), UiHelper.INSTANCE.dp2px(35.0F), 50);
        }

        activity.getRequestManager()
                .load(url)
                .override(100, 100)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                        Bitmap newBitmap = Bitmap.createBitmap(bitmap);
                        Canvas c = new Canvas(newBitmap);
                        Paint paint = new Paint();
                        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share_music);
                        // Centres the icon by drawing it at half the size difference. For example,
                        // a 100-pixel-wide image and a 48-pixel icon give x = (100 - 48) / 2 = 26
                        // with integer division.
                        c.drawBitmap(bmp, Math.abs(bitmap.getWidth() - bmp.getWidth()) / 2,
                                Math.abs(bitmap.getHeight() - bmp.getHeight()) / 2, paint);
                        // The callback receives the compressed copy before the source bitmap and
                        // icon are recycled.
                        callback.onResult(BitmapUtils.INSTANCE.compressBitmap(newBitmap, 30));
                        bitmap.recycle();
                        bmp.recycle();
                    }
                });
    }

    // 在图片中央叠加视频图标后压缩回调
    private void loadVideoShareImage(final ResultCallback<Bitmap> callback) {
        // Same as loadMusicShareImage, except the overlay is the video icon.
        Object url;
        if (StringUtils.INSTANCE.isEmpty(shareParams.imageUrl)) {
            url = R.mipmap.ic_default_avatar;
        } else {
            url = StringUtils.INSTANCE.getThumbnailUrl(shareParams.imageUrl,
                    UiHelper.INSTANCE.dp2px(35.0F), UiHelper.INSTANCE.dp2px(35.0F), 50);
        }

        activity.getRequestManager()
                .load(url)
                .override(100, 100)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                        Bitmap newBitmap = Bitmap.createBitmap(bitmap);
                        Canvas c = new Canvas(newBitmap);
                        Paint paint = new Paint();
                        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share_video);
                        c.drawBitmap(bmp, Math.abs(bitmap.getWidth() - bmp.getWidth()) / 2,
                                Math.abs(bitmap.getHeight() - bmp.getHeight()) / 2, paint);
                        callback.onResult(BitmapUtils.INSTANCE.compressBitmap(newBitmap, 30));
                        bitmap.recycle();
                        bmp.recycle();
                    }
                });
    }

    /**
     * Holds the share content. videoUrl and musicUrl choose the Wx branches, and thumb may be
     * replaced later by setShareParams.
     */
    public static class ShareParams {
        private String title;
        private String description;
        private String imageUrl;
        private String link;
        private Bitmap thumb;
        private String videoUrl;
        private String musicUrl;

        public ShareParams(String title, String description, String link, String imageUrl, Bitmap thumb) {
            // title and description must be non-null. Each is cut to its first 100 chars, so a
            // 150-char title keeps chars 0 to 99.
            if (title.length() > 100) {
                this.title = title.substring(0, 100);
            } else {
                this.title = title;
            }
            if (description.length() > 100) {
                this.description = description.substring(0, 100);
            } else {
                this.description = description;
            }
            this.link = link;
            this.imageUrl = imageUrl;
            this.thumb = thumb;
        }
    }

    /**
     * Empty marker type passed to onShareSuccess.
     */
    public interface ShareTag {
    }

    /**
     * Every callback has an empty default except createAttachment. The in-app friend, stranger and
     * family taps are the only callers of createAttachment, and they call it after onBeforeShare
     * and onDismissed.
     */
    public static abstract class ShareListener {
        public void onBeforeShare() {
        }

        public void onShareSuccess(ShareTag tag) {
        }

        public void onDismissed() {
        }

        public abstract ShareAttachment createAttachment();
    }
}
