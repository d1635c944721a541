/*
 * Binds the floating entry layout. inflate creates view_floating detached, optionally adds it to
 * the parent, and passes the root to bind. bind fetches nine children in order: party close and
 * cover, wave close and cover, the two root rows, the party shadow area, the wave title and the
 * wave shadow area. It throws naming the first id that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;

/**
 * Views of view_floating: the wave (cover, title, close) and party (cover, close) floating entries.
 */
public final class FloatingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPartyClose;

  @NonNull
  public final ImageView ivPartyImg;

  @NonNull
  public final ImageView ivWaveClose;

  @NonNull
  public final ImageView waveImage;

  @NonNull
  public final LinearLayout llPartyRoot;

  @NonNull
  public final LinearLayout llWaveRoot;

  @NonNull
  public final FrameLayout partyShadowArea;

  @NonNull
  public final TextView waveTitle;

  @NonNull
  public final FrameLayout waveShadowArea;

  private FloatingViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPartyClose, @NonNull ImageView ivPartyImg, @NonNull ImageView ivWaveClose, @NonNull ImageView waveImage, @NonNull LinearLayout llPartyRoot, @NonNull LinearLayout llWaveRoot, @NonNull FrameLayout partyShadowArea, @NonNull TextView waveTitle, @NonNull FrameLayout waveShadowArea) {
    this.rootView = rootView;
    this.ivPartyClose = ivPartyClose;
    this.ivPartyImg = ivPartyImg;
    this.ivWaveClose = ivWaveClose;
    this.waveImage = waveImage;
    this.llPartyRoot = llPartyRoot;
    this.llWaveRoot = llWaveRoot;
    this.partyShadowArea = partyShadowArea;
    this.waveTitle = waveTitle;
    this.waveShadowArea = waveShadowArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout parameters for the root at this point.
    View root = inflater.inflate(R.layout.view_floating, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past the return with id left at the failed lookup, so only a full pass
    // reaches the constructor.
    missingId: {
      // Lookups search rootView's children and their descendants. They return null for a root that
      // is not a ViewGroup, so such a root fails at this first id.
      id = R.id.ivPartyClose;
      ImageView ivPartyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyClose == null) {
        break missingId;
      }

      id = R.id.ivPartyImg;
      ImageView ivPartyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyImg == null) {
        break missingId;
      }

      id = R.id.ivWaveClose;
      ImageView ivWaveClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveClose == null) {
        break missingId;
      }

      // This lookup and the tvWaveTitle one below fill fields whose names differ from their ids:
      // waveImage and waveTitle.
      id = R.id.ivWaveImg;
      ImageView waveImage = ViewBindings.findChildViewById(rootView, id);
      if (waveImage == null) {
        break missingId;
      }

      id = R.id.llPartyRoot;
      LinearLayout llPartyRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPartyRoot == null) {
        break missingId;
      }

      id = R.id.llWaveRoot;
      LinearLayout llWaveRoot = ViewBindings.findChildViewById(rootView, id);
      if (llWaveRoot == null) {
        break missingId;
      }

      // The shadow areas are typed FrameLayout and the root rows LinearLayout. The generic lookup
      // casts on assignment, so a view of another class under one of these ids throws
      // ClassCastException.
      id = R.id.partyShadowArea;
      FrameLayout partyShadowArea = ViewBindings.findChildViewById(rootView, id);
      if (partyShadowArea == null) {
        break missingId;
      }

      id = R.id.tvWaveTitle;
      TextView waveTitle = ViewBindings.findChildViewById(rootView, id);
      if (waveTitle == null) {
        break missingId;
      }

      id = R.id.waveShadowArea;
      FrameLayout waveShadowArea = ViewBindings.findChildViewById(rootView, id);
      if (waveShadowArea == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException rather
      // than the missing-view error.
      return new FloatingViewBinding((FrameLayout) rootView, ivPartyClose, ivPartyImg, ivWaveClose, waveImage, llPartyRoot, llWaveRoot, partyShadowArea, waveTitle, waveShadowArea);
    }
    // getResourceName turns the failed id into its package:id/name form; an id unknown to the
    // resources throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
