/*
 * Binds the views of the acc_activity_account_setting layout, whose top element is a LinearLayout
 * with nine KVCombinationView descendants and two TextViews. The static inflate overloads create
 * the tree and pass it to bind. bind finds each view by id in a fixed order and constructs the
 * binding only when all eleven are found. On the first missing id it stops and throws a
 * NullPointerException naming that id's resource. The finished object just holds final references,
 * with getRoot giving the top view.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.base.view.KVCombinationView;

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class AccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final KVCombinationView cacheItem;

  @NonNull
  public final KVCombinationView clearChatLogItem;

  @NonNull
  public final KVCombinationView matchSwitchItem;

  @NonNull
  public final KVCombinationView partyInviteItem;

  @NonNull
  public final KVCombinationView partyTrendItem;

  @NonNull
  public final KVCombinationView passwordItem;

  @NonNull
  public final KVCombinationView phoneItem;

  @NonNull
  public final KVCombinationView thirdItem;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView logOutText;

  /**
   * Bound from R.id.vSettingBg. The lookup requires a KVCombinationView there, like the eight kv
   * items, and any other class fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final KVCombinationView settingBg;

  private AccountSettingBinding(@NonNull LinearLayout root, @NonNull KVCombinationView cacheItem,
      @NonNull KVCombinationView clearChatLogItem, @NonNull KVCombinationView matchSwitchItem,
      @NonNull KVCombinationView partyInviteItem, @NonNull KVCombinationView partyTrendItem,
      @NonNull KVCombinationView passwordItem, @NonNull KVCombinationView phoneItem,
      @NonNull KVCombinationView thirdItem, @NonNull TextView exitText,
      @NonNull TextView logOutText, @NonNull KVCombinationView settingBg) {
    this.root = root;
    this.cacheItem = cacheItem;
    this.clearChatLogItem = clearChatLogItem;
    this.matchSwitchItem = matchSwitchItem;
    this.partyInviteItem = partyInviteItem;
    this.partyTrendItem = partyTrendItem;
    this.passwordItem = passwordItem;
    this.phoneItem = phoneItem;
    this.thirdItem = thirdItem;
    this.exitText = exitText;
    this.logOutText = logOutText;
    this.settingBg = settingBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: no parent is used and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added to parent by hand instead,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.acc_activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The same labeled-block pattern as the other bindings: id is overwritten before each find, so
    // after a break it names the first absent view. For example, it is R.id.kvPhone if the first
    // six lookups succeeded.
    missingId: {
      id = R.id.kvCache;
      KVCombinationView cacheItem = ViewBindings.findChildViewById(rootView, id);
      if (cacheItem == null) {
        break missingId;
      }

      id = R.id.kvClearChatLog;
      KVCombinationView clearChatLogItem = ViewBindings.findChildViewById(rootView, id);
      if (clearChatLogItem == null) {
        break missingId;
      }

      id = R.id.kvMatchSwitch;
      KVCombinationView matchSwitchItem = ViewBindings.findChildViewById(rootView, id);
      if (matchSwitchItem == null) {
        break missingId;
      }

      id = R.id.kvPartyInvite;
      KVCombinationView partyInviteItem = ViewBindings.findChildViewById(rootView, id);
      if (partyInviteItem == null) {
        break missingId;
      }

      id = R.id.kvPartyTrend;
      KVCombinationView partyTrendItem = ViewBindings.findChildViewById(rootView, id);
      if (partyTrendItem == null) {
        break missingId;
      }

      id = R.id.kvPassword;
      KVCombinationView passwordItem = ViewBindings.findChildViewById(rootView, id);
      if (passwordItem == null) {
        break missingId;
      }

      id = R.id.kvPhone;
      KVCombinationView phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.kvThird;
      KVCombinationView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      TextView logOutText = ViewBindings.findChildViewById(rootView, id);
      if (logOutText == null) {
        break missingId;
      }

      id = R.id.vSettingBg;
      KVCombinationView settingBg = ViewBindings.findChildViewById(rootView, id);
      if (settingBg == null) {
        break missingId;
      }

      // Reached only when all eleven finds returned non-null. The LinearLayout cast fails with a
      // ClassCastException if the layout's top element is another type.
      return new AccountSettingBinding((LinearLayout) rootView, cacheItem, clearChatLogItem,
          matchSwitchItem, partyInviteItem, partyTrendItem, passwordItem, phoneItem, thirdItem,
          exitText, logOutText, settingBg);
    }
    // Runs only after a break. The resource name, not the number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
