/*
 * Builds the same two-section receipt structure on LayoutReceiptContentBinding. Both sections are
 * looked up in order under the LinearLayoutCompat root, and each is bound as a full receipt
 * content. One call therefore yields typed access to every nested view or throws.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.sdk.R;

public final class LayoutReceiptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutReceiptContentBinding receiptContent1;

  @NonNull
  public final LayoutReceiptContentBinding receiptContent2;

  private LayoutReceiptsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutReceiptContentBinding receiptContent1,
      @NonNull LayoutReceiptContentBinding receiptContent2) {
    this.rootView = rootView;
    this.receiptContent1 = receiptContent1;
    this.receiptContent2 = receiptContent2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params. addView then
    // attaches only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.receipt_content_1;
      View receiptContent1 = ViewBindings.findChildViewById(rootView, id);
      if (receiptContent1 == null) {
        break missingId;
      }
      // Sections are bound one after the other. When both are absent, only receipt_content_1 is
      // reported, because it is the first ID tried.
      LayoutReceiptContentBinding binding_receiptContent1 = LayoutReceiptContentBinding.bind(receiptContent1);

      id = R.id.receipt_content_2;
      View receiptContent2 = ViewBindings.findChildViewById(rootView, id);
      if (receiptContent2 == null) {
        break missingId;
      }
      LayoutReceiptContentBinding binding_receiptContent2 = LayoutReceiptContentBinding.bind(receiptContent2);

      // The cast assumes the layout root is a LinearLayoutCompat. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new LayoutReceiptsBinding((LinearLayoutCompat) rootView, binding_receiptContent1,
          binding_receiptContent2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
