/*
 * Binds the views of the user_frament_person layout to typed, final fields, so callers reach them
 * without repeated id lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind looks up every required child by id in a fixed order. It either passes them all to
 * the private constructor or, at the first one not found, throws a NullPointerException naming
 * that id. Construction happens only after every lookup succeeds, so each public field of a
 * returned instance refers to a view found in the tree, and getRoot returns the RelativeLayout the
 * tree was bound from.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.KVCombinationView;
import com.brisavex.base.view.pager.CycleViewPager;
import com.brisavex.base.view.text.number.NumberRateTextView;
import com.brisavex.user.R;

/**
 * Holds one final reference per bound child view plus the root. Nothing here reassigns them after
 * construction, so a binding always points at the views of the tree it was built from.
 */
public final class PersonProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete RelativeLayout
   * type rather than plain View.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * bannerCard is the first id bind looks up, so a layout missing it fails before any other view
   * is checked.
   */
  @NonNull
  public final CardView bannerCard;

  /**
   * The award views come in sets whose members are numbered 1 to 7: frames, finish images,
   * NumberRateTextView values and day labels.
   */
  @NonNull
  public final FrameLayout awardFrame1;

  @NonNull
  public final FrameLayout awardFrame2;

  @NonNull
  public final FrameLayout awardFrame3;

  @NonNull
  public final FrameLayout awardFrame4;

  @NonNull
  public final FrameLayout awardFrame5;

  @NonNull
  public final FrameLayout awardFrame6;

  @NonNull
  public final FrameLayout awardFrame7;

  @NonNull
  public final RCImageView avatarImage;

  /**
   * Only number 7 has a background image field; numbers 1 to 6 have no counterpart, so code
   * handling all seven numbers alike cannot reach a background image for the others.
   */
  @NonNull
  public final ImageView awardBgImage7;

  /**
   * Finish images are bound for all seven numbers, from ivAwardFinish1 to ivAwardFinish7.
   */
  @NonNull
  public final ImageView awardFinishImage1;

  @NonNull
  public final ImageView awardFinishImage2;

  @NonNull
  public final ImageView awardFinishImage3;

  @NonNull
  public final ImageView awardFinishImage4;

  @NonNull
  public final ImageView awardFinishImage5;

  @NonNull
  public final ImageView awardFinishImage6;

  @NonNull
  public final ImageView awardFinishImage7;

  @NonNull
  public final ImageView certifyImage;

  @NonNull
  public final ImageView receiveImage;

  @NonNull
  public final KVCombinationView amountView;

  @NonNull
  public final KVCombinationView codeView;

  @NonNull
  public final KVCombinationView identificationView;

  @NonNull
  public final KVCombinationView inviteView;

  @NonNull
  public final KVCombinationView profitView;

  @NonNull
  public final KVCombinationView setView;

  @NonNull
  public final KVCombinationView taskView;

  /**
   * Bound from the ids ll1 and ll2 respectively.
   */
  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final LinearLayout attentionContainer;

  @NonNull
  public final LinearLayout fansContainer;

  @NonNull
  public final LinearLayout friendContainer;

  /**
   * Bound from the id llSign but typed as FrameLayout, unlike the other ll ids, which bind
   * LinearLayout; the layout must declare a view of a compatible class under this id.
   */
  @NonNull
  public final FrameLayout signContainer;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final NumberRateTextView awardText1;

  @NonNull
  public final NumberRateTextView awardText2;

  @NonNull
  public final NumberRateTextView awardText3;

  @NonNull
  public final NumberRateTextView awardText4;

  @NonNull
  public final NumberRateTextView awardText5;

  @NonNull
  public final NumberRateTextView awardText6;

  @NonNull
  public final NumberRateTextView awardText7;

  /**
   * Day labels, tvAwardDay1 to tvAwardDay7, are typed as plain TextView, so any TextView subclass
   * in the layout also satisfies them.
   */
  @NonNull
  public final TextView awardDayText1;

  @NonNull
  public final TextView awardDayText2;

  @NonNull
  public final TextView awardDayText3;

  @NonNull
  public final TextView awardDayText4;

  @NonNull
  public final TextView awardDayText5;

  @NonNull
  public final TextView awardDayText6;

  @NonNull
  public final TextView awardDayText7;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView friendText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView totalSignText;

  /**
   * Typed as plain View, so bind accepts any view class under vEmpty.
   */
  @NonNull
  public final View emptyView;

  /**
   * Bound from the id viewPager; it is the last lookup bind performs.
   */
  @NonNull
  public final CycleViewPager pager;

  /**
   * Private so that bind is the only way to create an instance. It stores its arguments without
   * checks and relies on bind having rejected every null.
   */
  private PersonProfileBinding(@NonNull RelativeLayout root, @NonNull CardView bannerCard,
      @NonNull FrameLayout awardFrame1, @NonNull FrameLayout awardFrame2,
      @NonNull FrameLayout awardFrame3, @NonNull FrameLayout awardFrame4,
      @NonNull FrameLayout awardFrame5, @NonNull FrameLayout awardFrame6,
      @NonNull FrameLayout awardFrame7, @NonNull RCImageView avatarImage,
      @NonNull ImageView awardBgImage7, @NonNull ImageView awardFinishImage1,
      @NonNull ImageView awardFinishImage2, @NonNull ImageView awardFinishImage3,
      @NonNull ImageView awardFinishImage4, @NonNull ImageView awardFinishImage5,
      @NonNull ImageView awardFinishImage6, @NonNull ImageView awardFinishImage7,
      @NonNull ImageView certifyImage, @NonNull ImageView receiveImage,
      @NonNull KVCombinationView amountView, @NonNull KVCombinationView codeView,
      @NonNull KVCombinationView identificationView, @NonNull KVCombinationView inviteView,
      @NonNull KVCombinationView profitView, @NonNull KVCombinationView setView,
      @NonNull KVCombinationView taskView, @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull LinearLayout attentionContainer,
      @NonNull LinearLayout fansContainer, @NonNull LinearLayout friendContainer,
      @NonNull FrameLayout signContainer, @NonNull TextView attentionText,
      @NonNull NumberRateTextView awardText1, @NonNull NumberRateTextView awardText2,
      @NonNull NumberRateTextView awardText3, @NonNull NumberRateTextView awardText4,
      @NonNull NumberRateTextView awardText5, @NonNull NumberRateTextView awardText6,
      @NonNull NumberRateTextView awardText7, @NonNull TextView awardDayText1,
      @NonNull TextView awardDayText2, @NonNull TextView awardDayText3,
      @NonNull TextView awardDayText4, @NonNull TextView awardDayText5,
      @NonNull TextView awardDayText6, @NonNull TextView awardDayText7, @NonNull TextView fansText,
      @NonNull TextView friendText, @NonNull TextView idText, @NonNull TextView infoText,
      @NonNull TextView nameText, @NonNull TextView signText, @NonNull TextView totalSignText,
      @NonNull View emptyView, @NonNull CycleViewPager pager) {
    // Fields keep the very view objects bind found, so changing a view through a field changes
    // that view in the tree.
    this.root = root;
    this.bannerCard = bannerCard;
    this.awardFrame1 = awardFrame1;
    this.awardFrame2 = awardFrame2;
    this.awardFrame3 = awardFrame3;
    this.awardFrame4 = awardFrame4;
    this.awardFrame5 = awardFrame5;
    this.awardFrame6 = awardFrame6;
    this.awardFrame7 = awardFrame7;
    this.avatarImage = avatarImage;
    this.awardBgImage7 = awardBgImage7;
    this.awardFinishImage1 = awardFinishImage1;
    this.awardFinishImage2 = awardFinishImage2;
    this.awardFinishImage3 = awardFinishImage3;
    this.awardFinishImage4 = awardFinishImage4;
    this.awardFinishImage5 = awardFinishImage5;
    this.awardFinishImage6 = awardFinishImage6;
    this.awardFinishImage7 = awardFinishImage7;
    this.certifyImage = certifyImage;
    this.receiveImage = receiveImage;
    this.amountView = amountView;
    this.codeView = codeView;
    this.identificationView = identificationView;
    this.inviteView = inviteView;
    this.profitView = profitView;
    this.setView = setView;
    this.taskView = taskView;
    this.container1 = container1;
    this.container2 = container2;
    this.attentionContainer = attentionContainer;
    this.fansContainer = fansContainer;
    this.friendContainer = friendContainer;
    this.signContainer = signContainer;
    this.attentionText = attentionText;
    this.awardText1 = awardText1;
    this.awardText2 = awardText2;
    this.awardText3 = awardText3;
    this.awardText4 = awardText4;
    this.awardText5 = awardText5;
    this.awardText6 = awardText6;
    this.awardText7 = awardText7;
    this.awardDayText1 = awardDayText1;
    this.awardDayText2 = awardDayText2;
    this.awardDayText3 = awardDayText3;
    this.awardDayText4 = awardDayText4;
    this.awardDayText5 = awardDayText5;
    this.awardDayText6 = awardDayText6;
    this.awardDayText7 = awardDayText7;
    this.fansText = fansText;
    this.friendText = friendText;
    this.idText = idText;
    this.infoText = infoText;
    this.nameText = nameText;
    this.signText = signText;
    this.totalSignText = totalSignText;
    this.emptyView = emptyView;
    this.pager = pager;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get the RelativeLayout without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates user_frament_person and binds it in one step. When attachToParent is true, parent
   * must be non-null, because the new root is added to it directly.
   */
  @NonNull
  public static PersonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With a parent, the inflater still
    // builds layout params from it. Returning the inflated root itself, rather than the parent
    // that inflate returns when attaching, lets bind cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.user_frament_person, parent, false);
    // Attaching here, after inflation, appends the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required child is missing, bind throws, and by then the root has already been added
    // to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Binds an existing view tree whose root must be a RelativeLayout; the cast at the end throws
   * ClassCastException otherwise. Every id is required and no field is optional, so a layout
   * lacking any one of them cannot be bound.
   */
  @NonNull
  public static PersonProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break out past the return statement to the shared
    // error path below. Normal completion of the block is impossible because it ends in a return.
    missingId: {
      // Lookups run in the order the fields are declared, and the first missing id stops the scan,
      // so only that one id is reported even if several are absent.
      id = R.id.cvBanner;
      // findChildViewById returns a type inferred from the assignment. If a view exists under the
      // id but is not a CardView, the implicit cast throws ClassCastException instead of reaching
      // the missing-id path.
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.flAward1;
      FrameLayout awardFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (awardFrame1 == null) {
        break missingId;
      }

      id = R.id.flAward2;
      FrameLayout awardFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (awardFrame2 == null) {
        break missingId;
      }

      id = R.id.flAward3;
      FrameLayout awardFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (awardFrame3 == null) {
        break missingId;
      }

      id = R.id.flAward4;
      FrameLayout awardFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (awardFrame4 == null) {
        break missingId;
      }

      id = R.id.flAward5;
      FrameLayout awardFrame5 = ViewBindings.findChildViewById(rootView, id);
      if (awardFrame5 == null) {
        break missingId;
      }

      id = R.id.flAward6;
      FrameLayout awardFrame6 = ViewBindings.findChildViewById(rootView, id);
      if (awardFrame6 == null) {
        break missingId;
      }

      id = R.id.flAward7;
      FrameLayout awardFrame7 = ViewBindings.findChildViewById(rootView, id);
      if (awardFrame7 == null) {
        break missingId;
      }

      // The view under ivAvatar must be an RCImageView or a subclass, for the same cast reason.
      id = R.id.ivAvatar;
      RCImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivAwardBg7;
      ImageView awardBgImage7 = ViewBindings.findChildViewById(rootView, id);
      if (awardBgImage7 == null) {
        break missingId;
      }

      id = R.id.ivAwardFinish1;
      ImageView awardFinishImage1 = ViewBindings.findChildViewById(rootView, id);
      if (awardFinishImage1 == null) {
        break missingId;
      }

      id = R.id.ivAwardFinish2;
      ImageView awardFinishImage2 = ViewBindings.findChildViewById(rootView, id);
      if (awardFinishImage2 == null) {
        break missingId;
      }

      id = R.id.ivAwardFinish3;
      ImageView awardFinishImage3 = ViewBindings.findChildViewById(rootView, id);
      if (awardFinishImage3 == null) {
        break missingId;
      }

      id = R.id.ivAwardFinish4;
      ImageView awardFinishImage4 = ViewBindings.findChildViewById(rootView, id);
      if (awardFinishImage4 == null) {
        break missingId;
      }

      id = R.id.ivAwardFinish5;
      ImageView awardFinishImage5 = ViewBindings.findChildViewById(rootView, id);
      if (awardFinishImage5 == null) {
        break missingId;
      }

      id = R.id.ivAwardFinish6;
      ImageView awardFinishImage6 = ViewBindings.findChildViewById(rootView, id);
      if (awardFinishImage6 == null) {
        break missingId;
      }

      id = R.id.ivAwardFinish7;
      ImageView awardFinishImage7 = ViewBindings.findChildViewById(rootView, id);
      if (awardFinishImage7 == null) {
        break missingId;
      }

      id = R.id.ivCertify;
      ImageView certifyImage = ViewBindings.findChildViewById(rootView, id);
      if (certifyImage == null) {
        break missingId;
      }

      // ivCertify and ivReceive are single images outside the numbered sets.
      id = R.id.ivReceive;
      ImageView receiveImage = ViewBindings.findChildViewById(rootView, id);
      if (receiveImage == null) {
        break missingId;
      }

      // The seven KVCombinationView lookups follow the same pattern; any one of them absent or of
      // another class stops binding.
      id = R.id.kvAmount;
      KVCombinationView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.kvCode;
      KVCombinationView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.kvIdentification;
      KVCombinationView identificationView = ViewBindings.findChildViewById(rootView, id);
      if (identificationView == null) {
        break missingId;
      }

      id = R.id.kvInvite;
      KVCombinationView inviteView = ViewBindings.findChildViewById(rootView, id);
      if (inviteView == null) {
        break missingId;
      }

      id = R.id.kvProfit;
      KVCombinationView profitView = ViewBindings.findChildViewById(rootView, id);
      if (profitView == null) {
        break missingId;
      }

      id = R.id.kvSet;
      KVCombinationView setView = ViewBindings.findChildViewById(rootView, id);
      if (setView == null) {
        break missingId;
      }

      id = R.id.kvTask;
      KVCombinationView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.llAttention;
      LinearLayout attentionContainer = ViewBindings.findChildViewById(rootView, id);
      if (attentionContainer == null) {
        break missingId;
      }

      id = R.id.llFans;
      LinearLayout fansContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansContainer == null) {
        break missingId;
      }

      id = R.id.llFriend;
      LinearLayout friendContainer = ViewBindings.findChildViewById(rootView, id);
      if (friendContainer == null) {
        break missingId;
      }

      id = R.id.llSign;
      FrameLayout signContainer = ViewBindings.findChildViewById(rootView, id);
      if (signContainer == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      // Award values are NumberRateTextView, while the matching day labels below are plain
      // TextView, so swapping the two sets of ids in the layout would fail the cast.
      id = R.id.tvAward1;
      NumberRateTextView awardText1 = ViewBindings.findChildViewById(rootView, id);
      if (awardText1 == null) {
        break missingId;
      }

      id = R.id.tvAward2;
      NumberRateTextView awardText2 = ViewBindings.findChildViewById(rootView, id);
      if (awardText2 == null) {
        break missingId;
      }

      id = R.id.tvAward3;
      NumberRateTextView awardText3 = ViewBindings.findChildViewById(rootView, id);
      if (awardText3 == null) {
        break missingId;
      }

      id = R.id.tvAward4;
      NumberRateTextView awardText4 = ViewBindings.findChildViewById(rootView, id);
      if (awardText4 == null) {
        break missingId;
      }

      id = R.id.tvAward5;
      NumberRateTextView awardText5 = ViewBindings.findChildViewById(rootView, id);
      if (awardText5 == null) {
        break missingId;
      }

      id = R.id.tvAward6;
      NumberRateTextView awardText6 = ViewBindings.findChildViewById(rootView, id);
      if (awardText6 == null) {
        break missingId;
      }

      id = R.id.tvAward7;
      NumberRateTextView awardText7 = ViewBindings.findChildViewById(rootView, id);
      if (awardText7 == null) {
        break missingId;
      }

      id = R.id.tvAwardDay1;
      TextView awardDayText1 = ViewBindings.findChildViewById(rootView, id);
      if (awardDayText1 == null) {
        break missingId;
      }

      id = R.id.tvAwardDay2;
      TextView awardDayText2 = ViewBindings.findChildViewById(rootView, id);
      if (awardDayText2 == null) {
        break missingId;
      }

      id = R.id.tvAwardDay3;
      TextView awardDayText3 = ViewBindings.findChildViewById(rootView, id);
      if (awardDayText3 == null) {
        break missingId;
      }

      id = R.id.tvAwardDay4;
      TextView awardDayText4 = ViewBindings.findChildViewById(rootView, id);
      if (awardDayText4 == null) {
        break missingId;
      }

      id = R.id.tvAwardDay5;
      TextView awardDayText5 = ViewBindings.findChildViewById(rootView, id);
      if (awardDayText5 == null) {
        break missingId;
      }

      id = R.id.tvAwardDay6;
      TextView awardDayText6 = ViewBindings.findChildViewById(rootView, id);
      if (awardDayText6 == null) {
        break missingId;
      }

      id = R.id.tvAwardDay7;
      TextView awardDayText7 = ViewBindings.findChildViewById(rootView, id);
      if (awardDayText7 == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.tvFriend;
      TextView friendText = ViewBindings.findChildViewById(rootView, id);
      if (friendText == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.tvTotalSign;
      TextView totalSignText = ViewBindings.findChildViewById(rootView, id);
      if (totalSignText == null) {
        break missingId;
      }

      // vEmpty accepts any view class, so this lookup can only fail by the id being absent.
      id = R.id.vEmpty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Only when this last lookup succeeds is every local guaranteed non-null.
      id = R.id.viewPager;
      CycleViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root itself is not looked up: rootView is cast to RelativeLayout and stored as root.
      return new PersonProfileBinding((RelativeLayout) rootView, bannerCard, awardFrame1,
          awardFrame2, awardFrame3, awardFrame4, awardFrame5, awardFrame6, awardFrame7, avatarImage,
          awardBgImage7, awardFinishImage1, awardFinishImage2, awardFinishImage3,
          awardFinishImage4, awardFinishImage5, awardFinishImage6, awardFinishImage7, certifyImage,
          receiveImage, amountView, codeView, identificationView, inviteView, profitView, setView,
          taskView, container1, container2, attentionContainer, fansContainer, friendContainer,
          signContainer, attentionText, awardText1, awardText2, awardText3, awardText4, awardText5,
          awardText6, awardText7, awardDayText1, awardDayText2, awardDayText3, awardDayText4,
          awardDayText5, awardDayText6, awardDayText7, fansText, friendText, idText, infoText,
          nameText, signText, totalSignText, emptyView, pager);
    }
    // Reached only through a break, so id still holds the id of the lookup that failed.
    // getResourceName turns it into a package:type/entry string, for example one ending in
    // id/tvName when the name view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message travels in a NullPointerException, so a caller that catches it can see which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
