/*
 * Holds typed references to the twenty-two text views of a receipt's transaction-body layout,
 * reached through a single root. Both inflate overloads end in bind, which looks up every text
 * view by id in a fixed order. Once all are found, bind passes them to the private constructor.
 * The first id not found stops the lookup and is reported by name in a NullPointerException. Most
 * views come in ...Ar and ...En pairs; cardExpireDate, endDate, endTime and pan have no pair.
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

/**
 * Instances come only from bind, since the constructor is private. Every view field is final, so a
 * binding never points at different views once it is made.
 */
public final class LayoutReceiptTransactionBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView approveCodeLabelAr;

  @NonNull
  public final MaterialTextView approveCodeLabelEn;

  @NonNull
  public final MaterialTextView approveCodeValueAr;

  @NonNull
  public final MaterialTextView approveCodeValueEn;

  @NonNull
  public final MaterialTextView cardExpireDate;

  @NonNull
  public final MaterialTextView cardSchemeAr;

  @NonNull
  public final MaterialTextView cardSchemeEn;

  @NonNull
  public final MaterialTextView endDate;

  @NonNull
  public final MaterialTextView endTime;

  @NonNull
  public final MaterialTextView pan;

  @NonNull
  public final MaterialTextView paymentTypeAr;

  @NonNull
  public final MaterialTextView paymentTypeEn;

  @NonNull
  public final MaterialTextView purchaseAmountCurrencyAr;

  @NonNull
  public final MaterialTextView purchaseAmountCurrencyEn;

  @NonNull
  public final MaterialTextView purchaseAmountLabelAr;

  @NonNull
  public final MaterialTextView purchaseAmountLabelEn;

  @NonNull
  public final MaterialTextView purchaseAmountValueAr;

  @NonNull
  public final MaterialTextView purchaseAmountValueEn;

  @NonNull
  public final MaterialTextView statusMessageAr;

  @NonNull
  public final MaterialTextView statusMessageEn;

  @NonNull
  public final MaterialTextView verificationMethodAr;

  @NonNull
  public final MaterialTextView verificationMethodEn;

  /**
   * Takes the root, then the views in the same order as the fields are declared. bind must pass
   * its arguments in this order, because every parameter after the root has the same type and a
   * swap would compile without warning.
   */
  private LayoutReceiptTransactionBodyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView approveCodeLabelAr, @NonNull MaterialTextView approveCodeLabelEn,
      @NonNull MaterialTextView approveCodeValueAr, @NonNull MaterialTextView approveCodeValueEn,
      @NonNull MaterialTextView cardExpireDate, @NonNull MaterialTextView cardSchemeAr,
      @NonNull MaterialTextView cardSchemeEn, @NonNull MaterialTextView endDate,
      @NonNull MaterialTextView endTime, @NonNull MaterialTextView pan,
      @NonNull MaterialTextView paymentTypeAr, @NonNull MaterialTextView paymentTypeEn,
      @NonNull MaterialTextView purchaseAmountCurrencyAr,
      @NonNull MaterialTextView purchaseAmountCurrencyEn,
      @NonNull MaterialTextView purchaseAmountLabelAr,
      @NonNull MaterialTextView purchaseAmountLabelEn,
      @NonNull MaterialTextView purchaseAmountValueAr,
      @NonNull MaterialTextView purchaseAmountValueEn, @NonNull MaterialTextView statusMessageAr,
      @NonNull MaterialTextView statusMessageEn, @NonNull MaterialTextView verificationMethodAr,
      @NonNull MaterialTextView verificationMethodEn) {
    this.rootView = rootView;
    this.approveCodeLabelAr = approveCodeLabelAr;
    this.approveCodeLabelEn = approveCodeLabelEn;
    this.approveCodeValueAr = approveCodeValueAr;
    this.approveCodeValueEn = approveCodeValueEn;
    this.cardExpireDate = cardExpireDate;
    this.cardSchemeAr = cardSchemeAr;
    this.cardSchemeEn = cardSchemeEn;
    this.endDate = endDate;
    this.endTime = endTime;
    this.pan = pan;
    this.paymentTypeAr = paymentTypeAr;
    this.paymentTypeEn = paymentTypeEn;
    this.purchaseAmountCurrencyAr = purchaseAmountCurrencyAr;
    this.purchaseAmountCurrencyEn = purchaseAmountCurrencyEn;
    this.purchaseAmountLabelAr = purchaseAmountLabelAr;
    this.purchaseAmountLabelEn = purchaseAmountLabelEn;
    this.purchaseAmountValueAr = purchaseAmountValueAr;
    this.purchaseAmountValueEn = purchaseAmountValueEn;
    this.statusMessageAr = statusMessageAr;
    this.statusMessageEn = statusMessageEn;
    this.verificationMethodAr = verificationMethodAr;
    this.verificationMethodEn = verificationMethodEn;
  }

  /**
   * Returns the LinearLayoutCompat that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static LayoutReceiptTransactionBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptTransactionBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so a non-null parent only supplies layout
    // params; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_receipt_transaction_body, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view from any source, not only one from inflate, as long as all twenty-two ids can
   * be found under it.
   */
  @NonNull
  public static LayoutReceiptTransactionBodyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code after it, with no flag or nested ifs.
    missingId: {
      // Lookups run in this order, so when several views are missing, the first one here is the
      // one reported. id is set before each lookup so it still names the failing view after the
      // break.
      id = R.id.approve_code_label_ar;
      // findChildViewById returns a generic type, so this assignment casts; a view with this id
      // that is not a MaterialTextView fails with ClassCastException rather than breaking out.
      MaterialTextView approveCodeLabelAr = ViewBindings.findChildViewById(rootView, id);
      if (approveCodeLabelAr == null) {
        break missingId;
      }

      id = R.id.approve_code_label_en;
      MaterialTextView approveCodeLabelEn = ViewBindings.findChildViewById(rootView, id);
      if (approveCodeLabelEn == null) {
        break missingId;
      }

      id = R.id.approve_code_value_ar;
      MaterialTextView approveCodeValueAr = ViewBindings.findChildViewById(rootView, id);
      if (approveCodeValueAr == null) {
        break missingId;
      }

      id = R.id.approve_code_value_en;
      MaterialTextView approveCodeValueEn = ViewBindings.findChildViewById(rootView, id);
      if (approveCodeValueEn == null) {
        break missingId;
      }

      id = R.id.card_expire_date;
      MaterialTextView cardExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpireDate == null) {
        break missingId;
      }

      id = R.id.card_scheme_ar;
      MaterialTextView cardSchemeAr = ViewBindings.findChildViewById(rootView, id);
      if (cardSchemeAr == null) {
        break missingId;
      }

      id = R.id.card_scheme_en;
      MaterialTextView cardSchemeEn = ViewBindings.findChildViewById(rootView, id);
      if (cardSchemeEn == null) {
        break missingId;
      }

      id = R.id.end_date;
      MaterialTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_time;
      MaterialTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.pan;
      MaterialTextView pan = ViewBindings.findChildViewById(rootView, id);
      if (pan == null) {
        break missingId;
      }

      id = R.id.payment_type_ar;
      MaterialTextView paymentTypeAr = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeAr == null) {
        break missingId;
      }

      id = R.id.payment_type_en;
      MaterialTextView paymentTypeEn = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeEn == null) {
        break missingId;
      }

      id = R.id.purchase_amount_currency_ar;
      MaterialTextView purchaseAmountCurrencyAr = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmountCurrencyAr == null) {
        break missingId;
      }

      id = R.id.purchase_amount_currency_en;
      MaterialTextView purchaseAmountCurrencyEn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmountCurrencyEn == null) {
        break missingId;
      }

      id = R.id.purchase_amount_label_ar;
      MaterialTextView purchaseAmountLabelAr = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmountLabelAr == null) {
        break missingId;
      }

      id = R.id.purchase_amount_label_en;
      MaterialTextView purchaseAmountLabelEn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmountLabelEn == null) {
        break missingId;
      }

      id = R.id.purchase_amount_value_ar;
      MaterialTextView purchaseAmountValueAr = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmountValueAr == null) {
        break missingId;
      }

      id = R.id.purchase_amount_value_en;
      MaterialTextView purchaseAmountValueEn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmountValueEn == null) {
        break missingId;
      }

      id = R.id.status_message_ar;
      MaterialTextView statusMessageAr = ViewBindings.findChildViewById(rootView, id);
      if (statusMessageAr == null) {
        break missingId;
      }

      id = R.id.status_message_en;
      MaterialTextView statusMessageEn = ViewBindings.findChildViewById(rootView, id);
      if (statusMessageEn == null) {
        break missingId;
      }

      id = R.id.verification_method_ar;
      MaterialTextView verificationMethodAr = ViewBindings.findChildViewById(rootView, id);
      if (verificationMethodAr == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means all twenty-two views were found.
      id = R.id.verification_method_en;
      MaterialTextView verificationMethodEn = ViewBindings.findChildViewById(rootView, id);
      if (verificationMethodEn == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root of the wrong type therefore
      // surfaces as ClassCastException only once all ids are present, while a missing id is
      // reported first.
      return new LayoutReceiptTransactionBodyBinding((LinearLayoutCompat) rootView, approveCodeLabelAr,
          approveCodeLabelEn, approveCodeValueAr, approveCodeValueEn, cardExpireDate, cardSchemeAr,
          cardSchemeEn, endDate, endTime, pan, paymentTypeAr, paymentTypeEn, purchaseAmountCurrencyAr,
          purchaseAmountCurrencyEn, purchaseAmountLabelAr, purchaseAmountLabelEn,
          purchaseAmountValueAr, purchaseAmountValueEn, statusMessageAr, statusMessageEn,
          verificationMethodAr, verificationMethodEn);
    }
    // For example, if only status_message_en is missing, the 19 earlier lookups succeed, id is
    // left at R.id.status_message_en, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, with the full resource name appended to a
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
