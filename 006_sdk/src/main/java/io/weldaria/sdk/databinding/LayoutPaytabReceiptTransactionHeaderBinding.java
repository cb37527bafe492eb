/*
 * Gives typed access to a Paytab receipt header: an ImageView, text views for merchant name,
 * address and id, and text views for serial_num and terminal_id. It also exposes the root itself
 * under a second field. bind walks the ids in order, meps_logo first and terminal_id last, and
 * breaks out at the first absent one so the exception names it. The receiptTransactionHeader field
 * is not searched for but taken straight from the argument.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.sdk.R;

public final class LayoutPaytabReceiptTransactionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView mepsLogo;

  @NonNull
  public final MaterialTextView merchantAddressEn;

  @NonNull
  public final MaterialTextView merchantId;

  @NonNull
  public final MaterialTextView merchantNameEn;

  /**
   * Refers to the same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayoutCompat receiptTransactionHeader;

  @NonNull
  public final MaterialTextView serialNum;

  @NonNull
  public final MaterialTextView terminalId;

  private LayoutPaytabReceiptTransactionHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView mepsLogo, @NonNull MaterialTextView merchantAddressEn,
      @NonNull MaterialTextView merchantId, @NonNull MaterialTextView merchantNameEn,
      @NonNull LinearLayoutCompat receiptTransactionHeader, @NonNull MaterialTextView serialNum,
      @NonNull MaterialTextView terminalId) {
    this.rootView = rootView;
    this.mepsLogo = mepsLogo;
    this.merchantAddressEn = merchantAddressEn;
    this.merchantId = merchantId;
    this.merchantNameEn = merchantNameEn;
    this.receiptTransactionHeader = receiptTransactionHeader;
    this.serialNum = serialNum;
    this.terminalId = terminalId;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaytabReceiptTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaytabReceiptTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned root is the header view itself. A requested
    // attach goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_paytab_receipt_transaction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaytabReceiptTransactionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meps_logo;
      // Typed as ImageView, unlike the other lookups. A view of another class at this id throws
      // ClassCastException on assignment rather than counting as missing.
      ImageView mepsLogo = ViewBindings.findChildViewById(rootView, id);
      if (mepsLogo == null) {
        break missingId;
      }

      id = R.id.merchant_address_en;
      MaterialTextView merchantAddressEn = ViewBindings.findChildViewById(rootView, id);
      if (merchantAddressEn == null) {
        break missingId;
      }

      id = R.id.merchant_id;
      MaterialTextView merchantId = ViewBindings.findChildViewById(rootView, id);
      if (merchantId == null) {
        break missingId;
      }

      id = R.id.merchant_name_en;
      MaterialTextView merchantNameEn = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameEn == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup, so this field can never cause the missing-view
      // exception. The cast throws ClassCastException if the root is not a LinearLayoutCompat,
      // before serial_num is even searched.
      LinearLayoutCompat receiptTransactionHeader = (LinearLayoutCompat) rootView;

      id = R.id.serial_num;
      MaterialTextView serialNum = ViewBindings.findChildViewById(rootView, id);
      if (serialNum == null) {
        break missingId;
      }

      id = R.id.terminal_id;
      MaterialTextView terminalId = ViewBindings.findChildViewById(rootView, id);
      if (terminalId == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as receiptTransactionHeader, which is
      // why both hold the same view.
      return new LayoutPaytabReceiptTransactionHeaderBinding((LinearLayoutCompat) rootView,
          mepsLogo, merchantAddressEn, merchantId, merchantNameEn, receiptTransactionHeader,
          serialNum, terminalId);
    }
    // id still names the last lookup attempted. Because receiptTransactionHeader does not change
    // id, a failure can only name one of the six searched views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
