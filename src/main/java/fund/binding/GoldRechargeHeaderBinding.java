/*
 * Binds the gold recharge header layout, giving typed access to the amount TextView and the
 * SuperTextView tvYongNotice. Either inflate method builds the layout and passes its root to bind.
 * bind finds both views by ID and returns a binding only if both exist; otherwise it throws
 * NullPointerException naming the missing ID.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class GoldRechargeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final SuperTextView tvYongNotice;

    private GoldRechargeHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
            @NonNull SuperTextView tvYongNotice) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvYongNotice = tvYongNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoldRechargeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place getRoot() into a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoldRechargeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fund_activity_gold_recharge_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldRechargeHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the lookup in progress; breaking out of this block skips the
        // constructor and reaches the throw with that ID still set.
        missingId: {
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvYongNotice;
            SuperTextView tvYongNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvYongNotice == null) {
                break missingId;
            }

            return new GoldRechargeHeaderBinding((LinearLayout) rootView, tvAmount, tvYongNotice);
        }
        // getResourceName turns the numeric ID into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
