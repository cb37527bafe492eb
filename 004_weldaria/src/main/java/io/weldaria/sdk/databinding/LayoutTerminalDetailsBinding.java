/*
 * Holds typed references to the fifteen text views of the terminal details layout, whose root is a
 * LinearLayout. The views are grouped by name into purchase, purchase reversal, refund, refund
 * reversal and total sets, each with a label, a count and a total view. Callers either inflate the
 * layout resource through one of the inflate overloads or pass an existing view to bind. Both
 * routes end in bind, which locates every view and builds the instance through the private
 * constructor, after which the references are final and never change.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.sdk.R;

public final class LayoutTerminalDetailsBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor from a view that bind has already
   * confirmed is non-null, so readers can use it without a null check.
   */
  @NonNull
  public final MaterialTextView purchaseCount;

  @NonNull
  public final MaterialTextView purchaseLabel;

  @NonNull
  public final MaterialTextView purchaseReversalCount;

  @NonNull
  public final MaterialTextView purchaseReversalLabel;

  @NonNull
  public final MaterialTextView purchaseReversalTotal;

  @NonNull
  public final MaterialTextView purchaseTotal;

  @NonNull
  public final MaterialTextView refundCount;

  @NonNull
  public final MaterialTextView refundLabel;

  @NonNull
  public final MaterialTextView refundReversalCount;

  @NonNull
  public final MaterialTextView refundReversalLabel;

  @NonNull
  public final MaterialTextView refundReversalTotal;

  @NonNull
  public final MaterialTextView refundTotal;

  @NonNull
  public final MaterialTextView totalCount;

  @NonNull
  public final MaterialTextView totalLabel;

  @NonNull
  public final MaterialTextView totalTotal;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found in the
   * layout; the constructor just stores them.
   */
  private LayoutTerminalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView purchaseCount, @NonNull MaterialTextView purchaseLabel,
      @NonNull MaterialTextView purchaseReversalCount,
      @NonNull MaterialTextView purchaseReversalLabel,
      @NonNull MaterialTextView purchaseReversalTotal, @NonNull MaterialTextView purchaseTotal,
      @NonNull MaterialTextView refundCount, @NonNull MaterialTextView refundLabel,
      @NonNull MaterialTextView refundReversalCount,
      @NonNull MaterialTextView refundReversalLabel,
      @NonNull MaterialTextView refundReversalTotal, @NonNull MaterialTextView refundTotal,
      @NonNull MaterialTextView totalCount, @NonNull MaterialTextView totalLabel,
      @NonNull MaterialTextView totalTotal) {
    this.rootView = rootView;
    this.purchaseCount = purchaseCount;
    this.purchaseLabel = purchaseLabel;
    this.purchaseReversalCount = purchaseReversalCount;
    this.purchaseReversalLabel = purchaseReversalLabel;
    this.purchaseReversalTotal = purchaseReversalTotal;
    this.purchaseTotal = purchaseTotal;
    this.refundCount = refundCount;
    this.refundLabel = refundLabel;
    this.refundReversalCount = refundReversalCount;
    this.refundReversalLabel = refundReversalLabel;
    this.refundReversalTotal = refundReversalTotal;
    this.refundTotal = refundTotal;
    this.totalCount = totalCount;
    this.totalLabel = totalLabel;
    this.totalTotal = totalTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTerminalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTerminalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means a given parent only supplies layout
    // parameters during inflation, while attachment is decided solely by attachToParent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_terminal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root reuses the same lookup path as binding an existing view,
    // so a layout lacking any required ID fails here too.
    return bind(root);
  }

  @NonNull
  public static LayoutTerminalDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return, while id still holds
    // the ID being searched. For example, if purchase_count is found but purchase_label is not, id
    // is R.id.purchase_label when control leaves the block, and the thirteen later views are never
    // looked up.
    missingId: {
      id = R.id.purchase_count;
      MaterialTextView purchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCount == null) {
        break missingId;
      }

      id = R.id.purchase_label;
      MaterialTextView purchaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLabel == null) {
        break missingId;
      }

      id = R.id.purchase_reversal_count;
      MaterialTextView purchaseReversalCount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseReversalCount == null) {
        break missingId;
      }

      id = R.id.purchase_reversal_label;
      MaterialTextView purchaseReversalLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseReversalLabel == null) {
        break missingId;
      }

      id = R.id.purchase_reversal_total;
      MaterialTextView purchaseReversalTotal = ViewBindings.findChildViewById(rootView, id);
      if (purchaseReversalTotal == null) {
        break missingId;
      }

      id = R.id.purchase_total;
      MaterialTextView purchaseTotal = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTotal == null) {
        break missingId;
      }

      id = R.id.refund_count;
      MaterialTextView refundCount = ViewBindings.findChildViewById(rootView, id);
      if (refundCount == null) {
        break missingId;
      }

      id = R.id.refund_label;
      MaterialTextView refundLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundLabel == null) {
        break missingId;
      }

      id = R.id.refund_reversal_count;
      MaterialTextView refundReversalCount = ViewBindings.findChildViewById(rootView, id);
      if (refundReversalCount == null) {
        break missingId;
      }

      id = R.id.refund_reversal_label;
      MaterialTextView refundReversalLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundReversalLabel == null) {
        break missingId;
      }

      id = R.id.refund_reversal_total;
      MaterialTextView refundReversalTotal = ViewBindings.findChildViewById(rootView, id);
      if (refundReversalTotal == null) {
        break missingId;
      }

      id = R.id.refund_total;
      MaterialTextView refundTotal = ViewBindings.findChildViewById(rootView, id);
      if (refundTotal == null) {
        break missingId;
      }

      id = R.id.total_count;
      MaterialTextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.total_label;
      MaterialTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_total;
      MaterialTextView totalTotal = ViewBindings.findChildViewById(rootView, id);
      if (totalTotal == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The arguments must follow the
      // constructor's parameter order, because all of them share one type and a swap would still
      // compile. The cast throws ClassCastException if rootView is not a LinearLayout, even though
      // every lookup succeeded.
      return new LayoutTerminalDetailsBinding((LinearLayout) rootView, purchaseCount, purchaseLabel,
          purchaseReversalCount, purchaseReversalLabel, purchaseReversalTotal, purchaseTotal,
          refundCount, refundLabel, refundReversalCount, refundReversalLabel, refundReversalTotal,
          refundTotal, totalCount, totalLabel, totalTotal);
    }
    // The numeric ID is turned into its full resource name, so the message identifies the missing
    // view readably, for example ending in id/purchase_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
