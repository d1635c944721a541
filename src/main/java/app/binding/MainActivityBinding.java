/*
 * Binds the main screen layout: a content frame, a bottom frame, three tab layouts that each hold
 * an icon and an unread image, and two countdown views. inflate builds the tree from the main
 * activity layout and hands it to bind. bind finds thirteen children by id, reuses the root itself
 * as mainTabContainer, and throws a NullPointerException naming the first id it cannot find. The
 * binding is therefore either complete or never created, and callers can use every field without
 * null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.view.RedPacketCountDownView;
import com.brisavex.main.R;
import com.brisavex.view.ss.SuperTextView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RedPacketCountDownView countdownPacketView;

  @NonNull
  public final FrameLayout flMainContainer;

  /**
   * This is the same object as the private root returned by getRoot(); see bind.
   */
  @NonNull
  public final RelativeLayout mainTabContainer;

  @NonNull
  public final FrameLayout llMainBottom;

  @NonNull
  public final RelativeLayout mainTabHome;

  @NonNull
  public final SuperTextView mainTabHomeIcon;

  @NonNull
  public final ImageView mainTabHomeUnread;

  @NonNull
  public final RelativeLayout mainTabMine;

  @NonNull
  public final SuperTextView mainTabMineIcon;

  @NonNull
  public final ImageView mainTabMineUnread;

  @NonNull
  public final RelativeLayout mainTabMsg;

  @NonNull
  public final SuperTextView mainTabMsgIcon;

  @NonNull
  public final ImageView mainTabMsgUnread;

  @NonNull
  public final RedPacketCountDownView taskPacketView;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RedPacketCountDownView countdownPacketView, @NonNull FrameLayout flMainContainer,
      @NonNull RelativeLayout mainTabContainer, @NonNull FrameLayout llMainBottom,
      @NonNull RelativeLayout mainTabHome, @NonNull SuperTextView mainTabHomeIcon,
      @NonNull ImageView mainTabHomeUnread, @NonNull RelativeLayout mainTabMine,
      @NonNull SuperTextView mainTabMineIcon, @NonNull ImageView mainTabMineUnread,
      @NonNull RelativeLayout mainTabMsg, @NonNull SuperTextView mainTabMsgIcon,
      @NonNull ImageView mainTabMsgUnread, @NonNull RedPacketCountDownView taskPacketView) {
    this.rootView = rootView;
    this.countdownPacketView = countdownPacketView;
    this.flMainContainer = flMainContainer;
    this.mainTabContainer = mainTabContainer;
    this.llMainBottom = llMainBottom;
    this.mainTabHome = mainTabHome;
    this.mainTabHomeIcon = mainTabHomeIcon;
    this.mainTabHomeUnread = mainTabHomeUnread;
    this.mainTabMine = mainTabMine;
    this.mainTabMineIcon = mainTabMineIcon;
    this.mainTabMineUnread = mainTabMineUnread;
    this.mainTabMsg = mainTabMsg;
    this.mainTabMsgIcon = mainTabMsgIcon;
    this.mainTabMsgUnread = mainTabMsgUnread;
    this.taskPacketView = taskPacketView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its own root, which bind
    // needs; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.home_activity_main, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that pass true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every failed lookup: each null result breaks
    // out with id still set to the view being sought, and only a full pass reaches the return.
    missingId: {
      id = R.id.countdownPacketView;
      RedPacketCountDownView countdownPacketView = ViewBindings.findChildViewById(rootView, id);
      if (countdownPacketView == null) {
        break missingId;
      }

      id = R.id.flMainContainer;
      FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMainContainer == null) {
        break missingId;
      }

      // The root view itself serves as the tab container.
      RelativeLayout mainTabContainer = (RelativeLayout) rootView;

      // This lookup runs after the root has been taken as the tab container, so that cast has
      // already succeeded on any path that gets here.
      id = R.id.llMainBottom;
      FrameLayout llMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMainBottom == null) {
        break missingId;
      }

      // The three tabs are looked up in the order home, mine and msg, each as layout, icon and
      // unread image, and a missing view is reported in that same order.
      id = R.id.mainTabHome;
      RelativeLayout mainTabHome = ViewBindings.findChildViewById(rootView, id);
      if (mainTabHome == null) {
        break missingId;
      }

      id = R.id.mainTabHomeIcon;
      SuperTextView mainTabHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainTabHomeIcon == null) {
        break missingId;
      }

      id = R.id.mainTabHomeUnread;
      ImageView mainTabHomeUnread = ViewBindings.findChildViewById(rootView, id);
      if (mainTabHomeUnread == null) {
        break missingId;
      }

      id = R.id.mainTabMine;
      RelativeLayout mainTabMine = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMine == null) {
        break missingId;
      }

      id = R.id.mainTabMineIcon;
      SuperTextView mainTabMineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMineIcon == null) {
        break missingId;
      }

      id = R.id.mainTabMineUnread;
      ImageView mainTabMineUnread = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMineUnread == null) {
        break missingId;
      }

      id = R.id.mainTabMsg;
      RelativeLayout mainTabMsg = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMsg == null) {
        break missingId;
      }

      id = R.id.mainTabMsgIcon;
      SuperTextView mainTabMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMsgIcon == null) {
        break missingId;
      }

      id = R.id.mainTabMsgUnread;
      ImageView mainTabMsgUnread = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMsgUnread == null) {
        break missingId;
      }

      // taskPacketView is looked up last, so its id is reported only when all twelve earlier
      // lookups found their views.
      id = R.id.taskPacketView;
      RedPacketCountDownView taskPacketView = ViewBindings.findChildViewById(rootView, id);
      if (taskPacketView == null) {
        break missingId;
      }

      // rootView fills two argument positions, the root and mainTabContainer, so getRoot() and
      // mainTabContainer return one object.
      return new MainActivityBinding((RelativeLayout) rootView, countdownPacketView, flMainContainer,
          mainTabContainer, llMainBottom, mainTabHome, mainTabHomeIcon, mainTabHomeUnread,
          mainTabMine, mainTabMineIcon, mainTabMineUnread, mainTabMsg, mainTabMsgIcon,
          mainTabMsgUnread, taskPacketView);
    }
    // Only reached after a break; getResourceName turns the numeric id into its full resource name
    // so the error names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
