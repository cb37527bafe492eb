/*
 * Binds the Tuma receipt screen layout to typed fields: the LinearLayout root, a bar view, a
 * LayoutTumaMerchantInfoBinding and a LayoutTumaReceiptsBinding. Both inflate paths hand the
 * inflated root to bind. bind resolves bar, merchant_info and receipts_content in that order and
 * binds each nested block immediately. It builds the holder only if all resolve; otherwise it
 * throws a NullPointerException naming the first id it could not find.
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

public final class ActivityTumaTransactionReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final LayoutTumaMerchantInfoBinding merchantInfo;

  @NonNull
  public final LayoutTumaReceiptsBinding receiptsContent;

  private ActivityTumaTransactionReceiptBinding(@NonNull LinearLayout rootView, @NonNull View bar,
      @NonNull LayoutTumaMerchantInfoBinding merchantInfo,
      @NonNull LayoutTumaReceiptsBinding receiptsContent) {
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
  public static ActivityTumaTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTumaTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so root is the layout's top view. With attachToParent true the
    // caller must supply a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_tuma_transaction_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTumaTransactionReceiptBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the shared exception
    // code, with id still set to the id that failed.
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
      // The nested bind runs before receipts_content is searched, so an absent child inside the
      // merchant block is reported first, under its own inner id.
      LayoutTumaMerchantInfoBinding binding_merchantInfo = LayoutTumaMerchantInfoBinding.bind(merchantInfo);

      id = R.id.receipts_content;
      View receiptsContent = ViewBindings.findChildViewById(rootView, id);
      if (receiptsContent == null) {
        break missingId;
      }
      LayoutTumaReceiptsBinding binding_receiptsContent = LayoutTumaReceiptsBinding.bind(receiptsContent);

      return new ActivityTumaTransactionReceiptBinding((LinearLayout) rootView, bar,
          binding_merchantInfo, binding_receiptsContent);
    }
    // For example, an absent receipts_content gives Missing required view with ID: followed by a
    // name of the form package:id/receipts_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
