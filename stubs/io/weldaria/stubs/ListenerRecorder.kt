/*
 * Test and example harness: one listener for every WeldaRia call that records (and, when asked,
 * prints) each callback with what it received.
 */
package io.weldaria.stubs

import io.weldaria.sdk.data.models.ReconciliationList
import io.weldaria.sdk.data.models.ReconciliationReceipt
import io.weldaria.sdk.data.models.Session
import io.weldaria.sdk.data.models.TransactionBannerList
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.utils.enums.CancelFailure
import io.weldaria.sdk.utils.enums.CompatibilityFailure
import io.weldaria.sdk.utils.enums.DismissFailure
import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.enums.LogoutFailure
import io.weldaria.sdk.utils.enums.PurchaseFailure
import io.weldaria.sdk.utils.enums.ReconcileFailure
import io.weldaria.sdk.utils.enums.RefundFailure
import io.weldaria.sdk.utils.enums.ReversalFailure
import io.weldaria.sdk.utils.enums.SessionFailure
import io.weldaria.sdk.utils.enums.SetupFailure
import io.weldaria.sdk.utils.listeners.CancelListener
import io.weldaria.sdk.utils.listeners.CheckSessionListener
import io.weldaria.sdk.utils.listeners.CompatibilityListener
import io.weldaria.sdk.utils.listeners.DismissListener
import io.weldaria.sdk.utils.listeners.GetReconcileListener
import io.weldaria.sdk.utils.listeners.GetReconciliationPageListener
import io.weldaria.sdk.utils.listeners.GetTransactionListener
import io.weldaria.sdk.utils.listeners.GetTransactionPageListener
import io.weldaria.sdk.utils.listeners.LogoutListener
import io.weldaria.sdk.utils.listeners.PurchaseListener
import io.weldaria.sdk.utils.listeners.ReconcileListener
import io.weldaria.sdk.utils.listeners.RefundListener
import io.weldaria.sdk.utils.listeners.ReversalListener
import io.weldaria.sdk.utils.listeners.SessionListener
import io.weldaria.sdk.utils.listeners.SetupListener
import io.weldaria.sdk.utils.listeners.ShareUrlServiceListener
import java.util.Collections

class ListenerRecorder(private val print: Boolean = false) :
    SetupListener, LogoutListener, PurchaseListener, RefundListener, ReversalListener,
    SessionListener, ReconcileListener, GetReconcileListener, GetTransactionListener,
    GetReconciliationPageListener, GetTransactionPageListener, CheckSessionListener,
    CancelListener, DismissListener, CompatibilityListener, ShareUrlServiceListener {

    val events: MutableList<Pair<String, Any?>> = Collections.synchronizedList(mutableListOf())

    /** Waits through [host] for the next callback after [after] events and returns it. */
    fun next(host: PluginHost, after: Int, timeoutMs: Long = 60_000): Pair<String, Any?> =
        host.await(timeoutMs) { synchronized(events) { events.getOrNull(after) } }

    private fun record(name: String, value: Any? = null) {
        events += name to value
        if (print) println(if (value == null) name else "$name: ${describe(value)}")
    }

    private fun describe(value: Any?): String = when (value) {
        is List<*> -> value.joinToString(prefix = "[", postfix = "]") { describe(it) }
        is TransactionReceipt -> "${value.transaction_type.value} ${value.amount_authorized.value} " +
            "${value.currency.english} ${value.status_message.english} uuid=${value.transaction_uuid}"
        is TransactionBannerList -> "${value.count} transaction(s) " +
            value.transactionBanners.joinToString { "${it.type} ${it.amount} uuid=${it.uuid}" }
        else -> value.toString()
    }

    override fun onSetupCompleted() = record("onSetupCompleted")
    override fun onSetupFailed(setupFailure: SetupFailure) = record("onSetupFailed", setupFailure)
    override fun onLogoutCompleted() = record("onLogoutCompleted")
    override fun onLogoutFailed(logoutFailure: LogoutFailure) = record("onLogoutFailed", logoutFailure)
    override fun onPurchaseApproved(receipts: List<TransactionReceipt>?) = record("onPurchaseApproved", receipts)
    override fun onPurchaseFailed(purchaseFailure: PurchaseFailure) = record("onPurchaseFailed", purchaseFailure)
    override fun onRefundApproved(receipts: List<TransactionReceipt>?) = record("onRefundApproved", receipts)
    override fun onRefundFailed(refundFailure: RefundFailure) = record("onRefundFailed", refundFailure)
    override fun onReversalFinished(receipts: List<TransactionReceipt>?) = record("onReversalFinished", receipts)
    override fun onReversalFailed(reversalFailure: ReversalFailure) = record("onReversalFailed", reversalFailure)
    override fun onSessionClosed(session: Session?) = record("onSessionClosed", session)
    override fun onSessionOpen(receipts: List<TransactionReceipt>?) = record("onSessionOpen", receipts)
    override fun onSessionFailed(sessionFailure: SessionFailure) = record("onSessionFailed", sessionFailure)
    override fun onReconcileFinished(receipt: ReconciliationReceipt?) = record("onReconcileFinished", receipt)
    override fun onReconcileFailed(reconcileFailure: ReconcileFailure) = record("onReconcileFailed", reconcileFailure)
    override fun onSuccess(receipt: ReconciliationReceipt?) = record("onSuccess", receipt)
    override fun onSuccess(receipts: List<TransactionReceipt>?) = record("onSuccess", receipts)
    override fun onSuccess(reconciliationList: ReconciliationList?) = record("onSuccess", reconciliationList)
    override fun onSuccess(transactionList: TransactionBannerList?) = record("onSuccess", transactionList)
    override fun onFailure(error: GetDataFailure) = record("onFailure", error)
    override fun onSessionChecked(loginSessionUuid: String?) = record("onSessionChecked", loginSessionUuid)
    override fun onCancel(isCancelled: Boolean) = record("onCancel", isCancelled)
    override fun onCancelFailure(cancelFailure: CancelFailure) = record("onCancelFailure", cancelFailure)
    override fun onDismiss(isDismissed: Boolean) = record("onDismiss", isDismissed)
    override fun onDismissFailure(dismissFailure: DismissFailure) = record("onDismissFailure", dismissFailure)
    override fun onDeviceCompatible() = record("onDeviceCompatible")
    override fun onDeviceIncompatible(compatibilityFailure: CompatibilityFailure) =
        record("onDeviceIncompatible", compatibilityFailure)
    override fun onStarted(url: String) = record("onStarted", url)
    override fun onStopped() = record("onStopped")
}
