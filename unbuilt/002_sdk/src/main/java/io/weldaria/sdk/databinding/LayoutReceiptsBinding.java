/*
 * Binds layout_receipts, whose LinearLayoutCompat root holds one nested receipt content layout.
 * bind finds the receipt_content_1 child, binds it with LayoutReceiptContentBinding.bind, and
 * stores that binding. If the child is absent, it throws a NullPointerException naming
 * receipt_content_1.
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

  private LayoutReceiptsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutReceiptContentBinding receiptContent1) {
    this.rootView = rootView;
    this.receiptContent1 = receiptContent1;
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
    // The view is returned detached; it is added to the parent below only when asked, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the exception below.
    missingId: {
      id = R.id.receipt_content_1;
      View receiptContent1 = ViewBindings.findChildViewById(rootView, id);
      if (receiptContent1 == null) {
        break missingId;
      }
      // Any view missing inside the nested content surfaces as that binding's own exception,
      // thrown from this call.
      LayoutReceiptContentBinding binding_receiptContent1 = LayoutReceiptContentBinding.bind(receiptContent1);

      // Fails with ClassCastException if the root is not a LinearLayoutCompat.
      return new LayoutReceiptsBinding((LinearLayoutCompat) rootView, binding_receiptContent1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
