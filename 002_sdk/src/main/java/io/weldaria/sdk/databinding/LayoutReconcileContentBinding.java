/*
 * Binds the reconciliation content layout: a LinearLayout holding a RecyclerView and a nested
 * reconciliation header. bind looks up the list first, then the scheme_details child, which it
 * wraps with LayoutReconcilHeaderBinding.bind. A missing view at either level raises a
 * NullPointerException naming the absent id.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.sdk.R;

public final class LayoutReconcileContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCardScheme;

  /**
   * A nested binding built from the child with id scheme_details, giving access to the header's
   * text views.
   */
  @NonNull
  public final LayoutReconcilHeaderBinding schemeDetails;

  private LayoutReconcileContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCardScheme, @NonNull LayoutReconcilHeaderBinding schemeDetails) {
    this.rootView = rootView;
    this.rvCardScheme = rvCardScheme;
    this.schemeDetails = schemeDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReconcileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReconcileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reconcile_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReconcileContentBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the exception below.
    missingId: {
      id = R.id.rv_card_scheme;
      RecyclerView rvCardScheme = ViewBindings.findChildViewById(rootView, id);
      if (rvCardScheme == null) {
        break missingId;
      }

      id = R.id.scheme_details;
      // Looked up as a plain View, because the nested bind does its own type checks on the
      // header's children.
      View schemeDetails = ViewBindings.findChildViewById(rootView, id);
      if (schemeDetails == null) {
        break missingId;
      }
      // If the header subtree lacks one of its own views, this call throws with that inner id, not
      // scheme_details.
      LayoutReconcilHeaderBinding binding_schemeDetails = LayoutReconcilHeaderBinding.bind(schemeDetails);

      // The root must be a plain LinearLayout for this cast to succeed.
      return new LayoutReconcileContentBinding((LinearLayout) rootView, rvCardScheme, binding_schemeDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
