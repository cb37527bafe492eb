/*
 * Binds the views of the receipt message section, which pairs Arabic and English text views and
 * nests a contactless sub-layout. inflate loads layout_receipt_transaction_message and hands its
 * root to bind. bind first resolves the contactless child and builds its own binding, then looks
 * up each text view in turn. The first view not found ends the block, and a NullPointerException
 * is thrown naming the last id tried.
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
   * A whole binding rather than a single view. It is built by binding the child with id
   * contactless, so its own views are reachable through its fields.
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
  public final MaterialTextView retailerCopyAr;

  @NonNull
  public final MaterialTextView secondMerchantMessageAr;

  @NonNull
  public final MaterialTextView secondMerchantMessageEn;

  @NonNull
  public final MaterialTextView textviewStarsFirst;

  @NonNull
  public final MaterialTextView textviewStarsTwo;

  @NonNull
  public final MaterialTextView thanksForUsingMadaAr;

  @NonNull
  public final MaterialTextView thanksForUsingMadaEn;

  private LayoutReceiptTransactionMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutReceiptTransactionContactlessBinding contactless,
      @NonNull MaterialTextView firstMerchantMessageAr,
      @NonNull MaterialTextView firstMerchantMessageEn,
      @NonNull MaterialTextView pleaseRetainReceiptAr,
      @NonNull MaterialTextView pleaseRetainReceiptEn, @NonNull MaterialTextView retailerCopyAr,
      @NonNull MaterialTextView secondMerchantMessageAr,
      @NonNull MaterialTextView secondMerchantMessageEn,
      @NonNull MaterialTextView textviewStarsFirst, @NonNull MaterialTextView textviewStarsTwo,
      @NonNull MaterialTextView thanksForUsingMadaAr,
      @NonNull MaterialTextView thanksForUsingMadaEn) {
    this.rootView = rootView;
    this.contactless = contactless;
    this.firstMerchantMessageAr = firstMerchantMessageAr;
    this.firstMerchantMessageEn = firstMerchantMessageEn;
    this.pleaseRetainReceiptAr = pleaseRetainReceiptAr;
    this.pleaseRetainReceiptEn = pleaseRetainReceiptEn;
    this.retailerCopyAr = retailerCopyAr;
    this.secondMerchantMessageAr = secondMerchantMessageAr;
    this.secondMerchantMessageEn = secondMerchantMessageEn;
    this.textviewStarsFirst = textviewStarsFirst;
    this.textviewStarsTwo = textviewStarsTwo;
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
    // Passes a null parent and false, so the view comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptTransactionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately below, so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.layout_receipt_transaction_message, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptTransactionMessageBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was not found.
    int id;
    // A missing view breaks out to the exception below.
    missingId: {
      id = R.id.contactless;
      View contactless = ViewBindings.findChildViewById(rootView, id);
      if (contactless == null) {
        break missingId;
      }
      // The nested bind runs before any text view here is checked. If the contactless subtree
      // lacks one of its own views, that call throws with its own id, and this method's remaining
      // lookups never run.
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

      id = R.id.retailer_copy_ar;
      MaterialTextView retailerCopyAr = ViewBindings.findChildViewById(rootView, id);
      if (retailerCopyAr == null) {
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

      id = R.id.textview_stars_first;
      MaterialTextView textviewStarsFirst = ViewBindings.findChildViewById(rootView, id);
      if (textviewStarsFirst == null) {
        break missingId;
      }

      id = R.id.textview_stars_two;
      MaterialTextView textviewStarsTwo = ViewBindings.findChildViewById(rootView, id);
      if (textviewStarsTwo == null) {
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

      // The root must be a LinearLayoutCompat; any other view type fails this cast after all
      // lookups have succeeded.
      return new LayoutReceiptTransactionMessageBinding((LinearLayoutCompat) rootView,
          binding_contactless, firstMerchantMessageAr, firstMerchantMessageEn, pleaseRetainReceiptAr,
          pleaseRetainReceiptEn, retailerCopyAr, secondMerchantMessageAr, secondMerchantMessageEn,
          textviewStarsFirst, textviewStarsTwo, thanksForUsingMadaAr, thanksForUsingMadaEn);
    }
    // Example: if every view up to textview_stars_two is found but thanks_for_using_mada_ar is
    // not, id still holds R.id.thanks_for_using_mada_ar. That resource name appears after the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
