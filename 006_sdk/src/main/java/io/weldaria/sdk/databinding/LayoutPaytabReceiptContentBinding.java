/*
 * Holds typed bindings for the three parts of a Paytab receipt content block: transaction body,
 * header and message, under a LinearLayoutCompat root. bind finds each part by id below the given
 * root and immediately passes the found view to that part's own bind. The whole subtree of a part
 * is therefore checked before the next part is searched. An instance exists only when all three
 * parts and their children resolved. getRoot returns the same view bind received.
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

public final class LayoutPaytabReceiptContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutPaytabReceiptTransactionBodyBinding receiptTransactionBody;

  @NonNull
  public final LayoutPaytabReceiptTransactionHeaderBinding receiptTransactionHeader;

  @NonNull
  public final LayoutPaytabReceiptTransactionMessageBinding receiptTransactionMessage;

  /**
   * Private, and called only from bind after every lookup succeeded, so every field of an instance
   * is non-null.
   */
  private LayoutPaytabReceiptContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutPaytabReceiptTransactionBodyBinding receiptTransactionBody,
      @NonNull LayoutPaytabReceiptTransactionHeaderBinding receiptTransactionHeader,
      @NonNull LayoutPaytabReceiptTransactionMessageBinding receiptTransactionMessage) {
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
  public static LayoutPaytabReceiptContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaytabReceiptContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent.
    // Attachment, if requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_paytab_receipt_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaytabReceiptContentBinding bind(@NonNull View rootView) {
    int id;
    // Parts are searched in the order body, header, message. The body is fully bound, all fourteen
    // of its text views checked, before the header is searched at all.
    missingId: {
      id = R.id.receipt_transaction_body;
      View receiptTransactionBody = ViewBindings.findChildViewById(rootView, id);
      if (receiptTransactionBody == null) {
        break missingId;
      }
      // If the body container exists but lacks one of its own children, the exception comes from
      // this nested call and names that inner id, for example tvr, not receipt_transaction_body.
      LayoutPaytabReceiptTransactionBodyBinding binding_receiptTransactionBody = LayoutPaytabReceiptTransactionBodyBinding.bind(receiptTransactionBody);

      id = R.id.receipt_transaction_header;
      View receiptTransactionHeader = ViewBindings.findChildViewById(rootView, id);
      if (receiptTransactionHeader == null) {
        break missingId;
      }
      // The found header view becomes the root of the nested header binding, which reuses it under
      // its own receiptTransactionHeader field.
      LayoutPaytabReceiptTransactionHeaderBinding binding_receiptTransactionHeader = LayoutPaytabReceiptTransactionHeaderBinding.bind(receiptTransactionHeader);

      id = R.id.receipt_transaction_message;
      View receiptTransactionMessage = ViewBindings.findChildViewById(rootView, id);
      if (receiptTransactionMessage == null) {
        break missingId;
      }
      LayoutPaytabReceiptTransactionMessageBinding binding_receiptTransactionMessage = LayoutPaytabReceiptTransactionMessageBinding.bind(receiptTransactionMessage);

      // Reached only when all three parts bound. The cast throws ClassCastException if the
      // layout's top view is not a LinearLayoutCompat.
      return new LayoutPaytabReceiptContentBinding((LinearLayoutCompat) rootView,
          binding_receiptTransactionBody, binding_receiptTransactionHeader,
          binding_receiptTransactionMessage);
    }
    // id still holds the part whose lookup returned null, and getResourceName turns it into a
    // readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
