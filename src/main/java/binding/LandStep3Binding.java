/*
 * Gives typed access to the fourteen required child views of R.layout.acc_activity_land_step3
 * under a LinearLayout root. Both inflate overloads inflate the layout and hand the root to bind.
 * bind looks up each view in a fixed order and builds the binding only when all of them are found;
 * the first null lookup aborts with a NullPointerException naming that ID. The fields are final
 * and set once in the private constructor, so a binding keeps the views found at bind time.
 */
package binding;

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

/** Binds R.layout.acc_activity_land_step3; bind throws when a view is missing. */
public final class LandStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View vEmpty;
  @NonNull
  public final ImageView btnBack;
  @NonNull
  public final TextView btnSubmit;
  /**
   * This field is found by R.id.tvLiverCustom, not by an ID matching its name.
   */
  @NonNull
  public final TextView btnAddCustom;
  @NonNull
  public final FlowLayout flLiverTags;
  /**
   * This field is found by R.id.flLoveTags.
   */
  @NonNull
  public final FlowLayout flOfficialTags;
  @NonNull
  public final ImageView ivBg;
  @NonNull
  public final ImageView ivStamp;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvDateRange;
  /**
   * This field is found by R.id.tvTicketSeat, and tvNo below is found by R.id.tvTicketNo.
   */
  @NonNull
  public final TextView tvTicketHeader;
  @NonNull
  public final TextView tvNo;
  @NonNull
  public final TextView tvLoveCount;
  @NonNull
  public final TextView tvLiverCount;

  private LandStep3Binding(LinearLayout rootView, View vEmpty, ImageView btnBack, TextView btnSubmit, TextView btnAddCustom, FlowLayout flLiverTags, FlowLayout flOfficialTags, ImageView ivBg, ImageView ivStamp, TextView tvDate, TextView tvDateRange, TextView tvTicketHeader, TextView tvNo, TextView tvLoveCount, TextView tvLiverCount) {
    this.rootView = rootView;
    this.vEmpty = vEmpty;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.btnAddCustom = btnAddCustom;
    this.flLiverTags = flLiverTags;
    this.flOfficialTags = flOfficialTags;
    this.ivBg = ivBg;
    this.ivStamp = ivStamp;
    this.tvDate = tvDate;
    this.tvDateRange = tvDateRange;
    this.tvTicketHeader = tvTicketHeader;
    this.tvNo = tvNo;
    this.tvLoveCount = tvLoveCount;
    this.tvLiverCount = tvLiverCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, and bind
    // needs that root. Attaching is done afterwards with addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.acc_activity_land_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandStep3Binding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found. For
    // example, if ivStamp is absent the search stops there, the message names the ivStamp
    // resource, and the later views are never checked.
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
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.tvLiverCustom;
      TextView btnAddCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustom == null) {
        break missingId;
      }
      id = R.id.flLiverTags;
      FlowLayout flLiverTags = ViewBindings.findChildViewById(rootView, id);
      if (flLiverTags == null) {
        break missingId;
      }
      id = R.id.flLoveTags;
      FlowLayout flOfficialTags = ViewBindings.findChildViewById(rootView, id);
      if (flOfficialTags == null) {
        break missingId;
      }
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }
      id = R.id.ivStamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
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
      id = R.id.tvTicketSeat;
      TextView tvTicketHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketHeader == null) {
        break missingId;
      }
      id = R.id.tvTicketNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }
      id = R.id.tvLoveCount;
      TextView tvLoveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveCount == null) {
        break missingId;
      }
      id = R.id.tvLiverCount;
      TextView tvLiverCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiverCount == null) {
        break missingId;
      }
      // The cast to LinearLayout throws ClassCastException for any other root type, even when
      // every child view exists.
      return new LandStep3Binding((LinearLayout) rootView, vEmpty, btnBack, btnSubmit, btnAddCustom, flLiverTags, flOfficialTags, ivBg, ivStamp, tvDate, tvDateRange, tvTicketHeader, tvNo, tvLoveCount, tvLiverCount);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
