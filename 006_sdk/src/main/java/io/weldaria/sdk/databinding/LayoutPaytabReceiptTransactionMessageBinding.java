/*
 * Wraps the inflated receipt message layout, whose root must be a LinearLayoutCompat, and exposes
 * its single text view as a typed field. Both inflate overloads end in bind. bind looks up the
 * text view once and throws if it is absent, so anyone holding an instance can use outcomeText
 * without a null check.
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

public final class LayoutPaytabReceiptTransactionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView outcomeText;

  private LayoutPaytabReceiptTransactionMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView outcomeText) {
    this.rootView = rootView;
    this.outcomeText = outcomeText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaytabReceiptTransactionMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaytabReceiptTransactionMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_paytab_receipt_transaction_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaytabReceiptTransactionMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.outcome_text;
      MaterialTextView outcomeText = ViewBindings.findChildViewById(rootView, id);
      if (outcomeText == null) {
        break missingId;
      }

      return new LayoutPaytabReceiptTransactionMessageBinding((LinearLayoutCompat) rootView,
          outcomeText);
    }
    // This line is reached only through the break, with id still holding the ID that failed.
    // getResourceName turns that int into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
