/*
 * Binds the views of layout_card_scheme_details to typed fields. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks up twelve descendants by id in a fixed order,
 * then either builds the binding or throws, naming the first id it could not find. The root must
 * be a LinearLayout, and the binding keeps only these view references.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.weldaria.sdk.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once, so a binding stays tied to the view tree it was built from.
 */
public final class LayoutCardSchemeDetailsBinding implements ViewBinding {
  /**
   * Reached through getRoot and typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView availableDataLayout;

  @NonNull
  public final MaterialTextView creditHost;

  @NonNull
  public final MaterialTextView creditPos;

  @NonNull
  public final MaterialTextView debitHost;

  @NonNull
  public final MaterialTextView debitPos;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final MaterialTextView schemeTextAr;

  @NonNull
  public final MaterialTextView schemeTextEn;

  @NonNull
  public final MaterialTextView totalHost;

  @NonNull
  public final MaterialTextView totalPos;

  @NonNull
  public final MaterialTextView transactionsCountAr;

  @NonNull
  public final MaterialTextView transactionsCountEn;

  /**
   * Stores the views as given; bind has already checked each one for null, so no check is repeated
   * here.
   */
  private LayoutCardSchemeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView availableDataLayout, @NonNull MaterialTextView creditHost,
      @NonNull MaterialTextView creditPos, @NonNull MaterialTextView debitHost,
      @NonNull MaterialTextView debitPos, @NonNull LinearLayout noDataLayout,
      @NonNull MaterialTextView schemeTextAr, @NonNull MaterialTextView schemeTextEn,
      @NonNull MaterialTextView totalHost, @NonNull MaterialTextView totalPos,
      @NonNull MaterialTextView transactionsCountAr,
      @NonNull MaterialTextView transactionsCountEn) {
    this.rootView = rootView;
    this.availableDataLayout = availableDataLayout;
    this.creditHost = creditHost;
    this.creditPos = creditPos;
    this.debitHost = debitHost;
    this.debitPos = debitPos;
    this.noDataLayout = noDataLayout;
    this.schemeTextAr = schemeTextAr;
    this.schemeTextEn = schemeTextEn;
    this.totalHost = totalHost;
    this.totalPos = totalPos;
    this.transactionsCountAr = transactionsCountAr;
    this.transactionsCountEn = transactionsCountEn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardSchemeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardSchemeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root; attachToRoot stays false
    // because otherwise inflate would return the parent rather than the root, and the cast in bind
    // would then apply to the wrong view.
    View root = inflater.inflate(R.layout.layout_card_scheme_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCardSchemeDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last id tried names it in the error.
    int id;
    missingId: {
      // Lookups follow this order, so if credit_host and debit_pos were both absent, the block
      // would stop at credit_host and report only that id.
      id = R.id.available_data_layout;
      MaterialCardView availableDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableDataLayout == null) {
        break missingId;
      }

      id = R.id.credit_host;
      MaterialTextView creditHost = ViewBindings.findChildViewById(rootView, id);
      if (creditHost == null) {
        break missingId;
      }

      id = R.id.credit_pos;
      MaterialTextView creditPos = ViewBindings.findChildViewById(rootView, id);
      if (creditPos == null) {
        break missingId;
      }

      id = R.id.debit_host;
      MaterialTextView debitHost = ViewBindings.findChildViewById(rootView, id);
      if (debitHost == null) {
        break missingId;
      }

      id = R.id.debit_pos;
      MaterialTextView debitPos = ViewBindings.findChildViewById(rootView, id);
      if (debitPos == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.scheme_text_ar;
      MaterialTextView schemeTextAr = ViewBindings.findChildViewById(rootView, id);
      if (schemeTextAr == null) {
        break missingId;
      }

      id = R.id.scheme_text_en;
      MaterialTextView schemeTextEn = ViewBindings.findChildViewById(rootView, id);
      if (schemeTextEn == null) {
        break missingId;
      }

      id = R.id.total_host;
      MaterialTextView totalHost = ViewBindings.findChildViewById(rootView, id);
      if (totalHost == null) {
        break missingId;
      }

      id = R.id.total_pos;
      MaterialTextView totalPos = ViewBindings.findChildViewById(rootView, id);
      if (totalPos == null) {
        break missingId;
      }

      id = R.id.transactions_count_ar;
      MaterialTextView transactionsCountAr = ViewBindings.findChildViewById(rootView, id);
      if (transactionsCountAr == null) {
        break missingId;
      }

      id = R.id.transactions_count_en;
      MaterialTextView transactionsCountEn = ViewBindings.findChildViewById(rootView, id);
      if (transactionsCountEn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new LayoutCardSchemeDetailsBinding((LinearLayout) rootView, availableDataLayout,
          creditHost, creditPos, debitHost, debitPos, noDataLayout, schemeTextAr, schemeTextEn,
          totalHost, totalPos, transactionsCountAr, transactionsCountEn);
    }
    // Reached only through a break, with id holding the first missing view's id; getResourceName
    // turns it into the package:id/entry form, for example ending in id/total_pos when total_pos
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
