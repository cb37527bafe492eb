/*
 * Turns an uncaught exception in a coroutine carrying this element into a tracked event and a
 * page-query failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetReconciliationPageListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ReconciliationListPageExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: GetReconciliationPageListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Tracker.event("sdk_reconcile_list_query_failed", mapOf("exception" to exception))
        // The listener gets the same GetDataFailure value that the other query handlers send, and
        // only the event name differs.
        listener.onFailure(GetDataFailure.GeneralFailure)
    }
}
