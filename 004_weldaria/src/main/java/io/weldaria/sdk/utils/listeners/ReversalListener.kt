/*
 * Callback pair reporting a finished reversal with a nullable receipt list, or a ReversalFailure
 * value.
 */
package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.utils.enums.ReversalFailure

interface ReversalListener {

    fun onReversalFinished(receipts : List<TransactionReceipt>?)
    fun onReversalFailed(reversalFailure: ReversalFailure)
}
