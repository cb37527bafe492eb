/*
 * Turns an uncaught exception in a coroutine carrying this element into a tracked event and a
 * generic failure for the transaction page listener.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetTransactionPageListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TransactionListPageExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: GetTransactionPageListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception goes only into the event map, so the listener learns nothing about its
        // cause.
        Tracker.event("sdk_transaction_list_query_failed", mapOf("exception" to exception))
        listener.onFailure(GetDataFailure.GeneralFailure)
    }
}
