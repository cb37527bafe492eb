/*
 * Binds one receipt section made of three included parts, a transaction body, a header and a
 * message, under a LinearLayoutCompat root. bind finds each part by ID and passes its view to that
 * part's own binding, so the tree is checked depth first. The body and everything in it are
 * checked before the header is looked up, and the header before the message. Any missing ID, at
 * this level or inside a part, ends the process with a NullPointerException, and no binding is
 * returned.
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

public final class LayoutReceiptContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutReceiptTransactionBodyBinding receiptTransactionBody;

  @NonNull
  public final LayoutReceiptTransactionHeaderBinding receiptTransactionHeader;

  @NonNull
  public final LayoutReceiptTransactionMessageBinding receiptTransactionMessage;

  private LayoutReceiptContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutReceiptTransactionBodyBinding receiptTransactionBody,
      @NonNull LayoutReceiptTransactionHeaderBinding receiptTransactionHeader,
      @NonNull LayoutReceiptTransactionMessageBinding receiptTransactionMessage) {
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
  public static LayoutReceiptContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so the addView below is the only
    // place the root gets attached.
    View root = inflater.inflate(R.layout.layout_receipt_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.receipt_transaction_body;
      View receiptTransactionBody = ViewBindings.findChildViewById(rootView, id);
      if (receiptTransactionBody == null) {
        break missingId;
      }
      // The body is fully bound before the header is even looked up. A missing view inside the
      // body therefore hides any missing IDs later at this level.
      LayoutReceiptTransactionBodyBinding binding_receiptTransactionBody = LayoutReceiptTransactionBodyBinding.bind(receiptTransactionBody);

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
      LayoutReceiptTransactionMessageBinding binding_receiptTransactionMessage = LayoutReceiptTransactionMessageBinding.bind(receiptTransactionMessage);

      return new LayoutReceiptContentBinding((LinearLayoutCompat) rootView,
          binding_receiptTransactionBody, binding_receiptTransactionHeader,
          binding_receiptTransactionMessage);
    }
    // For a layout with body and header but no message part, id was last set to
    // receipt_transaction_message. getResourceName then yields a
    // package:id/receipt_transaction_message name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
