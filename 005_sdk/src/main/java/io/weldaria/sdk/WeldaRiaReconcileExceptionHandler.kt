/*
 * Passes any uncaught exception from a coroutine holding this handler to the ReconcileListener as
 * a general reconcile failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.ReconcileFailure
import io.weldaria.sdk.utils.listeners.ReconcileListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaReconcileExceptionHandler(
    private val listener: ReconcileListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * The exception's type and message are ignored, and every failure reports the same reason.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        listener.onReconcileFailed(ReconcileFailure.GeneralFailure)
    }
}
