/*
 * Logs an exception left uncaught by a coroutine carrying this element and reports a general
 * reconcile failure to the listener instead.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.ReconcileFailure
import io.weldaria.sdk.utils.listeners.ReconcileListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ReconcileExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: ReconcileListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The event carries the exception itself, while the listener receives only the fixed
        // failure value.
        Tracker.event("sdk_reconcile_failed", mapOf("exception" to exception))
        listener.onReconcileFailed(ReconcileFailure.GeneralFailure)
    }
}
