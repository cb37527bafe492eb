/*
 * Gives typed access to the views of the reconciliation receipt layout, a LinearLayout root that
 * holds text fields and three included sub-layouts. inflate builds the layout unattached and
 * passes its root to bind; a root that is already inflated can go to bind directly. bind looks up
 * eleven children in a fixed order, wraps each included layout in its own binding as soon as it is
 * found, and throws on the first absent view. Every field is required, so a binding object that
 * exists has no null views.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.sdk.R;

public final class ActivityReconciliationReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, so this layout's views are reached one level down through it, not
   * directly on this class.
   */
  @NonNull
  public final LayoutReconcileContentBinding layoutReconcileContent;

  @NonNull
  public final MaterialTextView merchantCategoryCode;

  @NonNull
  public final MaterialTextView merchantId;

  @NonNull
  public final LayoutMerchantInfoBinding merchantInfo;

  @NonNull
  public final MaterialTextView posSoftwareVersionNumber;

  @NonNull
  public final LayoutReceiptTransactionMessageBinding receiptTransactionMessage;

  /**
   * This is the scrolling container itself, as a plain view. Its children are not bound as
   * separate fields here unless they are listed above.
   */
  @NonNull
  public final NestedScrollView reconcileScrollView;

  @NonNull
  public final MaterialTextView startDate;

  @NonNull
  public final MaterialTextView startTime;

  @NonNull
  public final MaterialTextView systemTraceAuditNumber;

  @NonNull
  public final MaterialTextView terminalId;

  private ActivityReconciliationReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutReconcileContentBinding layoutReconcileContent,
      @NonNull MaterialTextView merchantCategoryCode, @NonNull MaterialTextView merchantId,
      @NonNull LayoutMerchantInfoBinding merchantInfo,
      @NonNull MaterialTextView posSoftwareVersionNumber,
      @NonNull LayoutReceiptTransactionMessageBinding receiptTransactionMessage,
      @NonNull NestedScrollView reconcileScrollView, @NonNull MaterialTextView startDate,
      @NonNull MaterialTextView startTime, @NonNull MaterialTextView systemTraceAuditNumber,
      @NonNull MaterialTextView terminalId) {
    this.rootView = rootView;
    this.layoutReconcileContent = layoutReconcileContent;
    this.merchantCategoryCode = merchantCategoryCode;
    this.merchantId = merchantId;
    this.merchantInfo = merchantInfo;
    this.posSoftwareVersionNumber = posSoftwareVersionNumber;
    this.receiptTransactionMessage = receiptTransactionMessage;
    this.reconcileScrollView = reconcileScrollView;
    this.startDate = startDate;
    this.startTime = startTime;
    this.systemTraceAuditNumber = systemTraceAuditNumber;
    this.terminalId = terminalId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReconciliationReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReconciliationReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is this layout's root and not the
    // parent. When attachToParent is true the root is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_reconciliation_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReconciliationReceiptBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several views are missing, only the first one checked
      // here is reported.
      id = R.id.layout_reconcile_content;
      View layoutReconcileContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutReconcileContent == null) {
        break missingId;
      }
      // The included layout is bound right after it is found. A missing view inside it throws from
      // that binding before any later top-level view here is checked.
      LayoutReconcileContentBinding binding_layoutReconcileContent = LayoutReconcileContentBinding.bind(layoutReconcileContent);

      id = R.id.merchant_category_code;
      MaterialTextView merchantCategoryCode = ViewBindings.findChildViewById(rootView, id);
      if (merchantCategoryCode == null) {
        break missingId;
      }

      id = R.id.merchant_id;
      MaterialTextView merchantId = ViewBindings.findChildViewById(rootView, id);
      if (merchantId == null) {
        break missingId;
      }

      id = R.id.merchant_info;
      View merchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (merchantInfo == null) {
        break missingId;
      }
      // The merchant info block is bound through the same LayoutMerchantInfoBinding that the
      // transaction receipt uses, so both receipts get its views by the same fields.
      LayoutMerchantInfoBinding binding_merchantInfo = LayoutMerchantInfoBinding.bind(merchantInfo);

      id = R.id.pos_software_version_number;
      MaterialTextView posSoftwareVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (posSoftwareVersionNumber == null) {
        break missingId;
      }

      id = R.id.receipt_transaction_message;
      View receiptTransactionMessage = ViewBindings.findChildViewById(rootView, id);
      if (receiptTransactionMessage == null) {
        break missingId;
      }
      // This is the third and last nested binding. The remaining lookups are plain text views and
      // the scroll container.
      LayoutReceiptTransactionMessageBinding binding_receiptTransactionMessage = LayoutReceiptTransactionMessageBinding.bind(receiptTransactionMessage);

      id = R.id.reconcile_scroll_view;
      NestedScrollView reconcileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reconcileScrollView == null) {
        break missingId;
      }

      id = R.id.start_date;
      MaterialTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_time;
      MaterialTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.system_trace_audit_number;
      MaterialTextView systemTraceAuditNumber = ViewBindings.findChildViewById(rootView, id);
      if (systemTraceAuditNumber == null) {
        break missingId;
      }

      id = R.id.terminal_id;
      MaterialTextView terminalId = ViewBindings.findChildViewById(rootView, id);
      if (terminalId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails with
      // ClassCastException even when every child exists.
      return new ActivityReconciliationReceiptBinding((LinearLayout) rootView,
          binding_layoutReconcileContent, merchantCategoryCode, merchantId, binding_merchantInfo,
          posSoftwareVersionNumber, binding_receiptTransactionMessage, reconcileScrollView,
          startDate, startTime, systemTraceAuditNumber, terminalId);
    }
    // Control reaches this point only through a break. id still holds the view that failed, and it
    // is turned into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
