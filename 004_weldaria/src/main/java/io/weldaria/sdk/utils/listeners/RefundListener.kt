/*
 * Callback pair reporting a refund as approved with a nullable receipt list, or as failed.
 */
package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.utils.enums.RefundFailure

interface RefundListener {
    fun onRefundApproved(receipts : List<TransactionReceipt>?)
    fun onRefundFailed(refundFailure: RefundFailure)
}
