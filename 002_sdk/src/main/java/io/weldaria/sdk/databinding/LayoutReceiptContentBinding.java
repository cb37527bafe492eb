/*
 * Wraps a receipt-content layout in an object that holds its root and typed bindings for three
 * nested sections found by id. Both inflate overloads end in bind. bind looks each section up,
 * passes it to that section's own bind, and only then calls the private constructor. A missing
 * section stops construction with a NullPointerException that names the absent id.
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

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * rather than looking up a child.
   */
  @NonNull
  public final LinearLayoutCompat layoutReceiptContent;

  /**
   * Each nested binding comes from the matching section class's bind, so it already holds that
   * section's own typed views.
   */
  @NonNull
  public final LayoutReceiptTransactionBodyBinding receiptTransactionBody;

  @NonNull
  public final LayoutReceiptTransactionHeaderBinding receiptTransactionHeader;

  @NonNull
  public final LayoutReceiptTransactionMessageBinding receiptTransactionMessage;

  private LayoutReceiptContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutReceiptContent,
      @NonNull LayoutReceiptTransactionBodyBinding receiptTransactionBody,
      @NonNull LayoutReceiptTransactionHeaderBinding receiptTransactionHeader,
      @NonNull LayoutReceiptTransactionMessageBinding receiptTransactionMessage) {
    this.rootView = rootView;
    this.layoutReceiptContent = layoutReceiptContent;
    this.receiptTransactionBody = receiptTransactionBody;
    this.receiptTransactionHeader = receiptTransactionHeader;
    this.receiptTransactionMessage = receiptTransactionMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static LayoutReceiptContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params; any attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.layout_receipt_content, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayoutCompat fails with
      // ClassCastException ahead of any missing-id check.
      LinearLayoutCompat layoutReceiptContent = (LinearLayoutCompat) rootView;

      // Setting id before each lookup means that, after a break, id still holds the one that
      // failed, for the message after the block.
      id = R.id.receipt_transaction_body;
      View receiptTransactionBody = ViewBindings.findChildViewById(rootView, id);
      if (receiptTransactionBody == null) {
        break missingId;
      }
      // A view missing inside the body section throws from that section's own bind, naming its own
      // id, and is not caught here.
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

      return new LayoutReceiptContentBinding((LinearLayoutCompat) rootView, layoutReceiptContent,
          binding_receiptTransactionBody, binding_receiptTransactionHeader,
          binding_receiptTransactionMessage);
    }
    // Reached only by a break; for example, a missing header after the body was found yields a
    // message naming the receipt_transaction_header resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
