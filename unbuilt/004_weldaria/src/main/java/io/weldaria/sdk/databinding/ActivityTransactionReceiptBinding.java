/*
 * Binds the transaction receipt screen layout to typed fields: a LinearLayout root with a bar view
 * plus two included sub-layouts, each wrapped in its own binding. inflate creates the view tree
 * and hands it to bind, which looks up each child by id and fails with the resource name of the
 * first missing one.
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

import io.weldaria.sdk.R;

public final class ActivityTransactionReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final LayoutMerchantInfoBinding merchantInfo;

  @NonNull
  public final LayoutReceiptsBinding receiptsContent;

  private ActivityTransactionReceiptBinding(@NonNull LinearLayout rootView, @NonNull View bar,
      @NonNull LayoutMerchantInfoBinding merchantInfo,
      @NonNull LayoutReceiptsBinding receiptsContent) {
    this.rootView = rootView;
    this.bar = bar;
    this.merchantInfo = merchantInfo;
    this.receiptsContent = receiptsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so the returned root is the
    // layout itself rather than the parent; passing attachToParent as true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_transaction_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.merchant_info;
      View merchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (merchantInfo == null) {
        break missingId;
      }
      // The include is bound only after its view is found, so a missing view inside it surfaces as
      // the nested binding's own exception rather than this one.
      LayoutMerchantInfoBinding binding_merchantInfo = LayoutMerchantInfoBinding.bind(merchantInfo);

      id = R.id.receipts_content;
      View receiptsContent = ViewBindings.findChildViewById(rootView, id);
      if (receiptsContent == null) {
        break missingId;
      }
      LayoutReceiptsBinding binding_receiptsContent = LayoutReceiptsBinding.bind(receiptsContent);

      return new ActivityTransactionReceiptBinding((LinearLayout) rootView, bar, binding_merchantInfo,
          binding_receiptsContent);
    }
    // Reached only through a break; getResourceName yields the package:type/entry form, for
    // example io.weldaria.sdk:id/receipts_content when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
