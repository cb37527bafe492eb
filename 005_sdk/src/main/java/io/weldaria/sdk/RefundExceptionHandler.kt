/*
 * Logs any exception that a coroutine holding this element leaves uncaught, then reports a refund
 * failure to the listener.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.RefundFailure
import io.weldaria.sdk.utils.listeners.RefundListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RefundExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: RefundListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Only uncaught exceptions from coroutines started with launch reach this method, because
     * async keeps its exceptions in its Deferred.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Tracker.event("sdk_refund_failed", mapOf("exception" to exception))
        listener.onRefundFailed(RefundFailure.GeneralFailure())
    }
}
