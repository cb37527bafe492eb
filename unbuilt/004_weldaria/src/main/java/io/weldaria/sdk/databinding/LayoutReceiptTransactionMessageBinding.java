/*
 * Holds typed references to the views of the receipt transaction message layout, whose root is a
 * LinearLayoutCompat. It covers paired Ar and En text views for the first and second merchant
 * messages, the retain-receipt line and the thanks line, two star text views, and a nested
 * LayoutReceiptTransactionContactlessBinding. Both inflate overloads resolve to bind, which
 * locates each view, binds the nested one through that class's own bind method, and passes all
 * eleven to the private constructor. Every reference is final once built.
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

public final class LayoutReceiptTransactionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Unlike the other fields this is a binding rather than a view; it is built by passing the view
   * found under R.id.contactless to that class's bind.
   */
  @NonNull
  public final LayoutReceiptTransactionContactlessBinding contactless;

  @NonNull
  public final MaterialTextView firstMerchantMessageAr;

  @NonNull
  public final MaterialTextView firstMerchantMessageEn;

  @NonNull
  public final MaterialTextView pleaseRetainReceiptAr;

  @NonNull
  public final MaterialTextView pleaseRetainReceiptEn;

  @NonNull
  public final MaterialTextView secondMerchantMessageAr;

  @NonNull
  public final MaterialTextView secondMerchantMessageEn;

  @NonNull
  public final MaterialTextView textViewStars1;

  @NonNull
  public final MaterialTextView textViewStars2;

  @NonNull
  public final MaterialTextView thanksForUsingMadaAr;

  @NonNull
  public final MaterialTextView thanksForUsingMadaEn;

  /**
   * Private, so instances come only from bind, either directly or via inflate, after every
   * argument has been found.
   */
  private LayoutReceiptTransactionMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutReceiptTransactionContactlessBinding contactless,
      @NonNull MaterialTextView firstMerchantMessageAr,
      @NonNull MaterialTextView firstMerchantMessageEn,
      @NonNull MaterialTextView pleaseRetainReceiptAr,
      @NonNull MaterialTextView pleaseRetainReceiptEn,
      @NonNull MaterialTextView secondMerchantMessageAr,
      @NonNull MaterialTextView secondMerchantMessageEn,
      @NonNull MaterialTextView textViewStars1, @NonNull MaterialTextView textViewStars2,
      @NonNull MaterialTextView thanksForUsingMadaAr,
      @NonNull MaterialTextView thanksForUsingMadaEn) {
    this.rootView = rootView;
    this.contactless = contactless;
    this.firstMerchantMessageAr = firstMerchantMessageAr;
    this.firstMerchantMessageEn = firstMerchantMessageEn;
    this.pleaseRetainReceiptAr = pleaseRetainReceiptAr;
    this.pleaseRetainReceiptEn = pleaseRetainReceiptEn;
    this.secondMerchantMessageAr = secondMerchantMessageAr;
    this.secondMerchantMessageEn = secondMerchantMessageEn;
    this.textViewStars1 = textViewStars1;
    this.textViewStars2 = textViewStars2;
    this.thanksForUsingMadaAr = thanksForUsingMadaAr;
    this.thanksForUsingMadaEn = thanksForUsingMadaEn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiptTransactionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptTransactionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding the view manually lets a given parent supply layout
    // parameters while attachToParent alone decides attachment; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_receipt_transaction_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptTransactionMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // On a failed lookup, control breaks out of this block with id naming the view being sought.
    // For example, if contactless is found but first_merchant_message_ar is not, id is
    // R.id.first_merchant_message_ar and the later lookups are skipped.
    missingId: {
      id = R.id.contactless;
      View contactless = ViewBindings.findChildViewById(rootView, id);
      if (contactless == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, and any exception it throws propagates
      // straight out of this method, bypassing the message built below.
      LayoutReceiptTransactionContactlessBinding binding_contactless = LayoutReceiptTransactionContactlessBinding.bind(contactless);

      id = R.id.first_merchant_message_ar;
      MaterialTextView firstMerchantMessageAr = ViewBindings.findChildViewById(rootView, id);
      if (firstMerchantMessageAr == null) {
        break missingId;
      }

      id = R.id.first_merchant_message_en;
      MaterialTextView firstMerchantMessageEn = ViewBindings.findChildViewById(rootView, id);
      if (firstMerchantMessageEn == null) {
        break missingId;
      }

      id = R.id.please_retain_receipt_ar;
      MaterialTextView pleaseRetainReceiptAr = ViewBindings.findChildViewById(rootView, id);
      if (pleaseRetainReceiptAr == null) {
        break missingId;
      }

      id = R.id.please_retain_receipt_en;
      MaterialTextView pleaseRetainReceiptEn = ViewBindings.findChildViewById(rootView, id);
      if (pleaseRetainReceiptEn == null) {
        break missingId;
      }

      id = R.id.second_merchant_message_ar;
      MaterialTextView secondMerchantMessageAr = ViewBindings.findChildViewById(rootView, id);
      if (secondMerchantMessageAr == null) {
        break missingId;
      }

      id = R.id.second_merchant_message_en;
      MaterialTextView secondMerchantMessageEn = ViewBindings.findChildViewById(rootView, id);
      if (secondMerchantMessageEn == null) {
        break missingId;
      }

      id = R.id.textView_stars_1;
      MaterialTextView textViewStars1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewStars1 == null) {
        break missingId;
      }

      id = R.id.textView_stars_2;
      MaterialTextView textViewStars2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewStars2 == null) {
        break missingId;
      }

      id = R.id.thanks_for_using_mada_ar;
      MaterialTextView thanksForUsingMadaAr = ViewBindings.findChildViewById(rootView, id);
      if (thanksForUsingMadaAr == null) {
        break missingId;
      }

      id = R.id.thanks_for_using_mada_en;
      MaterialTextView thanksForUsingMadaEn = ViewBindings.findChildViewById(rootView, id);
      if (thanksForUsingMadaEn == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed and the nested bind returns; the cast throws
      // ClassCastException if rootView is not a LinearLayoutCompat.
      return new LayoutReceiptTransactionMessageBinding((LinearLayoutCompat) rootView,
          binding_contactless, firstMerchantMessageAr, firstMerchantMessageEn,
          pleaseRetainReceiptAr, pleaseRetainReceiptEn, secondMerchantMessageAr,
          secondMerchantMessageEn, textViewStars1, textViewStars2, thanksForUsingMadaAr,
          thanksForUsingMadaEn);
    }
    // The ID held when the block was left is converted to its resource name, so the exception
    // message names the first absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
