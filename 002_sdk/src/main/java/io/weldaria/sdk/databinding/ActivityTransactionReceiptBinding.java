/*
 * Gives typed access to the transaction receipt layout, whose root holds two included sub-layouts:
 * merchant info and the receipt content. inflate builds the layout unattached and hands its root
 * to bind. bind looks up both includes, wraps each in its own binding, and throws on the first
 * that is missing.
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

public final class ActivityTransactionReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutMerchantInfoBinding merchantInfo;

  @NonNull
  public final LayoutReceiptContentBinding receiptsContent;

  private ActivityTransactionReceiptBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutMerchantInfoBinding merchantInfo,
      @NonNull LayoutReceiptContentBinding receiptsContent) {
    this.rootView = rootView;
    this.merchantInfo = merchantInfo;
    this.receiptsContent = receiptsContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind gets this layout's root. Attaching is
    // done by hand afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaction_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionReceiptBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.merchant_info;
      View merchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (merchantInfo == null) {
        break missingId;
      }
      // Merchant info is bound first. A failure inside its binding stops the process before
      // receipts_content is even looked up.
      LayoutMerchantInfoBinding binding_merchantInfo = LayoutMerchantInfoBinding.bind(merchantInfo);

      id = R.id.receipts_content;
      View receiptsContent = ViewBindings.findChildViewById(rootView, id);
      if (receiptsContent == null) {
        break missingId;
      }
      LayoutReceiptContentBinding binding_receiptsContent = LayoutReceiptContentBinding.bind(receiptsContent);

      // The root is cast to LinearLayoutCompat, so a root of any other type throws
      // ClassCastException.
      return new ActivityTransactionReceiptBinding((LinearLayoutCompat) rootView,
          binding_merchantInfo, binding_receiptsContent);
    }
    // Control reaches this point only through a break. The message names whichever of the two
    // includes was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
