/*
 * Binds a receipt layout that holds two receipt content sections of the same kind under a
 * LinearLayoutCompat root. bind finds each section by ID and hands its view to the content
 * binding's own bind, so the whole tree is resolved and checked in one call. inflate only creates
 * the root view and then delegates to bind.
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

public final class LayoutPaytabReceiptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutPaytabReceiptContentBinding receiptContent1;

  @NonNull
  public final LayoutPaytabReceiptContentBinding receiptContent2;

  private LayoutPaytabReceiptsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutPaytabReceiptContentBinding receiptContent1,
      @NonNull LayoutPaytabReceiptContentBinding receiptContent2) {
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
  public static LayoutPaytabReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaytabReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_paytab_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaytabReceiptsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.receipt_content_1;
      View receiptContent1 = ViewBindings.findChildViewById(rootView, id);
      if (receiptContent1 == null) {
        break missingId;
      }
      // The nested bind checks the section's own children and throws its own missing-view error. A
      // failure inside it therefore names an ID within the section, not receipt_content_1.
      LayoutPaytabReceiptContentBinding binding_receiptContent1 = LayoutPaytabReceiptContentBinding.bind(receiptContent1);

      id = R.id.receipt_content_2;
      View receiptContent2 = ViewBindings.findChildViewById(rootView, id);
      if (receiptContent2 == null) {
        break missingId;
      }
      LayoutPaytabReceiptContentBinding binding_receiptContent2 = LayoutPaytabReceiptContentBinding.bind(receiptContent2);

      return new LayoutPaytabReceiptsBinding((LinearLayoutCompat) rootView,
          binding_receiptContent1, binding_receiptContent2);
    }
    // This line is reached only through a break, and id still holds the lookup that failed. For
    // example, if the first section is found and the second is not, the message ends with
    // id/receipt_content_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
