/*
 * Wraps the receipt screen layout so callers get typed access to its LinearLayout root, a bar view
 * and two nested bindings, one for the merchant info block and one for the receipts block. Both
 * inflate overloads end in bind. bind looks up each required child by id in a fixed order and
 * hands the nested ones to their own bind. Only then does it build an immutable holder. An absent
 * child stops the walk with an exception that names its id.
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

public final class ActivityMadaTransactionReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final LayoutMerchantInfoBinding merchantInfo;

  @NonNull
  public final LayoutReceiptsBinding receiptsContent;

  private ActivityMadaTransactionReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull View bar, @NonNull LayoutMerchantInfoBinding merchantInfo,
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
  public static ActivityMadaTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMadaTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mada_transaction_receipt, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    // The layout is inflated with attach false and added here so that root stays the layout's own
    // top view, because inflating with attach set returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMadaTransactionReceiptBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so a break out of this block leaves the first absent
    // id for the message below.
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
      LayoutMerchantInfoBinding binding_merchantInfo = LayoutMerchantInfoBinding.bind(merchantInfo);

      id = R.id.receipts_content;
      View receiptsContent = ViewBindings.findChildViewById(rootView, id);
      if (receiptsContent == null) {
        break missingId;
      }
      LayoutReceiptsBinding binding_receiptsContent = LayoutReceiptsBinding.bind(receiptsContent);

      return new ActivityMadaTransactionReceiptBinding((LinearLayout) rootView, bar,
          binding_merchantInfo, binding_receiptsContent);
    }
    // For example, with no bar child the message reads Missing required view with ID: followed by
    // a name of the form package:id/bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
