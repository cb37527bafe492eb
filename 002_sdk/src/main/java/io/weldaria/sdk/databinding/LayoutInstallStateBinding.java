/*
 * Gives typed access to the six descendant views of layout_install_state under a ConstraintLayout
 * root: one Group, two ProgressBars and three TextViews. The inflate overloads inflate the layout
 * and delegate to bind. bind looks up each id in order and either constructs the binding or
 * throws, naming the first id it did not find. The binding holds references only and sets no text,
 * progress or visibility itself.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.sdk.R;

/**
 * All fields are final and assigned once by the private constructor, so a binding always reflects
 * the tree passed to bind.
 */
public final class LayoutInstallStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is itself a child view, so findChildViewById finds it like any other;
   * setting its visibility applies to the views named in its referenced ids.
   */
  @NonNull
  public final Group downloadGroup;

  @NonNull
  public final TextView downloadPercentageTextView;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ProgressBar generalProgressBar;

  @NonNull
  public final TextView paymentPluginTv;

  @NonNull
  public final TextView versionStateTv;

  private LayoutInstallStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group downloadGroup, @NonNull TextView downloadPercentageTextView,
      @NonNull ProgressBar downloadProgressBar, @NonNull ProgressBar generalProgressBar,
      @NonNull TextView paymentPluginTv, @NonNull TextView versionStateTv) {
    this.rootView = rootView;
    this.downloadGroup = downloadGroup;
    this.downloadPercentageTextView = downloadPercentageTextView;
    this.downloadProgressBar = downloadProgressBar;
    this.generalProgressBar = generalProgressBar;
    this.paymentPluginTv = paymentPluginTv;
    this.versionStateTv = versionStateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstallStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the caller adds getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstallStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // returned view the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.layout_install_state, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstallStateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last id tried names it in the error.
    int id;
    missingId: {
      // Each lookup sets id before searching, so on a break id is the one that failed; with
      // general_progress_bar absent, the message names it even if payment_plugin_tv and
      // version_state_tv exist.
      id = R.id.download_group;
      Group downloadGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadGroup == null) {
        break missingId;
      }

      id = R.id.download_percentage_text_view;
      TextView downloadPercentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadPercentageTextView == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.general_progress_bar;
      ProgressBar generalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (generalProgressBar == null) {
        break missingId;
      }

      id = R.id.payment_plugin_tv;
      TextView paymentPluginTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentPluginTv == null) {
        break missingId;
      }

      id = R.id.version_state_tv;
      TextView versionStateTv = ViewBindings.findChildViewById(rootView, id);
      if (versionStateTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown after all six lookups succeed.
      return new LayoutInstallStateBinding((ConstraintLayout) rootView, downloadGroup,
          downloadPercentageTextView, downloadProgressBar, generalProgressBar, paymentPluginTv,
          versionStateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
