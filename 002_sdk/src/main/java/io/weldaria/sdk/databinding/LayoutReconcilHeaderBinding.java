/*
 * Binds the reconciliation header, a ConstraintLayout holding Arabic and English title and total
 * text views. inflate loads layout_reconcil_header and passes its root to bind. bind looks up each
 * of the four text views by id and throws a NullPointerException naming the first one it cannot
 * find. LayoutReconcileContentBinding reuses bind for its scheme_details child.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.sdk.R;

public final class LayoutReconcilHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView reconciliationAr;

  @NonNull
  public final MaterialTextView reconciliationEn;

  @NonNull
  public final MaterialTextView totalMatched;

  @NonNull
  public final MaterialTextView totalMatchedAr;

  private LayoutReconcilHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView reconciliationAr, @NonNull MaterialTextView reconciliationEn,
      @NonNull MaterialTextView totalMatched, @NonNull MaterialTextView totalMatchedAr) {
    this.rootView = rootView;
    this.reconciliationAr = reconciliationAr;
    this.reconciliationEn = reconciliationEn;
    this.totalMatched = totalMatched;
    this.totalMatchedAr = totalMatchedAr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReconcilHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReconcilHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflated root, not the parent, is returned; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_reconcil_header, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReconcilHeaderBinding bind(@NonNull View rootView) {
    // Tracks the last id tried, so the exception after the block names the view that broke out.
    int id;
    // A missing view breaks out to the exception below.
    missingId: {
      id = R.id.reconciliation_ar;
      MaterialTextView reconciliationAr = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationAr == null) {
        break missingId;
      }

      id = R.id.reconciliation_en;
      MaterialTextView reconciliationEn = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationEn == null) {
        break missingId;
      }

      id = R.id.total_matched;
      MaterialTextView totalMatched = ViewBindings.findChildViewById(rootView, id);
      if (totalMatched == null) {
        break missingId;
      }

      id = R.id.total_matched_ar;
      MaterialTextView totalMatchedAr = ViewBindings.findChildViewById(rootView, id);
      if (totalMatchedAr == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout; any other type throws
      // ClassCastException here instead of the missing-view exception.
      return new LayoutReconcilHeaderBinding((ConstraintLayout) rootView, reconciliationAr,
          reconciliationEn, totalMatched, totalMatchedAr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
