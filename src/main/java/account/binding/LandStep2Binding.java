/*
 * Holds typed references to fourteen views of a two-column tag step: navigation buttons, help and
 * animation images, two FlowLayout tag areas with their titles, and date, seat and number texts.
 * inflate inflates detached, attaches only when asked, then calls bind. bind looks the views up in
 * declaration order and stops at the first absent one, throwing with its resource name. If all are
 * found it returns an instance whose fields are all non-null.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.account.R;
import com.brisavex.base.view.FlowLayout;

/** Binds R.layout.acc_activity_land_step2; bind throws when a view is missing. */
public final class LandStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View vEmpty;
  @NonNull
  public final ImageView btnBack;
  @NonNull
  public final ImageView ivHelp;
  @NonNull
  public final TextView btnNext;
  @NonNull
  public final TextView btnAddTag;
  /**
   * flRealityTags and flWantTags are the two FlowLayout containers found under ids of the same
   * name; their titles are tvRealityTitle and tvWantTitle.
   */
  @NonNull
  public final FlowLayout flRealityTags;
  @NonNull
  public final FlowLayout flWantTags;
  @NonNull
  public final ImageView ivAnimation;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvDateRange;
  /**
   * Filled from the id tvTicketSeat, not tvSeat.
   */
  @NonNull
  public final TextView tvSeat;
  /**
   * Filled from the id tvTicketNo, not tvNo.
   */
  @NonNull
  public final TextView tvNo;
  @NonNull
  public final TextView tvRealityTitle;
  @NonNull
  public final TextView tvWantTitle;

  /**
   * Private, so only bind can create an instance, and only after every lookup succeeded.
   */
  private LandStep2Binding(LinearLayout rootView, View vEmpty, ImageView btnBack, ImageView ivHelp, TextView btnNext, TextView btnAddTag, FlowLayout flRealityTags, FlowLayout flWantTags, ImageView ivAnimation, TextView tvDate, TextView tvDateRange, TextView tvSeat, TextView tvNo, TextView tvRealityTitle, TextView tvWantTitle) {
    this.rootView = rootView;
    this.vEmpty = vEmpty;
    this.btnBack = btnBack;
    this.ivHelp = ivHelp;
    this.btnNext = btnNext;
    this.btnAddTag = btnAddTag;
    this.flRealityTags = flRealityTags;
    this.flWantTags = flWantTags;
    this.ivAnimation = ivAnimation;
    this.tvDate = tvDate;
    this.tvDateRange = tvDateRange;
    this.tvSeat = tvSeat;
    this.tvNo = tvNo;
    this.tvRealityTitle = tvRealityTitle;
    this.tvWantTitle = tvWantTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params during inflation. With attachToParent true it must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.acc_activity_land_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandStep2Binding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so the error after the block reports the first
    // view missing and none after it.
    int id;
    missingId: {
      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.btnAddTag;
      TextView btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }
      // The two FlowLayout lookups expect the layout to declare these ids as FlowLayout; the
      // declared type is what the generic findChildViewById call is assigned to.
      id = R.id.flRealityTags;
      FlowLayout flRealityTags = ViewBindings.findChildViewById(rootView, id);
      if (flRealityTags == null) {
        break missingId;
      }
      id = R.id.flWantTags;
      FlowLayout flWantTags = ViewBindings.findChildViewById(rootView, id);
      if (flWantTags == null) {
        break missingId;
      }
      id = R.id.ivAnimation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvDateRange;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }
      // The seat and number texts use the layout ids tvTicketSeat and tvTicketNo while their
      // fields drop the Ticket part.
      id = R.id.tvTicketSeat;
      TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }
      id = R.id.tvTicketNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }
      id = R.id.tvRealityTitle;
      TextView tvRealityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealityTitle == null) {
        break missingId;
      }
      id = R.id.tvWantTitle;
      TextView tvWantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWantTitle == null) {
        break missingId;
      }
      // All fourteen views were found. The cast requires the layout's root to be a LinearLayout,
      // or a ClassCastException is thrown.
      return new LandStep2Binding((LinearLayout) rootView, vEmpty, btnBack, ivHelp, btnNext, btnAddTag, flRealityTags, flWantTags, ivAnimation, tvDate, tvDateRange, tvSeat, tvNo, tvRealityTitle, tvWantTitle);
    }
    // getResourceName yields the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
