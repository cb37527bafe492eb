package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.data.models.ReconciliationReceipt
import io.weldaria.sdk.utils.enums.ReconcileFailure

interface ReconcileListener {
    /**
     * A finished reconciliation may still carry a null receipt.
     */
    fun onReconcileFinished(receipt: ReconciliationReceipt?)
    fun onReconcileFailed(reconcileFailure: ReconcileFailure)
}
