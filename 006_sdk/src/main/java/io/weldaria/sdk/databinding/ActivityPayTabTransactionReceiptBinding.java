/*
 * Binds the Paytab receipt screen layout to typed fields: the LinearLayout root, a bar view, the
 * merchant info block and a LayoutPaytabReceiptsBinding for the receipts block. Both inflate
 * overloads inflate the layout and pass the result to bind. bind checks bar, merchant_info and
 * receipts_content in that order, binding each nested block as soon as it is found. The first id
 * it cannot find becomes a NullPointerException message, and no instance is built.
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

public final class ActivityPayTabTransactionReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final LayoutMerchantInfoBinding merchantInfo;

  @NonNull
  public final LayoutPaytabReceiptsBinding receiptsContent;

  private ActivityPayTabTransactionReceiptBinding(@NonNull LinearLayout rootView, @NonNull View bar,
      @NonNull LayoutMerchantInfoBinding merchantInfo,
      @NonNull LayoutPaytabReceiptsBinding receiptsContent) {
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
  public static ActivityPayTabTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTabTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attaching, a null parent makes the addView
    // call below throw. Attaching by hand keeps root as the inflated top view rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_pay_tab_transaction_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayTabTransactionReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block hands the exact
    // missing id to getResourceName.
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
      // An absent view inside the receipts block is reported by this nested bind, so the message
      // can name an inner id rather than receipts_content.
      LayoutPaytabReceiptsBinding binding_receiptsContent = LayoutPaytabReceiptsBinding.bind(receiptsContent);

      // The cast assumes the layout's top view is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityPayTabTransactionReceiptBinding((LinearLayout) rootView, bar,
          binding_merchantInfo, binding_receiptsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
