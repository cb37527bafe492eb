/*
 * Tracks exceptions that escape a coroutine carrying this element and passes a generic data
 * failure to the reconcile listener.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetReconcileListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ReconciliationByUuidExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: GetReconcileListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The coroutine library does not deliver cancellation exceptions to this method, so only real
     * failures reach the listener.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Tracker.event("sdk_reconcile_query_failed", mapOf("exception" to exception))
        listener.onFailure(GetDataFailure.GeneralFailure)
    }
}
