/*
 * Binds a receipt section shaped like LayoutReceiptContentBinding and reuses the same three part
 * IDs. The body and message are bound with their own variant bindings, while the header uses the
 * common header binding. bind looks up body, header and message in that order and binds each
 * before moving on. The first missing view, at this level or within a part, stops the process with
 * a NullPointerException.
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

public final class LayoutTumaReceiptContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This field is bound with the variant body binding, so its nested fields follow that variant's
   * layout, not the one used by LayoutReceiptContentBinding.
   */
  @NonNull
  public final LayoutTumaReceiptTransactionBodyBinding receiptTransactionBody;

  /**
   * This is the one part typed with the shared header binding, so header code can take the header
   * from this section and from LayoutReceiptContentBinding through the same type.
   */
  @NonNull
  public final LayoutReceiptTransactionHeaderBinding receiptTransactionHeader;

  @NonNull
  public final LayoutTumaReceiptTransactionMessageBinding receiptTransactionMessage;

  private LayoutTumaReceiptContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutTumaReceiptTransactionBodyBinding receiptTransactionBody,
      @NonNull LayoutReceiptTransactionHeaderBinding receiptTransactionHeader,
      @NonNull LayoutTumaReceiptTransactionMessageBinding receiptTransactionMessage) {
    this.rootView = rootView;
    this.receiptTransactionBody = receiptTransactionBody;
    this.receiptTransactionHeader = receiptTransactionHeader;
    this.receiptTransactionMessage = receiptTransactionMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTumaReceiptContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTumaReceiptContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only lends layout params. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_tuma_receipt_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTumaReceiptContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.receipt_transaction_body;
      View receiptTransactionBody = ViewBindings.findChildViewById(rootView, id);
      if (receiptTransactionBody == null) {
        break missingId;
      }
      LayoutTumaReceiptTransactionBodyBinding binding_receiptTransactionBody = LayoutTumaReceiptTransactionBodyBinding.bind(receiptTransactionBody);

      id = R.id.receipt_transaction_header;
      View receiptTransactionHeader = ViewBindings.findChildViewById(rootView, id);
      if (receiptTransactionHeader == null) {
        break missingId;
      }
      LayoutReceiptTransactionHeaderBinding binding_receiptTransactionHeader = LayoutReceiptTransactionHeaderBinding.bind(receiptTransactionHeader);

      id = R.id.receipt_transaction_message;
      View receiptTransactionMessage = ViewBindings.findChildViewById(rootView, id);
      if (receiptTransactionMessage == null) {
        break missingId;
      }
      LayoutTumaReceiptTransactionMessageBinding binding_receiptTransactionMessage = LayoutTumaReceiptTransactionMessageBinding.bind(receiptTransactionMessage);

      return new LayoutTumaReceiptContentBinding((LinearLayoutCompat) rootView,
          binding_receiptTransactionBody, binding_receiptTransactionHeader,
          binding_receiptTransactionMessage);
    }
    // The labeled block sends every failed lookup here, with id holding that lookup's ID. If only
    // the header is absent, the message names receipt_transaction_header, and the body has already
    // been fully bound by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
