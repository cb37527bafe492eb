/*
 * Exposes the fourteen MaterialTextView fields of a Paytab receipt transaction body, plus its
 * LinearLayoutCompat root. Both inflate overloads end in bind. bind resolves each text view by id
 * in alphabetical order of the ids, stops at the first absent one and reports it, and otherwise
 * builds one immutable holder. Nothing here sets text; callers fill the views through the public
 * fields after binding.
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

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.sdk.R;

public final class LayoutPaytabReceiptTransactionBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView aid;

  @NonNull
  public final MaterialTextView auth;

  @NonNull
  public final MaterialTextView batch;

  /**
   * cardScheme1 and cardScheme2 are separate views with ids card_scheme1 and card_scheme2. bind
   * requires both, each checked on its own.
   */
  @NonNull
  public final MaterialTextView cardScheme1;

  @NonNull
  public final MaterialTextView cardScheme2;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView invoice;

  @NonNull
  public final MaterialTextView pan;

  @NonNull
  public final MaterialTextView paymentType;

  /**
   * The amount is split across two required views, currency and value, both with ids ending in
   * _en. Neither is optional, so a layout that drops one fails in bind.
   */
  @NonNull
  public final MaterialTextView purchaseAmountCurrencyEn;

  @NonNull
  public final MaterialTextView purchaseAmountValueEn;

  @NonNull
  public final MaterialTextView rrn;

  @NonNull
  public final MaterialTextView time;

  @NonNull
  public final MaterialTextView tvr;

  /**
   * Private, and reached only from bind once all fourteen lookups are non-null, so callers never
   * see a partly filled instance.
   */
  private LayoutPaytabReceiptTransactionBodyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView aid, @NonNull MaterialTextView auth,
      @NonNull MaterialTextView batch, @NonNull MaterialTextView cardScheme1,
      @NonNull MaterialTextView cardScheme2, @NonNull MaterialTextView date,
      @NonNull MaterialTextView invoice, @NonNull MaterialTextView pan,
      @NonNull MaterialTextView paymentType, @NonNull MaterialTextView purchaseAmountCurrencyEn,
      @NonNull MaterialTextView purchaseAmountValueEn, @NonNull MaterialTextView rrn,
      @NonNull MaterialTextView time, @NonNull MaterialTextView tvr) {
    this.rootView = rootView;
    this.aid = aid;
    this.auth = auth;
    this.batch = batch;
    this.cardScheme1 = cardScheme1;
    this.cardScheme2 = cardScheme2;
    this.date = date;
    this.invoice = invoice;
    this.pan = pan;
    this.paymentType = paymentType;
    this.purchaseAmountCurrencyEn = purchaseAmountCurrencyEn;
    this.purchaseAmountValueEn = purchaseAmountValueEn;
    this.rrn = rrn;
    this.time = time;
    this.tvr = tvr;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaytabReceiptTransactionBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaytabReceiptTransactionBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; with true, addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_paytab_receipt_transaction_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaytabReceiptTransactionBodyBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched. A break therefore carries the
    // failing id straight to the exception after the block.
    missingId: {
      id = R.id.aid;
      // findChildViewById is generic, so the cast to MaterialTextView happens on assignment. A
      // view with this id but of another class throws ClassCastException here instead of taking
      // the missing-view path.
      MaterialTextView aid = ViewBindings.findChildViewById(rootView, id);
      if (aid == null) {
        break missingId;
      }

      id = R.id.auth;
      MaterialTextView auth = ViewBindings.findChildViewById(rootView, id);
      if (auth == null) {
        break missingId;
      }

      id = R.id.batch;
      MaterialTextView batch = ViewBindings.findChildViewById(rootView, id);
      if (batch == null) {
        break missingId;
      }

      id = R.id.card_scheme1;
      MaterialTextView cardScheme1 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheme1 == null) {
        break missingId;
      }

      id = R.id.card_scheme2;
      MaterialTextView cardScheme2 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheme2 == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.invoice;
      MaterialTextView invoice = ViewBindings.findChildViewById(rootView, id);
      if (invoice == null) {
        break missingId;
      }

      // Order decides the message: if both pan and tvr were absent, this pan lookup fails first,
      // so the message names pan and tvr is never checked.
      id = R.id.pan;
      MaterialTextView pan = ViewBindings.findChildViewById(rootView, id);
      if (pan == null) {
        break missingId;
      }

      id = R.id.payment_type;
      MaterialTextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.purchase_amount_currency_en;
      MaterialTextView purchaseAmountCurrencyEn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmountCurrencyEn == null) {
        break missingId;
      }

      id = R.id.purchase_amount_value_en;
      MaterialTextView purchaseAmountValueEn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmountValueEn == null) {
        break missingId;
      }

      id = R.id.rrn;
      MaterialTextView rrn = ViewBindings.findChildViewById(rootView, id);
      if (rrn == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Last lookup in the chain. Passing it means all fourteen views were found with the expected
      // type.
      id = R.id.tvr;
      MaterialTextView tvr = ViewBindings.findChildViewById(rootView, id);
      if (tvr == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // LinearLayoutCompat.
      return new LayoutPaytabReceiptTransactionBodyBinding((LinearLayoutCompat) rootView, aid, auth,
          batch, cardScheme1, cardScheme2, date, invoice, pan, paymentType,
          purchaseAmountCurrencyEn, purchaseAmountValueEn, rrn, time, tvr);
    }
    // The message takes the form Missing required view with ID: package:id/name, for example with
    // id/aid when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
