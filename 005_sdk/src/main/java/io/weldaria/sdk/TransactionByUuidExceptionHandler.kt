/*
 * Tracks exceptions that escape a coroutine carrying this element and tells the transaction
 * listener that the data fetch failed.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetTransactionListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A context holds one element per key, so adding this one replaces any other
 * CoroutineExceptionHandler already in it.
 */
class TransactionByUuidExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: GetTransactionListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Tracker.event("sdk_transaction_query_failed", mapOf("exception" to exception))
        listener.onFailure(GetDataFailure.GeneralFailure)
    }
}
