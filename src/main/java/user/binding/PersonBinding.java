/*
 * Holds typed references to the views of the user_activity_person layout, so callers reach each
 * view through a field instead of looking it up themselves. An instance comes from inflate, which
 * inflates the layout and passes its root to bind, or from bind called directly on a root that is
 * already inflated. bind looks up 29 child views by ID, one after another. It either builds the
 * binding from all of them or throws, naming the first ID it could not find. The instance only
 * stores these references and keeps no other state.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.user.UserTagView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.user.R;

/**
 * Every public field is final and is set once by the private constructor, so a binding always
 * points at the same view objects it was built with.
 */
public final class PersonBinding implements ViewBinding {
  /**
   * The layout's root view; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final ImageView copyImage;

  @NonNull
  public final TextView certifyText;

  @NonNull
  public final LinearLayout accostLayout;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView constellationText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView occupationText;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout progressTipLayout;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final UserTagView userTagView;

  @NonNull
  public final TrendVoiceView voiceView;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to create an instance, and bind only calls it after every
   * lookup has returned a non-null view.
   */
  private PersonBinding(@NonNull RelativeLayout rootView, @NonNull TextView attentionText,
      @NonNull ImageView copyImage, @NonNull TextView certifyText,
      @NonNull LinearLayout accostLayout, @NonNull TextView chatText,
      @NonNull TextView constellationText, @NonNull TextView distanceText,
      @NonNull TextView educationText, @NonNull View emptyView, @NonNull TextView giftText,
      @NonNull TextView highText, @NonNull TextView homeText, @NonNull TextView idText,
      @NonNull TextView incomeText, @NonNull TextView locationText, @NonNull TextView nameText,
      @NonNull TextView occupationText, @NonNull LinearLayout otherLayout,
      @NonNull TextView onlineText, @NonNull LinearLayout profileLayout,
      @NonNull TextView progressText, @NonNull LinearLayout progressTipLayout,
      @NonNull RecyclerView photoList, @NonNull TextView signText, @NonNull TitleView titleView,
      @NonNull UserTagView userTagView, @NonNull TrendVoiceView voiceView,
      @NonNull TextView weightText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.attentionText = attentionText;
    this.copyImage = copyImage;
    this.certifyText = certifyText;
    this.accostLayout = accostLayout;
    this.chatText = chatText;
    this.constellationText = constellationText;
    this.distanceText = distanceText;
    this.educationText = educationText;
    this.emptyView = emptyView;
    this.giftText = giftText;
    this.highText = highText;
    this.homeText = homeText;
    this.idText = idText;
    this.incomeText = incomeText;
    this.locationText = locationText;
    this.nameText = nameText;
    this.occupationText = occupationText;
    this.otherLayout = otherLayout;
    this.onlineText = onlineText;
    this.profileLayout = profileLayout;
    this.progressText = progressText;
    this.progressTipLayout = progressTipLayout;
    this.photoList = photoList;
    this.signText = signText;
    this.titleView = titleView;
    this.userTagView = userTagView;
    this.voiceView = voiceView;
    this.weightText = weightText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that bind was given, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static PersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for that parent type.
    // attachToRoot stays false because LayoutInflater would otherwise return the parent instead of
    // the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.user_activity_person, parent, false);
    // When attachToParent is true, parent must be non-null. addView with no index appends the root
    // as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the view lookups below run against the inflated root
    // itself.
    return bind(root);
  }

  /**
   * rootView must be the root of user_activity_person or an equal layout. The root has to be a
   * RelativeLayout, or the cast in the constructor call throws ClassCastException. Each child must
   * exist somewhere below it.
   */
  @NonNull
  public static PersonBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn and reports the first one that is missing.
    int id;
    // A break out of this labeled block skips the constructor call. Execution then continues after
    // the block, where id still holds the ID of the lookup that failed.
    missingId: {
      // The order of the checks decides which ID is reported when several are missing. For
      // example, if both tvName and tvSign are absent, tvName is reported, because it is checked
      // first and the block is left at once.
      id = R.id.ivCopyId;
      ImageView copyImage = ViewBindings.findChildViewById(rootView, id);
      if (copyImage == null) {
        break missingId;
      }

      id = R.id.llAccost;
      LinearLayout accostLayout = ViewBindings.findChildViewById(rootView, id);
      if (accostLayout == null) {
        break missingId;
      }

      id = R.id.llOther;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.llProgressTip;
      LinearLayout progressTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressTipLayout == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.title;
      // TitleView, UserTagView and TrendVoiceView are custom view types. The generic lookup
      // returns them typed by assignment, so a view with this ID but another class would fail with
      // ClassCastException, not with the missing-view exception.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.trVoice;
      TrendVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.tvCertify;
      TextView certifyText = ViewBindings.findChildViewById(rootView, id);
      if (certifyText == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.tvConstellation;
      TextView constellationText = ViewBindings.findChildViewById(rootView, id);
      if (constellationText == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView educationText = ViewBindings.findChildViewById(rootView, id);
      if (educationText == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView highText = ViewBindings.findChildViewById(rootView, id);
      if (highText == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvOccupation;
      TextView occupationText = ViewBindings.findChildViewById(rootView, id);
      if (occupationText == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView onlineText = ViewBindings.findChildViewById(rootView, id);
      if (onlineText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.userTag;
      UserTagView userTagView = ViewBindings.findChildViewById(rootView, id);
      if (userTagView == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // Typed as a plain View, so any view class with this ID is accepted.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null views. The argument order must match
      // the constructor's parameter order, which differs from the lookup order.
      return new PersonBinding((RelativeLayout) rootView, attentionText, copyImage, certifyText,
          accostLayout, chatText, constellationText, distanceText, educationText, emptyView,
          giftText, highText, homeText, idText, incomeText, locationText, nameText, occupationText,
          otherLayout, onlineText, profileLayout, progressText, progressTipLayout, photoList,
          signText, titleView, userTagView, voiceView, weightText, viewPager);
    }
    // Converts the numeric ID into its resource name, so the message shows a readable identifier
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view is absent from the layout. The message
    // names the single first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
